/*
 * Supplies the home screen's eid, read on first access from the private BijiNoteUserLoginInfo
 * preferences under key "EID", and empty when nothing is stored.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel

class HomeViewModel2(app: Application) : AndroidViewModel(app) {
    val eid: String by lazy {
        val sharedPref: SharedPreferences =
            app.getSharedPreferences(
                "BijiNoteUserLoginInfo",
                Context.MODE_PRIVATE
            )
        sharedPref.getString("EID", "")!!

    }
}
