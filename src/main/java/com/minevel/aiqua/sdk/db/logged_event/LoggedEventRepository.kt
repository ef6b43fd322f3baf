package com.minevel.aiqua.sdk.db.logged_event

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.minevel.aiqua.sdk.model.LoggedEvent

/**
 * The events logged on this device (name, time, parameters), kept for a day so in-app campaign
 * preconditions can count them.
 */
internal class LoggedEventRepository private constructor(context: Context) {

    private class Helper(context: Context) : SQLiteOpenHelper(context, "aiqua_logged_events.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS logged_event (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, timestamp INTEGER NOT NULL, parameters TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private val helper = Helper(context.applicationContext)

    var sessionStart: Long = 0L
        private set

    fun initialize() {
        helper.writableDatabase
    }

    fun startSession() {
        sessionStart = System.currentTimeMillis()
    }

    @Synchronized
    fun insert(event: LoggedEvent) {
        val values = ContentValues()
        values.put("name", event.name)
        values.put("timestamp", event.timestamp)
        values.put("parameters", event.parameters?.toString())
        helper.writableDatabase.insert("logged_event", null, values)
    }

    /** Events logged at or after the given time (ms), oldest first. */
    @Synchronized
    fun eventsSince(since: Long): Array<LoggedEvent> {
        val result = ArrayList<LoggedEvent>()
        helper.readableDatabase.query("logged_event", arrayOf("name", "timestamp", "parameters"), "timestamp >= ?",
            arrayOf(since.toString()), null, null, "timestamp").use {
            while (it.moveToNext()) result.add(LoggedEvent(it.getString(0), it.getLong(1), it.getString(2)))
        }
        return result.toTypedArray()
    }

    /** Drops events older than a day, the longest precondition time range. */
    @Synchronized
    fun cleanup() {
        helper.writableDatabase.delete("logged_event", "timestamp < ?", arrayOf((System.currentTimeMillis() - KEEP_MILLIS).toString()))
    }

    @Synchronized
    fun clear() {
        helper.writableDatabase.delete("logged_event", null, null)
    }

    companion object {
        private const val KEEP_MILLIS = 24 * 60 * 60 * 1000L
        private var instance: LoggedEventRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LoggedEventRepository =
            instance ?: LoggedEventRepository(context).also { instance = it }
    }
}
