/*
 * Writes one made-up hiking record into the default Realm, filling each field only when its
 * matching checkbox is ticked. onCreate wires Cancel to close the screen and OK to run
 * buildFakeTrack on the IO dispatcher. buildFakeTrack builds the location points, one waypoint and
 * an optional photo inside a first transaction and commits it. It then creates a RecordGpxEntity
 * in a second transaction, copies the chosen values into it, closes the Realm and finishes the
 * activity.
 */
package co.evsaren.hiking.hikingbiji.ui.faketrackbuilder

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.GpxLocation
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.PhotoInfo
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GpxCreater
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.RealmTreasureObtainStatus
import co.evsaren.hiking.hikingbiji.databinding.ActivityFakeTrackBuilderBinding
import com.jakewharton.rxbinding4.view.clicks
import io.realm.Realm
import io.realm.RealmList
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tag for the debug log line that prints the saved photo path.
 */
private const val TAG = "FakeTrackBuilderActivit"

@SuppressLint("CheckResult")
class FakeTrackBuilderActivity : AppCompatActivity() {
    /**
     * Set in onCreate; buildFakeTrack reads every checkbox state through it, so it must not run
     * before onCreate.
     */
    private lateinit var binding: ActivityFakeTrackBuilderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFakeTrackBuilderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.buttonFakeTrackBuilderCancel.setOnClickListener {
            finish()
        }
        // throttleFirst passes the first click and drops any more for 10 seconds, so a quick
        // double tap saves one record instead of two; AutoDispose ends the subscription at
        // ON_DESTROY.
        binding.buttonFakeTrackBuilderOk.clicks()
            .throttleFirst(10, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // Each click gets a new scope that is not tied to the activity lifecycle, so the
                // Realm and file work runs off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    buildFakeTrack()
                }
            }
    }

    /**
     * Opens the default Realm instance here and closes it at the end, so every open has its
     * matching close on this same path.
     */
    private suspend fun buildFakeTrack() {
        val realm = Realm.getDefaultInstance()
        val recordGpxDao = RecordGpxDao(realm)
        // This first transaction is committed before executeTransaction below, because Realm does
        // not allow a second transaction to start while one is still open.
        realm.beginTransaction()

        // Fixed start of the track: the second point is 0.001 degrees north of the first and the
        // third is 0.001 degrees east of the second, with times at +0, +50 s and +90 s and
        // altitudes of 10, 1000 and 200.
        val gpxLocations = RealmList<GpxLocation>().apply {
            val gpxLocation1 = GpxLocation().apply {
                lat = 25.025194
                lng = 121.531881
                altitude = 10.0
                time = Calendar.getInstance().timeInMillis
            }
            add(gpxLocation1)
            val gpxLocation2 = GpxLocation().apply {
                lat = 25.026194
                lng = 121.531881
                altitude = 1000.0
                time = Calendar.getInstance().timeInMillis + 50000
            }
            add(gpxLocation2)
            val gpxLocation3 = GpxLocation().apply {
                lat = 25.026194
                lng = 121.532881
                altitude = 200.0
                time = Calendar.getInstance().timeInMillis + 90000
            }
            add(gpxLocation3)

            // Append a random number of points drifting from the last one
            val callCount = (Math.random() * 10).toInt()
            if (callCount >= 0) {
                // Math.random() is below 1, so callCount is 0 to 9 and repeat adds 1 to 10 points;
                // the list ends with 4 to 13 points.
                repeat(callCount + 1) {
                    val gpxLocation = GpxLocation().apply {
                        // last() is the point added on the previous pass, so each new point drifts
                        // from the one before it, and altitude rises by less than 10 per point.
                        lat = last()!!.lat + (Math.random() % 0.00001)
                        lng = last()!!.lng + (Math.random() % 0.00001)
                        altitude = last()!!.altitude + (Math.random() * 10)
                        // Extra points are stamped 50 s apart after the third fixed point, so the
                        // first one is stamped at +140 s.
                        time = Calendar.getInstance().timeInMillis + 90000 + (50000 * (it + 1))
                    }
                    add(gpxLocation)
                }
            }
        }
        val wayPoints1 = WayPoint().apply {
            lat = "25.026194"
            lng = "121.531881"
            ele = "10"
            time = Calendar.getInstance().timeInMillis.toString()
            name = "測試打卡點"
        }
        // Holds a single waypoint; it reaches the entity only when the waypoints checkbox is
        // ticked.
        val wayPoints = RealmList<WayPoint>().apply {
            add(wayPoints1)
        }
        // With the photo box unticked this object keeps its defaults and is also skipped at the
        // photoInfos step below.
        val photoInfo1 = PhotoInfo().apply {
            if (binding.checkBoxFakeTrackBuilderPhotoInfos.isChecked) {
                // Decodes the logo drawable into a bitmap, and FileController writes it to
                // storage; the path it returns becomes the photo's path.
                val bitmapImage = BitmapFactory.decodeResource(resources, R.drawable.image_hikingbiji_logo)
                val photoFilePath = FileController.savePhotoToExtraStorage(bitmapImage)
                Log.d(TAG, "buildFakeTrack: filePath: $photoFilePath")
                lat = "25.026194"
                lng = "121.531881"
                time = (Calendar.getInstance().timeInMillis + 50000).toString()
                path = photoFilePath
            }
        }

        RealmTreasureObtainStatus()
        realm.commitTransaction()

        // The locale is fixed, so createDate is formatted the same way whatever the device
        // language is.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN)

        realm.executeTransaction {
            // The entity is created as a managed object under the key from the DAO, so every field
            // set inside apply is saved when the transaction commits.
            val realmGpxEntity = realm.createObject(RecordGpxEntity::class.java, recordGpxDao.newPrimaryKey).apply {
                if (binding.checkBoxFakeTrackBuilderGpxName.isChecked) {
                    gpxName = "測試用軌跡"
                }
                if (binding.checkBoxFakeTrackBuilderGpxLocations.isChecked) {
                    // Copies the points built above into the entity's own managed list.
                    this.gpxLocations.addAll(gpxLocations)
                }
                if (binding.checkBoxFakeTrackBuilderGpxWayPoints.isChecked) {
                    gpxWayPoints.addAll(wayPoints)
                }
                if (binding.checkBoxFakeTrackBuilderGpxFilePath.isChecked) {
                    // doCreateXml gets the entity in its state at this point, after the name,
                    // location and waypoint steps above have run, so moving this block would
                    // change what it receives.
                    val gpxDataFilePath = GpxCreater(this@FakeTrackBuilderActivity).doCreateXml(this, this.gpxName)
                    gpxFilePath = gpxDataFilePath
                }
                if (binding.checkBoxFakeTrackBuilderCreateDate.isChecked) {
                    // Stores the current time as text in the pattern set above.
                    createDate = dateFormat.format(Calendar.getInstance().timeInMillis)
                }
                if (binding.checkBoxFakeTrackBuilderPhotoInfos.isChecked) {
                    photoInfos.add(photoInfo1)
                }
                if (binding.checkBoxFakeTrackBuilderTotalDistance.isChecked) {
                    totalDistance = "123"
                }
                if (binding.checkBoxFakeTrackBuilderTotalTime.isChecked) {
                    totalTime = "123"
                }
                if (binding.checkBoxFakeTrackBuilderUp.isChecked) {
                    totalUpAltitude = "123"
                }
                if (binding.checkBoxFakeTrackBuilderDown.isChecked) {
                    totalDownAltitude = "123"
                }
                if (binding.checkBoxFakeTrackBuilderIsPublic.isChecked) {
                    isPublic = "true"
                }
                if (binding.checkBoxFakeTrackBuilderIsCompleted.isChecked) {
                    isCompleted = true
                }
                if (binding.checkBoxFakeTrackBuilderMissionId.isChecked) {
                    missionId = "74"
                }
                if (binding.checkBoxFakeTrackBuilderMissionTitle.isChecked) {
                    missionTitle = "2021年臺北大縱走：尋寶任務"
                }
                if (binding.checkBoxFakeTrackBuilderTrailId.isChecked) {
                    trailId = "1465"
                }
                if (binding.checkBoxFakeTrackBuilderTrailTitle.isChecked) {
                    trailTitle = "臺北大縱走第一段：關渡至二子坪"
                }
                if (binding.checkBoxFakeTrackBuilderIsOnlineMission.isChecked) {
                    isOnlineMission = true
                }
                if (binding.checkBoxFakeTrackBuilderGpxUrl.isChecked) {
                    gpxUrl = "https://cdn.trailmap.example/gpx/track_3f6410774231337bc328be81b11116e7.gpx"
                }
                if (binding.checkBoxFakeTrackBuilderObtainTreasureIdList.isChecked) {
                    obtainTreasureIdList.add("4476")
                }
                if (binding.checkBoxFakeTrackBuilderRealmTreasureObtainStatus.isChecked) {
                    // Sets the totals on the status object the entity already holds, giving 1 of 7
                    // obtained.
                    realmTreasureObtainStatus!!.totalCount = 7
                    realmTreasureObtainStatus!!.totalObtain = 1
                }
                if (binding.checkBoxFakeTrackBuilderIsPhotoUpload.isChecked) {
                    isPhotoUpload = true
                }
            }

        }

        // Runs after the entity's transaction has ended; finish then closes the screen once the
        // record is saved.
        realm.close()
        finish()
    }
}
