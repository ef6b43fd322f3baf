/*
 * Declares the static entry points: instance lookup by context, initialization with an app id and
 * an optional sender id, in-app setup, inbox fetch and query, and FCM id logging.
 */
package com.syleza.api

import android.app.Activity
import android.app.Application
import android.content.Context
import com.syleza.sdk.AiqInbox
import com.syleza.sdk.QG

/**
 * The public static API of QG (its companion).
 */
interface StaticAPI {
    fun getInstance(context: Context): QG
    fun initializeSdk(application: Application, appId: String)
    fun initializeSdk(application: Application, appId: String, senderId: String)
    fun initializeInApp(application: Application)
    fun setInAppCurrActivity(currActivity: Activity)
    fun isQGMessage(message: String): Boolean
    fun fetchInboxMessages(context: Context, fetchCallback: AiqInbox.FetchCallback)
    /**
     * The three flags pick which inbox states to return: unread, read and deleted.
     */
    fun getInboxes(getUnread: Boolean, getRead: Boolean, getDeleted: Boolean): Array<AiqInbox>
    fun updateInboxRecordLimit(limit: Int)
    fun logFcmId(context: Context)
    fun renewUserId(context: Context)
}
