package com.teldedor.hulizhuanye.network.entity

/**
 * Gson fills these from the JSON keys name and intro.
 */
data class KeMuCourseBean(val name: String, val intro: String)

// The banner is art alone; params is a course's JSON.
data class BannerBean(val params: String)
