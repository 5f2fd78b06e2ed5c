package com.teldedor.hulizhuanye.network

import com.teldedor.hulizhuanye.R
import com.teldedor.hulizhuanye.view.base.BaseActivity
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// The common requests share the one server and its base URL.
typealias CommonNetworkRequestUtils = NetworkRequestUtils

class NetworkRequestUtils {

    private lateinit var activity: BaseActivity

    fun relationActivity(activity: BaseActivity): NetworkRequestUtils {
        this.activity = activity
        return this
    }

    fun <T> getService(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(activity.getString(R.string.base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)

    // Subscribes the observer itself.
    fun <T> schedulersTransform(observer: Observer<T>) = ObservableTransformer<T, T> {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).apply { subscribe(observer) }
    }

    companion object {
        private val instance = NetworkRequestUtils()

        fun getInstance() = instance
    }
}
