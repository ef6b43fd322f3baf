/*
 * Refreshes the device information SdkUtils keeps, for the given Context; callable from Java as a
 * static method.
 */
package com.syleza.sdk

import android.content.Context
import com.minevel.aiqua.sdk.SdkUtils

/** Start-up of the SDK's device profile: records the device information it uploads. */
object AIQP {
    @JvmStatic
    fun initialize(context: Context) {
        SdkUtils.refreshDeviceInfo(context)
    }
}
