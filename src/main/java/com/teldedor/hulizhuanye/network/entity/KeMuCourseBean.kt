package com.teldedor.hulizhuanye.network.entity

data class KeMuCourseBean(val name: String, val intro: String)

// params is a course's JSON.
data class BannerBean(val title: String, val params: String)
