/*
 * Initialization for wrapping SDKs, which pass their type and version with the app id; one
 * overload adds a sender id.
 */
package com.syleza.api

import android.content.Context

/**
 * The static API of QG meant for hybrid SDKs that wrap it.
 */
interface InternalStaticAPI {
    fun initializeSdkForHybrid(context: Context, sdkType: String, sdkVersion: String, appId: String)
    fun initializeSdkForHybrid(context: Context, sdkType: String, sdkVersion: String, appId: String, senderId: String)
}
