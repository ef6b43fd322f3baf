/*
 * Applies the result of a collect request to EventContentActivity on the main thread. On success
 * it swaps the collect icon, flips the activity's isCollect flag and stores the new state as the
 * activity result. On failure it reports any error body and shows a toast. In both cases it
 * re-enables the collect button that the click handler disabled before the request.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.Response

class CollectResponseConsumer(private val activity: EventContentActivity) :
        Consumer<Response<EventCollectionResponse>> {

    override fun accept(eventCollectionResponse: Response<EventCollectionResponse>) {
        // isSuccessful already means any 2xx, but this also demands exactly 200, so a 204 takes
        // the failure branch.
        if (eventCollectionResponse.isSuccessful && eventCollectionResponse.code() == 200) {
            // The icon is chosen from the state before the toggle: with isCollect false, the
            // collected icon and the success toast appear, and isCollect then becomes true.
            if (!activity.isCollect) {
                activity.binding.fabEventcontentCollect.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_collected_black_24dp))
                Toast.makeText(activity.applicationContext, activity.getString(R.string.collect_event_succeed), Toast.LENGTH_LONG).show()
            } else
                activity.binding.fabEventcontentCollect.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_collectable_black_24dp))

            activity.isCollect = !activity.isCollect
            val resultIntent = Intent()
            // The caller reads "is_collect" from the result intent to learn the state after this
            // toggle.
            resultIntent.putExtra("is_collect", activity.isCollect)
            activity.setResult(Activity.RESULT_OK, resultIntent)
        } else {
            // errorBody is nullable, so it is reported only when the response carries one.
            if (eventCollectionResponse.errorBody() != null)
                DeviceController.sendCrashlytics(eventCollectionResponse.errorBody()!!)

            Toast.makeText(activity, activity.getString(R.string.collect_failed), Toast.LENGTH_LONG).show()
        }
        // The click handler sets this to false before sending the request, and this line turns it
        // back on after both success and failure.
        activity.binding.fabEventcontentCollect.isClickable = true
    }
}
