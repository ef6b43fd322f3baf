/*
 * Keeps the upload queue in one SQLite table keyed by each event's uuid, holding the event's JSON
 * text and the time given to add. Rows come back in timestamp order, and remove finds its row by
 * parsing the uuid back out of the text. One instance is shared per process, and its reads and
 * writes are synchronized on it.
 */
package com.minevel.aiqua.sdk.db.event_string

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.json.JSONObject

/** The upload queue: events stored as JSON strings until a batch carrying them is accepted. */
class EventStringRepository private constructor(context: Context) : EventStore {

    private class Helper(context: Context) : SQLiteOpenHelper(context, "aiqua_event_strings.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS event_string (uuid TEXT PRIMARY KEY, timestamp INTEGER NOT NULL, event TEXT NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private val helper = Helper(context.applicationContext)

    /**
     * Reading writableDatabase opens the file and runs onCreate if needed, so the table exists
     * before the first add.
     */
    fun initialize() {
        helper.writableDatabase
    }

    @Synchronized
    override fun add(event: JSONObject, timestamp: Long) {
        val values = ContentValues()
        values.put("uuid", event.optString("uuid"))
        values.put("timestamp", timestamp)
        values.put("event", event.toString())
        // CONFLICT_REPLACE makes a repeated uuid overwrite the stored row, text and timestamp
        // included, instead of failing.
        helper.writableDatabase.insertWithOnConflict("event_string", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    @Synchronized
    override fun remove(event: String) {
        // Text that isn't a JSON object throws JSONException here, and a uuid with no row deletes
        // nothing.
        helper.writableDatabase.delete("event_string", "uuid = ?", arrayOf(JSONObject(event).optString("uuid")))
    }

    override val count: Int
        @Synchronized get() = helper.readableDatabase.rawQuery("SELECT COUNT(*) FROM event_string", null).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }

    override val events: Iterable<String>
        @Synchronized get() {
            val result = ArrayList<String>()
            helper.readableDatabase.query("event_string", arrayOf("event"), null, null, null, null, "timestamp").use {
                while (it.moveToNext()) result.add(it.getString(0))
            }
            return result
        }

    @Synchronized
    fun clear() {
        helper.writableDatabase.delete("event_string", null, null)
    }

    companion object {
        private var instance: EventStringRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): EventStringRepository =
            instance ?: EventStringRepository(context).also { instance = it }
    }
}
