/*
 * Wraps a response payload with the server's success flag beside it.
 */
package com.teldedor.hulizhuanye.network.entity.base

data class BaseBean<T>(val success: Boolean, val data: T)
