/*
 * Hands out new TLS contexts. init with three nulls picks the default key managers, trust managers
 * and random source.
 */
package com.minevel.common.ssl

import javax.net.ssl.SSLContext

object SslUtils {
    /** A fresh TLS context with the platform's default trust. */
    object TlsContextProvider {
        @JvmStatic
        fun createSslContext(): SSLContext {
            val context = SSLContext.getInstance("TLS")
            context.init(null, null, null)
            return context
        }
    }
}
