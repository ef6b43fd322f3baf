/*
 * Shows two rescue tabs, one for phone and one for messages, in a ViewPager that is linked both
 * ways with a TabLayout, and binds the layout to RescueModel. The model is prepared first: it gets
 * a fused location client, reads a location from the launching intent, and loads the user, address
 * and fire-department data. refreshLocation opens a progress dialog and asks the model for a new
 * fix. The observer on locationUpdatedTime closes that dialog once a new time is posted.
 */
package co.evsaren.hiking.hikingbiji.ui.rescue

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog
import co.evsaren.hiking.hikingbiji.databinding.ActivityRescueBinding
import co.evsaren.hiking.hikingbiji.ui.rescue.messagerescue.MessageRescueFragment
import co.evsaren.hiking.hikingbiji.ui.rescue.phonerescue.PhoneRescueFragment
import com.google.android.gms.location.LocationServices
import com.google.android.material.tabs.TabLayout

class RescueActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRescueBinding
    private lateinit var viewModel: RescueModel
    private lateinit var sectionsPagerAdapter: SectionsPagerAdapter
    /**
     * Each fragment is created once per activity instance and is handed out by the adapter for its
     * position.
     */
    private val phoneRescueFragment: PhoneRescueFragment = PhoneRescueFragment.getInstance()
    private val messageRescueFragment: MessageRescueFragment = MessageRescueFragment.getInstance()
    /**
     * Set only while the locating dialog opened by refreshLocation may still be open.
     */
    private var locationRefreshDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProviders returns the same RescueModel after a configuration change, so this
        // setup block runs again on that same model each time the activity is recreated.
        viewModel = ViewModelProviders.of(this).get(RescueModel::class.java).apply {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(applicationContext)
            getLocationFromIntent(intent)
            refreshUserInfo()
            refreshGeoAddress()
            initPhoneFireDepartmentItem()
            initMessageFireDepartmentItem()
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rescue)
        binding.apply {
            vm = viewModel
            // The lifecycle owner lets LiveData bound in the layout update the views.
            lifecycleOwner = this@RescueActivity
        }

        sectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)

        binding.viewPagerRescueContainer.adapter = sectionsPagerAdapter
        // This listener moves the tab indicator when a page is swiped, and the listener below
        // switches pages when a tab is tapped.
        binding.viewPagerRescueContainer.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding.tabLayoutRescue)
        )

        binding.tabLayoutRescue.addOnTabSelectedListener(
            TabLayout.ViewPagerOnTabSelectedListener(binding.viewPagerRescueContainer)
        )
        // Every callback here is empty; tab changes take effect only through the page-switching
        // listener above.
        binding.tabLayoutRescue.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        viewModel.locationUpdatedTime.observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                LogUtil.dd("RescueActivity onCreate: onChanged")
                // A dialog is dismissed and cleared only if it is still showing; when no dialog is
                // open, a location update changes nothing here.
                locationRefreshDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                        locationRefreshDialog = null
                    }
                }
            }
        })
    }

    fun refreshLocation() {
        // The dialog stays up until the locationUpdatedTime observer set in onCreate receives a
        // new value.
        locationRefreshDialog = AlertProgressDialog.show(
            this,
            getString(R.string.please_wait),
            getString(R.string.gps_locating),
            false
        )
        viewModel.refreshLocation()
    }

    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Position 0 gives the phone tab; any other position, which with a count of 2 can only
            // be 1, gives the message tab.
            return when (position) {
                0 -> phoneRescueFragment
                else -> messageRescueFragment
            }
        }

        override fun getCount(): Int {
            // This count must match the cases handled in getItem.
            return 2
        }
    }

    companion object {
        const val CURRENT_LOCATION = "CURRENT_LOCATION"
    }
}
