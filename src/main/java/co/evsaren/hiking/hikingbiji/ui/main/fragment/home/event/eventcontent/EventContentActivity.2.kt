/*
 * Shows one event. On creation it copies the event_id intent extra and the stored eid into the
 * view model, which later requests read. It then shows event_id in the content text view.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.DataPreference

import kotlinx.android.synthetic.main.activity_event_content.*

private const val TAG = "EventContentActivity"

class EventContentActivity : AppCompatActivity() {

    /**
     * ViewModelProvider hands back the same instance across configuration changes, so the ids set
     * below survive a rotation.
     */
    private val viewModel: EventContentViewModel by lazy {
        ViewModelProvider(this).get(EventContentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_content)

        // Throws if the activity is started without an event_id extra.
        viewModel.event_id = intent.getStringExtra("event_id")!!
        viewModel.eid = DataPreference.getDataPreference(this).eid!!
        activity_event_content_content_tv.text = viewModel.event_id
    }
}
