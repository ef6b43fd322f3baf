/*
 * Backs the message-rescue screen with LiveData that layouts bind to: the device location, its
 * degrees-minutes-seconds text and geocoded region, the local user's name and avatar, and a chosen
 * fire department. A Realm instance opened at construction feeds the user lookup and is closed in
 * onCleared. Callers must set currentLocation before calling refreshGeoAddress or
 * searchRecentlyFireDepart, because both dereference it with !!.
 */
package co.evsaren.hiking.hikingbiji.ui.rescue.messagerescue

import android.app.Application
import android.location.Geocoder
import android.location.Location
import android.util.Log
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import co.evsaren.hiking.hikingbiji.data.db.userinfo.UserInfoDao
import co.evsaren.hiking.hikingbiji.data.db.userinfo.UserInfoEntity
import co.evsaren.hiking.hikingbiji.data.util.responseDialog.CompassUtils
import co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartmentItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.realm.Realm
import java.io.IOException

class MessageRescueModel(app: Application) : AndroidViewModel(app) {
    companion object {
        private val TAG = MessageRescueModel::class.simpleName

        /**
         * Layouts that set imgUrl get src loaded through Glide into the ImageView, cropped to a
         * circle.
         */
        @BindingAdapter("imgUrl")
        @JvmStatic
        fun loadImage(imageView: ImageView, src: String?) {
            Glide.with(imageView.context)
                .load(src)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView)
        }
    }

    var currentLocation = MutableLiveData<Location>()
    private var realm: Realm
    private var userInfoDao: UserInfoDao
    var userName = MutableLiveData<String>()
    var userStickerPath = MutableLiveData<String>()
    var choseRescueUnitItem = MutableLiveData<FireDepartmentItem>()
    private val geocoder: Geocoder = Geocoder(app)
    var dmsLatLng = MutableLiveData<String>()
    var geoAddress = MutableLiveData<String>()
    var trappedPeople = String()
    var trappedReason = String()

    /**
     * This ViewModel owns the Realm opened here, and the DAO reuses it, so it must stay open until
     * onCleared closes it.
     */
    init {
        realm = Realm.getDefaultInstance()
        userInfoDao = UserInfoDao(realm)
    }

    override fun onCleared() {
        realm.close()
        super.onCleared()
    }

    /**
     * Builds a fixed location for testing. It is only returned; currentLocation is left unchanged.
     */
    fun initTestLocation(): Location {
        Log.d(TAG, "initTestLocation")
        val currentLocation = Location("current_location")
        currentLocation.latitude = 25.026369
        currentLocation.longitude = 121.531860
        return currentLocation
    }

    /**
     * Requires a non-null currentLocation. getFromLocation asks for at most one result and can
     * throw IOException, which reaches the caller before either LiveData is written.
     */
    @Throws(IOException::class)
    fun refreshGeoAddress() {
        val dms = CompassUtils.latLng2DmsFormat(
            currentLocation.value!!.latitude, currentLocation.value!!.longitude
        )

        val address = geocoder.getFromLocation(
            currentLocation.value!!.latitude,
            currentLocation.value!!.longitude,
            1
        )

        dmsLatLng.value = "${dms[0]} , ${dms[1]}"
        // The geocoder may return an empty list where no address is known
        geoAddress.value = "${address?.getOrNull(0)?.adminArea} ${address?.getOrNull(0)?.locality}"
    }

    /**
     * LiveData changes only when the user table has rows and a record with id "0" is found;
     * otherwise name and avatar keep their previous values.
     */
    fun refreshUserInfo() {
        if (userInfoDao.searchAll() != null && userInfoDao.searchAll().size > 0) {
            val userInfo = userInfoDao.searchData(
                "id", "0"
            ).first() as UserInfoEntity?

            if (userInfo != null) {
                userName.value = userInfo.userName
                userStickerPath.value = userInfo.avatarUrl
            }
        }
    }

    /**
     * Scans linearly for the department closest to currentLocation by distanceTo, recomputing the
     * current best's distance on each step. The strict < keeps the first of equally distant
     * entries, so departments at 3 km, 1 km and 1 km yield the second. An empty list leaves the
     * result null, and the final !! throws.
     */
    fun searchRecentlyFireDepart(): FireDepartmentItem {
        var recentlyFireDepartmentItem: FireDepartmentItem? = null
        var distance: Location? = null

        for (fireDepart in FireDepartmentItem.getPhoneFireDepartList(getApplication())) {
            val fireDepartmentItem = Location("fire_depart_location")
            fireDepartmentItem.latitude = fireDepart.latLng.latitude
            fireDepartmentItem.longitude = fireDepart.latLng.longitude

            if (distance == null || fireDepartmentItem.distanceTo(currentLocation.value!!) < distance.distanceTo(
                    currentLocation.value!!
                )
            ) {
                distance = fireDepartmentItem
                recentlyFireDepartmentItem = fireDepart
            }
        }
        Log.d(
            TAG, "searchRecentlyFireDepart.recentlyFireDepartmentItem.name: " +
                    recentlyFireDepartmentItem?.name
        )

        Log.d(
            TAG, "searchRecentlyFireDepart.recentlyFireDepartmentItem.phone: " +
                    recentlyFireDepartmentItem?.phone
        )

        return recentlyFireDepartmentItem!!
    }
}
