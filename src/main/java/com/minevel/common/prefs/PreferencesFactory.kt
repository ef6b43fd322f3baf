/*
 * Looks up SharedPreferences by name; null means none are available.
 */
package com.minevel.common.prefs

import android.content.SharedPreferences

interface PreferencesFactory {
  fun getSharedPreferences(name: String): SharedPreferences?
}
