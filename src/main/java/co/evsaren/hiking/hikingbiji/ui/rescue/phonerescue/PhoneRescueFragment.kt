/*
 * Shows the phone-rescue screen and wires its three buttons to a RescueModel scoped to the host
 * activity. The rescue-unit card opens a fire department list. Its result arrives in
 * onActivityResult and is stored as chosePhoneRescueUnitItem, and the call button then opens the
 * dialer with that unit's number. Click streams are throttled and disposed when the fragment
 * reaches ON_DESTROY.
 */
package co.evsaren.hiking.hikingbiji.ui.rescue.phonerescue

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.databinding.FragmentRescuePhoneBinding
import co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartListActivity
import co.evsaren.hiking.hikingbiji.ui.rescue.RescueActivity
import co.evsaren.hiking.hikingbiji.ui.rescue.RescueModel
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class PhoneRescueFragment : Fragment() {
    companion object {
        /**
         * The arguments bundle is attached empty.
         */
        fun getInstance(): PhoneRescueFragment {
            val args = Bundle()

            val fragment = PhoneRescueFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentRescuePhoneBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that span throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var parentVm: RescueModel

    /**
     * Only a successful result for the list's request code is used. Its FIRE_DEPART_ITEM extra
     * replaces the chosen unit, or clears it to null if the extra is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1018: request code of the fire department list
        if (resultCode == Activity.RESULT_OK &&
            requestCode == 1018
        ) {
            parentVm.chosePhoneRescueUnitItem.value = data?.getParcelableExtra(
                FireDepartListActivity.FIRE_DEPART_ITEM
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            DataBindingUtil
                .inflate(inflater, R.layout.fragment_rescue_phone, container, false)
        // Scoped to the activity, so every caller asking the same activity gets this RescueModel
        // instance.
        parentVm = ViewModelProviders.of(requireActivity())[RescueModel::class.java]
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.parentVm = parentVm
        // Lets LiveData-bound layout expressions update while this fragment is active.
        binding.lifecycleOwner = this

        // throttleFirst passes a tap and drops others for five seconds, so taps at 0 s, 2 s and 6
        // s refresh at 0 s and 6 s. The cast requires the host to be RescueActivity.
        binding.materialButtonPhoneRescueRefreshLocation.clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                (activity as RescueActivity).refreshLocation()
            }

        binding.cardViewPhoneRescueRescuedUnit.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                val intent = Intent(activity, FireDepartListActivity::class.java)
                intent.putExtra(
                    FireDepartListActivity.Companion.LIST_TYPE,
                    FireDepartListActivity.PHONE_LIST
                )

                intent.putExtra(
                    FireDepartListActivity.CURRENT_LOCATION,
                    parentVm.currentLocation.value
                )

                startActivityForResult(
                    intent,
                    1018
                )
            }

        binding.floatingActionButtonPhoneRescueCall.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // A unit must already be chosen, otherwise !! throws. ACTION_DIAL only fills in
                // the number; the user still places the call.
                val call = Uri.fromParts("tel", parentVm.chosePhoneRescueUnitItem.value!!.phone, null)
                val phoneIntent = Intent(Intent.ACTION_DIAL, call)
                startActivity(phoneIntent)
            }
    }
}
