/*
 * View model for event content that lazily reads a stored EID string from the app's private login
 * preferences.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

@Suppress("PrivatePropertyName")
private val TAG: String? = EventContentViewModel::class.simpleName

class EventContentViewModel(private val app: Application) : AndroidViewModel(app) {

  // App Data
  val eid by lazy {
    // Read once on first access and then cached. It is an empty string when no EID is stored.
    app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE)
      .getString("EID", "")
  }
}
