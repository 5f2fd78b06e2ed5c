/*
 * Maps a throwable to an exception carrying a message for the user: HTTP errors include their
 * status code, for example 500, I/O failures get a connection message, and anything else a data
 * message.
 */
package com.teldedor.hulizhuanye.network.exception

import retrofit2.HttpException
import java.io.IOException

object HandleHttpException {

    class ResponseException(val msg: String) : Exception(msg)

    @JvmStatic
    fun handleException(e: Throwable) = ResponseException(
        when (e) {
            is HttpException -> "服务器错误 ${e.code()}"
            is IOException -> "网络连接失败"
            else -> "数据错误"
        }
    )
}
