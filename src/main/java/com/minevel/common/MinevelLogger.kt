/*
 * Fans log calls out to a shared list of loggers. Each static level helper formats its message,
 * pairs it with the matching android.util.Log priority and hands it to every logger. Nothing is
 * written until a logger such as ShareLogger is added.
 */
package com.minevel.common

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's logger: messages (printf-style when arguments are given) go to every added logger.
 */
abstract class MinevelLogger {

    abstract fun log(priority: Int, throwable: Throwable?, message: String)

    /** Writes to the platform log under the tag "Minevel". */
    class ShareLogger : MinevelLogger() {
        override fun log(priority: Int, throwable: Throwable?, message: String) {
            Log.println(priority, "Minevel", if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
        }
    }

    companion object Loggers {
        /**
         * Copy-on-write, so logging threads can iterate while another thread adds a logger,
         * without locks.
         */
        private val loggers = CopyOnWriteArrayList<MinevelLogger>()

        @JvmStatic
        fun addLogger(logger: MinevelLogger) {
            // Allows at most one logger per concrete class: adding ShareLogger twice still prints
            // each message once.
            if (loggers.none { it.javaClass == logger.javaClass }) loggers.add(logger)
        }

        private fun dispatch(priority: Int, throwable: Throwable?, message: String, args: Array<out Any?>) {
            // Without args the message is kept verbatim, so a literal % passes through unchanged;
            // with args, a bad format throws IllegalFormatException.
            val text = if (args.isEmpty()) message else String.format(message, *args)
            for (logger in loggers) logger.log(priority, throwable, text)
        }

        @JvmStatic fun e(message: String, vararg args: Any?) = dispatch(Log.ERROR, null, message, args)
        @JvmStatic fun e(throwable: Throwable, message: String, vararg args: Any?) = dispatch(Log.ERROR, throwable, message, args)
        /**
         * The throwable's text is never formatted, so a % in it stays as it is.
         */
        @JvmStatic fun e(throwable: Throwable) = dispatch(Log.ERROR, throwable, throwable.toString(), emptyArray())
        @JvmStatic fun w(message: String, vararg args: Any?) = dispatch(Log.WARN, null, message, args)
        @JvmStatic fun d(message: String, vararg args: Any?) = dispatch(Log.DEBUG, null, message, args)
        @JvmStatic fun d(throwable: Throwable, message: String, vararg args: Any?) = dispatch(Log.DEBUG, throwable, message, args)
        @JvmStatic fun i(message: String, vararg args: Any?) = dispatch(Log.INFO, null, message, args)
        @JvmStatic fun wtf(message: String, vararg args: Any?) = dispatch(Log.ASSERT, null, message, args)
        @JvmStatic fun wtf(throwable: Throwable, message: String, vararg args: Any?) = dispatch(Log.ASSERT, throwable, message, args)
    }
}
