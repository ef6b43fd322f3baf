/*
 * Wraps one named SharedPreferences file with typed reads and chainable writes. The factory is
 * asked for the preferences on every access; when it yields null, reads return the fallback or
 * null and writes report false. Editor buffers changes in the platform editor until persist hands
 * it back to the helper, where PersistStrategy picks commit or apply.
 */
package com.minevel.common.prefs

import android.content.SharedPreferences
import android.util.Log
import kotlin.reflect.KClass

class PreferencesHelper(
        private val name: String,
        private val factory: PreferencesFactory,
        private val persistStrategy: PersistStrategy = PersistStrategy.COMMIT) {

  companion object {
    val LOG_TAG = PreferencesHelper::class.java.simpleName
  }

  /**
   * COMMIT writes synchronously and reports success; APPLY writes in the background, so its result
   * is always taken as true.
   */
  enum class PersistStrategy {
    COMMIT,
    APPLY
  }

  /**
   * A null editor, from missing preferences, makes every change a no-op and persist return false.
   */
  inner class Editor(val editor: SharedPreferences.Editor?) {
    fun clear(): Editor {
      editor?.clear()
      return this
    }

    fun persist(): Boolean {
      return this@PreferencesHelper.persist(this)
    }

    fun remove(key: String): Editor {
      editor?.remove(key)
      return this
    }

    /**
     * A null value removes the key; any type other than the five handled below throws.
     */
    operator fun <T> set(key: String, value: T?): Editor {
      when (value) {
        null -> remove(key)
        is String -> editor?.putString(key, value)
        is Boolean -> editor?.putBoolean(key, value)
        is Float -> editor?.putFloat(key, value)
        is Int -> editor?.putInt(key, value)
        is Long -> editor?.putLong(key, value)
        else -> throw RuntimeException("Value type not supported: $key => ${value::class.java}")
      }
      return this
    }
  }

  private val prefs: SharedPreferences?
    get() = factory.getSharedPreferences(name)

  private fun persist(editor: Editor): Boolean {
    if (editor.editor == null) return false

    try {
      when (persistStrategy) {
        PersistStrategy.COMMIT -> {
          val status = editor.editor.commit()
          if (!status) {
            Log.e(LOG_TAG, "Failed to commit shared preferences")
          }
          return status
        }
        PersistStrategy.APPLY -> {
          editor.editor.apply()
        }
      }
      return true
    } catch (e: Exception) {
      Log.e(LOG_TAG, "Failed to persist shared preferences", e)
      return false
    }
  }

  fun clear(): Boolean = edit().clear().persist()

  fun edit(): Editor = Editor(prefs?.edit())

  /**
   * The fallback's runtime class picks the typed getter, e.g. get("count", 0) reads an Int and
   * returns 0 when the key is absent or the preferences are null.
   */
  operator fun <T : Any> get(key: String, fallback: T): T {
    val prefs = prefs ?: return fallback

    return try {
      when (fallback::class) {
        String::class -> prefs.getString(key, fallback as String) as T
        Boolean::class -> prefs.getBoolean(key, fallback as Boolean) as T
        Float::class -> prefs.getFloat(key, fallback as Float) as T
        Int::class -> prefs.getInt(key, fallback as Int) as T
        Long::class -> prefs.getLong(key, fallback as Long) as T
        else -> throw RuntimeException("Value type not supported: $key => ${fallback::class}")
      }
    } catch (e: ClassCastException) {
      // Stored value has another type: overwrite it with the fallback
      set(key, fallback)
      fallback
    }
  }

  fun remove(key: String): Boolean = edit().remove(key).persist()

  /**
   * Unlike clear and remove, this drops the persist result.
   */
  operator fun <T> set(key: String, value: T?) {
    edit().set(key, value).persist()
  }

  inline fun <reified T : Any> get(key: String): T? {
    return get(key, T::class)
  }

  fun <T : Any> get(key: String, kClass: KClass<T>): T? {
    val prefs = prefs ?: return null

    // Checked first so the 0 and false defaults below never stand in for a missing key.
    if (!prefs.contains(key)) return null

    return try {
      when (kClass) {
        String::class -> prefs.getString(key, null) as T
        Boolean::class -> prefs.getBoolean(key, false)
        Float::class -> prefs.getFloat(key, 0f)
        Int::class -> prefs.getInt(key, 0)
        Long::class -> prefs.getLong(key, 0)
        else -> throw RuntimeException("Value type not supported: $key => $kClass")
      } as T?
    } catch (e: ClassCastException) {
      // A stored value of another type yields null and, unlike the fallback get, stays in place.
      null
    }
  }
}
