/*
 * Pairs a subject code, which may be null, with its display label.
 */
package com.teldedor.hulizhuanye.entity

data class KeMuBean(val typeCode: String?, val typeDesc: String)
