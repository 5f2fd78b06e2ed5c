/*
 * Builds Retrofit services against the base URL read from a linked activity, and runs their
 * observables off the main thread with results delivered on that activity's UI thread.
 * relationActivity must be called first, since both other calls read the activity.
 */
package com.teldedor.hulizhuanye.network

import com.teldedor.hulizhuanye.R
import com.teldedor.hulizhuanye.view.base.BaseActivity
import io.reactivex.*
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetworkRequestUtils {

    private lateinit var activity: BaseActivity

    fun getInstance() = this

    fun relationActivity(activity: BaseActivity) = apply { this.activity = activity }

    fun <T> getService(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(activity.getString(R.string.base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)

    /**
     * The given observer is subscribed as soon as the transformer is applied: work runs on the IO
     * scheduler and each result is posted through runOnUiThread.
     */
    fun <T> schedulersTransform(observer: Observer<T>) = ObservableTransformer<T, T> {
        it.subscribeOn(Schedulers.io()).observeOn(Schedulers.from(activity::runOnUiThread)).apply { subscribe(observer) }
    }
}
