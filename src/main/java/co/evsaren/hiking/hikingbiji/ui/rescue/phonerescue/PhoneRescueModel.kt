/*
 * A view model that holds the user's current location and derives display text from it: two-line
 * degree-minute-second strings and a reverse-geocoded region, plus the nearest fire department
 * from a list. Both refreshGeoAddress and searchRecentlyFireDepart read currentLocation with !!,
 * so it must hold a value before either is called. Results are published with postValue, so
 * refreshGeoAddress can run off the main thread.
 */
package co.evsaren.hiking.hikingbiji.ui.rescue.phonerescue

import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.util.Log
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import co.evsaren.hiking.hikingbiji.data.util.responseDialog.CompassUtils
import co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartmentItem

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.io.IOException

class PhoneRescueModel(app: Application) : AndroidViewModel(app) {

    var currentLocation: MutableLiveData<Location> = MutableLiveData()
    var choseRescueUnitItem: MutableLiveData<FireDepartmentItem> = MutableLiveData()
    /**
     * Built from the application context and used only by refreshGeoAddress.
     */
    private val geocoder = Geocoder(app)
    var dmsLat: MutableLiveData<String> = MutableLiveData()
    var dmsLng: MutableLiveData<String> = MutableLiveData()
    var geoAddress: MutableLiveData<String> = MutableLiveData()

    companion object {
        private val TAG: String? = PhoneRescueModel::class.simpleName

        // Lets layouts bind an imgUrl attribute; Glide loads src into the view with a circular
        // crop.
        @BindingAdapter("imgUrl")
        @JvmStatic
        fun loadImage(imageView: ImageView, src: String?) {
            Glide.with(imageView.context)
                .load(src)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView)
        }
    }

    /**
     * Returns a new fixed Location and leaves currentLocation unchanged.
     */
    fun initTestLocation(): Location {
        Log.d(TAG, "initTestLocation")
        return Location("current_location").apply {
            latitude = 25.026369
            longitude = 121.53186
        }
    }

    @Throws(IOException::class)
    fun refreshGeoAddress() {
        val dms: Array<String> = CompassUtils.latLng2DmsFormat(
            currentLocation.value!!.latitude,
            currentLocation.value!!.longitude
        )

        // Asks for at most one result, and only the first address is read below.
        val addresses: List<Address>? = geocoder.getFromLocation(
            currentLocation.value!!.latitude,
            currentLocation.value!!.longitude,
            1
        )
        Log.d(TAG, "dms[0]: ${dms[0]}")
        Log.d(TAG, "dms[1]: ${dms[1]}")
        // Split "degrees rest" at the first space onto two lines
        val addressIndexLat: Int = dms[0].split(" ")[0].length
        val addressIndexLng: Int = dms[1].split(" ")[0].length
        dmsLat.postValue((dms[0].substring(0, addressIndexLat)) + "\n" + (dms[0].substring(addressIndexLat + 1)))
        dmsLng.postValue((dms[1].substring(0, addressIndexLng)) + "\n" + (dms[1].substring(addressIndexLng + 1)))
        // When no address comes back, both parts are null and the posted text reads "null null".
        geoAddress.postValue((addresses?.firstOrNull()?.adminArea) + ' ' + (addresses?.firstOrNull()?.locality))
    }

    /**
     * Scans the whole list once and returns the entry closest to currentLocation by
     * Location.distanceTo; an empty list makes the final !! throw.
     */
    fun searchRecentlyFireDepart(): FireDepartmentItem {
        var recentlyFireDepartmentItem: FireDepartmentItem? = null
        var recentlyLocation: Location? = null

        FireDepartmentItem.getPhoneFireDepartList(getApplication()).forEach { fireDepartmentItem ->
            val tempFireDepartmentItem = Location("fire_depart_location").apply {
                latitude = fireDepartmentItem.latLng.latitude
                longitude = fireDepartmentItem.latLng.longitude
            }

            // Keep the nearest fire department seen so far
            if (recentlyLocation != null &&
                !(tempFireDepartmentItem.distanceTo(currentLocation.value!!) <
                        recentlyLocation!!.distanceTo(currentLocation.value!!))
            )
                return@forEach

            recentlyFireDepartmentItem = fireDepartmentItem
            recentlyLocation = tempFireDepartmentItem
        }
        Log.d(TAG, "searchRecentlyFireDepart.recentlyFireDepartmentItem.name: ${recentlyFireDepartmentItem?.name}")
        Log.d(TAG, "searchRecentlyFireDepart.recentlyFireDepartmentItem.phone: ${recentlyFireDepartmentItem?.phone}")
        return recentlyFireDepartmentItem!!
    }
}
