/*
 * Holds app-wide helpers that reach the Application through App.instance: logging under one tag,
 * short toasts, and the stored subject code.
 */
package com.teldedor.hulizhuanye.utils

import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.Toast

class App : Application() {

    init {
        // Set during construction, so toast and preferences can use it once the Application object
        // exists.
        instance = this
    }

    companion object {
        lateinit var instance: App
    }
}

object LogUtils {

    fun logInfo(msg: String) = Log.i("hulizhuanye", msg)
}

fun String.toast() = Toast.makeText(App.instance, this, Toast.LENGTH_SHORT).show()

object PreferenceUtils {

    fun getInstance() = this

    private val preferences get() = App.instance.getSharedPreferences("hulizhuanye", Context.MODE_PRIVATE)

    var cacheKeMuCode: String
        get() = preferences.getString("cacheKeMuCode", "")!!
        set(value) = preferences.edit().putString("cacheKeMuCode", value).apply()
}
