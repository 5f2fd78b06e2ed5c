/*
 * Declares the HTTP endpoints, each returning an RxJava Observable through the call adapter that
 * NetworkRequestUtils installs; paths are relative to the base URL.
 */
package com.teldedor.hulizhuanye.network.api

import com.teldedor.hulizhuanye.network.entity.*
import com.teldedor.hulizhuanye.network.entity.base.BaseBean
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.*

interface APIService {

    @GET("course/list")
    fun getCourseList(@QueryMap map: Map<String, String>): Observable<BaseBean<List<KeMuCourseBean>>>

    // Returns the raw body, so no JSON is parsed and an empty response is accepted.
    @GET("course/listTemp")
    fun getCourseListTemp(@QueryMap map: Map<String, String>): Observable<ResponseBody>

    @GET("banner")
    fun getBanner(@Query("position") position: String): Observable<BaseBean<List<BannerBean>>>
}
