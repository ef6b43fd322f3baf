/*
 * Shows a non-cancelable dialog that displays a waypoint's coordinates and lets the user rename
 * it. Each of the three show overloads inflates dialog_waypoint, fills the coordinate label and
 * the name field, and on confirm compares the edited text with the current name. Only when they
 * differ does it build a new WayPoint with the same lat/lng and write it through RecordGpxDao on
 * an io-thread Realm. It then copies the name back onto the in-memory waypoint and, where one is
 * given, the map marker. Every write is bound to the lifecycle owner and disposed at ON_DESTROY.
 */
package co.evsaren.hiking.hikingbiji.data.util.dialog

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint
import co.evsaren.hiking.hikingbiji.data.util.map.MarkerData

import com.google.android.gms.maps.model.Marker
import com.google.android.material.textfield.TextInputEditText

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

/**
 * Log tag, used only by the debug line in the WayPoint overload.
 */
private const val TAG = "WaypointDialog"

class WaypointDialog {
    companion object {
        @JvmStatic
        fun show(context: Context, lifecycleOwner: LifecycleOwner, marker: Marker) {
            // The marker must carry MarkerData in its tag, and that data must be a WayPoint;
            // otherwise these casts throw.
            val data = marker.tag as MarkerData
            val waypoint = data.data as WayPoint
            // Inflated with a null parent because the AlertDialog supplies the container through
            // setView.
            val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_waypoint, null)
            val latLngTextView = rootView.findViewById<TextView>(R.id.textView_waypoint_latLngContext)
            val textInputEditText = rootView.findViewById<TextInputEditText>(R.id.textInputEditText_waypoint_context)
            latLngTextView.text = "${waypoint.lat}, ${waypoint.lng}"
            textInputEditText.setText(waypoint.name)
            AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(rootView)
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        if (textInputEditText.text.toString() != waypoint.name) {
                            // A rename is written only if the text changed. A name of "Peak" left
                            // as "Peak" skips the write, while "Peak" edited to "Peak 2" builds
                            // this copy with the old lat/lng and the new name.
                            val newWPData = WayPoint()
                            newWPData.lat = waypoint.lat
                            newWPData.lng = waypoint.lng
                            newWPData.name = textInputEditText.text.toString()
                            // The Realm is opened and closed inside the action so that it is
                            // created and used on the io thread where the update runs, since Realm
                            // instances are confined to the thread that opened them.
                            Completable.fromAction{
                                val realm = Realm.getDefaultInstance()
                                val dao = RecordGpxDao(realm)
                                dao.updateWaypoint(waypoint, newWPData)
                                realm.close()
                            }.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .andThen(Completable.fromAction {
                                        // Runs on the main thread after the write completes,
                                        // because of the observeOn above; the in-memory waypoint
                                        // and the marker title change only if the update did not
                                        // fail.
                                        waypoint.name = newWPData.name
                                        marker.title = newWPData.name
                                    })
                                    .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                                    .subscribe()
                        }
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .show()
        }

        /**
         * Same rename flow for a bare WayPoint, with no marker to retitle.
         */
        @JvmStatic
        fun show(context: Context, lifecycleOwner: LifecycleOwner, wayPoint: WayPoint) {
            val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_waypoint, null)
            val latLngTextView = rootView.findViewById<TextView>(R.id.textView_waypoint_latLngContext)
            val textInputEditText = rootView.findViewById<TextInputEditText>(R.id.textInputEditText_waypoint_context)
            latLngTextView.text = "${wayPoint.lat}, ${wayPoint.lng}"
            textInputEditText.setText(wayPoint.name)
            AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(rootView)
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        if (textInputEditText.text.toString() != wayPoint.name) {
                            val newWPData = WayPoint()
                            newWPData.lat = wayPoint.lat
                            newWPData.lng = wayPoint.lng
                            newWPData.name = textInputEditText.text.toString()
                            // Debug log of the entered text before the write.
                            Log.d(TAG, "show: text: ${textInputEditText.text}")
                            Completable.fromAction{
                                val realm = Realm.getDefaultInstance()
                                val dao = RecordGpxDao(realm)
                                dao.updateWaypoint(wayPoint, newWPData)
                                realm.close()
                            }.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .andThen(Completable.fromAction {
                                        // Keeps the caller's object in step with the stored name
                                        // once the write succeeds.
                                        wayPoint.name = newWPData.name
                                    })
                                    .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                                    .subscribe()
                        }
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .show()
        }

        /**
         * Variant taking an Activity and an optional marker; write errors go to
         * CrashlyticsConsumer.
         */
        @JvmStatic
        fun show(activity: Activity, lifecycleOwner: LifecycleOwner, wayPoint: WayPoint, marker: Marker?) {
            val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_waypoint, null)
            val latLngTextView = rootView.findViewById<TextView>(R.id.textView_waypoint_latLngContext)
            val textInputEditText = rootView.findViewById<TextInputEditText>(R.id.textInputEditText_waypoint_context)
            latLngTextView.text = "${wayPoint.lat}, ${wayPoint.lng}"
            textInputEditText.setText(wayPoint.name)
            AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setView(rootView)
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        if (textInputEditText.text.toString() != wayPoint.name) {
                            val newWPData = WayPoint()
                            newWPData.lat = wayPoint.lat
                            newWPData.lng = wayPoint.lng
                            newWPData.name = textInputEditText.text.toString()
                            // With no observeOn in this chain, the success callback below runs on
                            // the io thread that finished the write.
                            Completable.fromAction{
                                val realm = Realm.getDefaultInstance()
                                val dao = RecordGpxDao(realm)
                                dao.updateWaypoint(wayPoint, newWPData)
                                realm.close()
                            }.subscribeOn(Schedulers.io())
                                    .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                                    .subscribe({ wayPoint.name = newWPData.name }, CrashlyticsConsumer)
                            // Set right after subscribing, so the marker shows the new name
                            // without waiting for the write's result; a null marker is skipped.
                            marker?.title = newWPData.name
                        }
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .show()
        }
    }
}
