/*
 * Rescue-screen view model that holds a current location, its derived display strings, the stored
 * user's name and avatar, and the trapped-party details as LiveData, and combines them into an SMS
 * text. A location arrives either from the launching Intent or from fused location updates. The
 * update callback picks the best fix, stores it and calls refreshGeoAddress, which derives the
 * coordinate, address and radius strings. Updates are removed after the first accepted fix.
 * currentLocation must already hold a value before refreshLocation's callback, refreshGeoAddress
 * or searchRecentlyFireDepart run, since each dereferences it with !!. The Realm opened at
 * construction is closed in onCleared.
 */
package co.evsaren.hiking.hikingbiji.ui.rescue

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.userinfo.UserInfoDao
import co.evsaren.hiking.hikingbiji.data.db.userinfo.UserInfoEntity
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.responseDialog.CompassUtils
import co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartmentItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.realm.Realm
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RescueModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Held weakly, so get() can return null once nothing else references the callback; every
     * removal call checks for that first.
     */
    lateinit var locationCallback: WeakReference<LocationCallback>
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    var currentLocation: MutableLiveData<Location> = MutableLiveData()

    var chosePhoneRescueUnitItem: MutableLiveData<FireDepartmentItem> = MutableLiveData()

    var choseMessageRescueUnitItem: MutableLiveData<FireDepartmentItem> = MutableLiveData()
    /**
     * Used only by refreshGeoAddress to turn the current coordinates into an area and locality
     * string.
     */
    private val geocoder = Geocoder(app)

    /**
     * The fields from here down to locationUpdatedTime are written only by refreshGeoAddress, the
     * location callback and getLocationFromIntent.
     */
    var dmsLat: MutableLiveData<String> = MutableLiveData()
    var dmsLng: MutableLiveData<String> = MutableLiveData()
    var dmsLatLng: MutableLiveData<String> = MutableLiveData()
    var geoAddress: MutableLiveData<String> = MutableLiveData()
    var devRadiusString: MutableLiveData<String> = MutableLiveData()
    var locationUpdatedTime: MutableLiveData<String> = MutableLiveData()

    /**
     * Opened when the model is built and closed in onCleared; userInfoDao reads through this same
     * instance.
     */
    private var realm = Realm.getDefaultInstance()
    private var userInfoDao = UserInfoDao(realm)
    var userName: MutableLiveData<String> = MutableLiveData()
    var userStickerPath: MutableLiveData<String> = MutableLiveData()
    var trappedPeople: MutableLiveData<String> = MutableLiveData()
    /**
     * Nullable so the reason can be left out: createSmsMessage skips it when it is null or empty.
     */
    var trappedReason: MutableLiveData<String?> = MutableLiveData()

    /**
     * Builds the callback that refreshLocation registers; it exists only as long as the returned
     * WeakReference's referent survives.
     */
    private fun initLocationCallback(): WeakReference<LocationCallback> {
        return WeakReference(object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                Log.d(TAG, "onLocationResult: ")
                if (locationResult.lastLocation == null) return

                var bestLocation = locationResult.lastLocation

                // Pick the most accurate fix from the batch
                if (locationResult.locations.size > 1) {
                    for (i in locationResult.locations) {
                        if (!i.hasAccuracy() || i.accuracy <= 0) continue
                        if (i.accuracy < bestLocation.accuracy && i.accuracy > 0) {
                            bestLocation = i
                        } else if (!bestLocation.hasAccuracy() || bestLocation.accuracy <= 0) {
                            bestLocation = i
                        }
                    }
                }

                // A fix is accepted only with nonzero altitude and accuracy in (0, MAX_ACCURACY].
                if (bestLocation.hasAltitude() && bestLocation.altitude != 0.0
                        && bestLocation.hasAccuracy()
                        && bestLocation.accuracy <= LocationUpdatesService.MAX_ACCURACY
                        && bestLocation.accuracy != 0.0f) {
                    // The stored location is replaced only when both latitude and longitude differ
                    // from it.
                    if (currentLocation.value!!.latitude != bestLocation.latitude && currentLocation.value!!.longitude != bestLocation.longitude) {
                        currentLocation.value = bestLocation
                        refreshGeoAddress()
                        // The quoted slash is kept literally, so a fix time formats like "03/07
                        // 14:05".
                        val sdFormat = SimpleDateFormat("MM'/'dd HH:mm", Locale.TAIWAN)
                        locationUpdatedTime.value = app.getString(R.string.info_locate_time) + " " + sdFormat.format(Date(currentLocation.value!!.time))
                        // Removing updates here makes each refreshLocation call stop after one
                        // accepted fix.
                        if (locationCallback.get() != null) {
                            fusedLocationProviderClient.removeLocationUpdates(locationCallback.get())
                        }
                    }
                }
            }
        })
    }


    /**
     * The lateinit fields are set only by refreshLocation, so both are checked before removing
     * updates.
     */
    override fun onCleared() {
        if (::locationCallback.isInitialized && ::fusedLocationProviderClient.isInitialized) {
            locationCallback.get()?.let { fusedLocationProviderClient.removeLocationUpdates(it) }
        }
        realm.close()
        super.onCleared()
    }

    companion object {
        private val TAG = RescueModel::class.simpleName

        /**
         * Data-binding adapter for the imgUrl attribute; Glide loads src into the view with a
         * circular crop.
         */
        @JvmStatic
        @BindingAdapter("imgUrl")
        fun loadImage(imageView: ImageView, src: String?) {

            Glide.with(imageView.context)
                    .load(src)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView)
        }

    }

    /**
     * Joins the fields with commas in a fixed order: victim, coordinates, radius, trapped count
     * and request time. Any LiveData value that is still null is concatenated as the text "null".
     */
    fun createSmsMessage(): String {

        val sdFormat: DateFormat = SimpleDateFormat("MM/dd HH:mm", Locale.TAIWAN)

        val app = getApplication<Application>()
        val stringCache = StringBuffer()
        stringCache.append(app.getString(R.string.victim) + ":"
                + userName.value + ","
                + app.getString(R.string.latlng) + ":"
                + dmsLatLng.value + ","
                + devRadiusString.value + ","
                + app.getString(R.string.trapped_people) + ":"
                + trappedPeople.value + ","
                + app.getString(R.string.time_for_help) + ":"
                + sdFormat.format(Calendar.getInstance().time))

        // Only a non-empty reason adds a trailing ",<label>:<reason>" segment.
        if (trappedReason.value != null && trappedReason.value != "") {
            stringCache.append("," + app.getString(R.string.trapped_reason) + ":"
                    + trappedReason.value)
        }
        return stringCache.toString()
    }

    fun getLocationFromIntent(intent: Intent) {
        // Throws on the next line if the Intent has no CURRENT_LOCATION extra, because the time is
        // read through !!.
        currentLocation.value = intent.getParcelableExtra("CURRENT_LOCATION")
        val sdFormat = SimpleDateFormat("MM'/'dd HH:mm", Locale.TAIWAN)
        locationUpdatedTime.value = app.getString(R.string.info_locate_time) + " " + sdFormat.format(Date(currentLocation.value!!.time))
    }

    fun initMessageFireDepartmentItem() {
        // Takes the first list entry, so an empty list throws IndexOutOfBoundsException.
        choseMessageRescueUnitItem.value = FireDepartmentItem.CREATOR.getMessageFireDepartList(app)[0]
    }

    fun initPhoneFireDepartmentItem() {
        chosePhoneRescueUnitItem.value = FireDepartmentItem.CREATOR.getPhoneFireDepartList(app)[0]
    }

    /**
     * Returns a fixed location with 10.2 m accuracy; it does not store the location in
     * currentLocation.
     */
    fun initTestLocation(): Location {
        Log.d(TAG, "initTestLocation")
        val testLocation = Location("current_location")
        testLocation.latitude = 25.026369
        testLocation.longitude = 121.531860
        testLocation.accuracy = 10.2f
        return testLocation
    }

    fun refreshGeoAddress() {
        val dmsArray = CompassUtils.latLng2DmsFormat(currentLocation.value!!.latitude, currentLocation.value!!.longitude)
        var geoAddressCache: List<Address>?
        try {
            // Requests at most one result. If none comes back, getOrNull yields null on both
            // sides, and geoAddress becomes "null null".
            geoAddressCache = geocoder.getFromLocation(currentLocation.value!!.latitude, currentLocation.value!!.longitude, 1)
            geoAddress.value = geoAddressCache?.getOrNull(0)?.adminArea + " " + geoAddressCache?.getOrNull(0)?.locality
        } catch (e: IOException) {
            DeviceController.sendCrashlytics(e)
        }

        dmsLat.value = dmsArray[0]
        dmsLng.value = dmsArray[1]
        dmsLatLng.value = dmsArray[0] + " , " + dmsArray[1]

        // Accuracy is concatenated as a Float, e.g. 10.2 becomes "<radius label>10.2<meter
        // label>".
        devRadiusString.value = getApplication<Application>().getString(R.string.info_dev_radius) +
                currentLocation.value!!.accuracy + getApplication<Application>().getString(R.string.info_meter)
    }

    @SuppressLint("MissingPermission")
    fun refreshLocation() {
        // High-accuracy updates every 1000 ms with no minimum displacement, so every new fix is
        // delivered.
        val locationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 1 * 1000
            smallestDisplacement = 0f
        }
        // Each call replaces the callback reference, so onCleared can only remove the callback
        // from the latest call.
        locationCallback = this.initLocationCallback()
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(app)
        // Callbacks are delivered on the calling thread's Looper, so this must be called from a
        // thread that has one.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback.get(), Looper.myLooper())
    }

    fun refreshUserInfo() {
        // Only the record whose "id" field equals "0" is read; the name and avatar stay unchanged
        // when no such record is found.
        if (userInfoDao.searchAll() != null && userInfoDao.searchAll().size > 0) {
            val resultUser = userInfoDao.searchData("id", "0").first() as UserInfoEntity?
            if (resultUser != null) {
                userName.value = resultUser.userName
                userStickerPath.value = resultUser.avatarUrl
            }
        }
    }

    /**
     * Linear scan for the phone-list station with the smallest straight-line distance to
     * currentLocation. Ties keep the earlier entry.
     */
    fun searchRecentlyFireDepart(): FireDepartmentItem {
        var recentlyFireDepartItem: FireDepartmentItem? = null
        var recentlyLocation: Location? = null

        for (i in FireDepartmentItem.CREATOR.getPhoneFireDepartList(getApplication<Application>())) {
            val targetLocation = Location("fire_depart_location")
            targetLocation.latitude = i.latLng.latitude
            targetLocation.longitude = i.latLng.longitude

            // The first entry always seeds the search through the null check. Example: stations at
            // 3 km, 1 km and 1 km end with the second.
            if (recentlyLocation == null || targetLocation.distanceTo(currentLocation.value!!) < recentlyLocation.distanceTo(currentLocation.value!!)) {
                recentlyFireDepartItem = i
                recentlyLocation = targetLocation

            }
        }
        // Throws if the phone list is empty.
        return recentlyFireDepartItem!!
    }
}
