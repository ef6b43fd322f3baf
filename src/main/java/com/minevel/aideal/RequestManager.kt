/*
 * Keeps one RequestManager per process around a single Volley queue built from the application
 * context. getInstance uses a volatile field with double-checked locking, so concurrent callers
 * get the same instance.
 */
package com.minevel.aideal

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

class RequestManager(val requestQueue: RequestQueue) {
    fun <T> add(req: Request<T>) {
        requestQueue.add(req)
    }

    internal fun start() {
        requestQueue.start()
    }

    companion object {
        @Volatile
        private var INSTANCE: RequestManager? = null

        fun getInstance(context: Context) =
            INSTANCE ?: synchronized(this) {
                val requestQueue = Volley.newRequestQueue(context.applicationContext)
                // The field is checked again inside the lock because another thread may have set
                // it after the unsynchronized read.
                INSTANCE?: RequestManager(requestQueue).also { INSTANCE = it }
            }
    }
}
