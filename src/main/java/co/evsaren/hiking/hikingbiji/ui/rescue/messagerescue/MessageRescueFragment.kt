/*
 * Lets the user send a rescue text message built from a RescueModel that the hosting activity
 * shares with this fragment. The layout is bound to that model, and tapping the rescue-unit card
 * opens FireDepartListActivity, whose chosen unit returns through onActivityResult into the model.
 * Four click streams are throttled and disposed at ON_DESTROY. The two send buttons copy the three
 * text fields into the model and require a name and trapped-people text, then open either an SMS
 * app addressed to the unit's phone or a plain-text share chooser.
 */
package co.evsaren.hiking.hikingbiji.ui.rescue.messagerescue

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.databinding.FragmentRescueMessageBinding
import co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartListActivity
import co.evsaren.hiking.hikingbiji.ui.rescue.RescueActivity
import co.evsaren.hiking.hikingbiji.ui.rescue.RescueModel

import com.jakewharton.rxbinding4.view.clicks

import java.util.concurrent.TimeUnit

class MessageRescueFragment : Fragment() {
    private var _binding: FragmentRescueMessageBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!
    /**
     * Obtained from the activity's ViewModel store, so it is shared with anything else using the
     * same activity scope; assigned in onCreateView before onViewCreated reads it.
     */
    private lateinit var parentVm: RescueModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1018 matches the request code used when the unit list is started below; other results
        // are ignored, and a null data intent sets the chosen unit to null.
        if (resultCode == Activity.RESULT_OK && requestCode == 1018) {
            parentVm.choseMessageRescueUnitItem.value =
                data?.getParcelableExtra(FireDepartListActivity.FIRE_DEPART_ITEM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rescue_message, container, false)
        parentVm = ViewModelProviders.of(requireActivity()).get(RescueModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.parentVm = parentVm
        // Lets LiveData expressions in the layout observe with this fragment's lifecycle.
        binding.lifecycleOwner = this

        // throttleFirst passes the first click and drops further ones for 5 seconds, to avoid
        // repeated location refreshes; the host activity must be a RescueActivity for the cast to
        // succeed.
        binding.materialButtonMessageRescueRefreshLocation.clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                (activity as RescueActivity).refreshLocation()
            }

        binding.cardViewMessageRescueRescueUnit.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                val intent = Intent(activity, FireDepartListActivity::class.java)
                intent.putExtra(FireDepartListActivity.LIST_TYPE, FireDepartListActivity.MESSAGE_LIST)
                // Passes the model's current location to the list screen; this is null if no
                // location has been set yet.
                intent.putExtra(FireDepartListActivity.CURRENT_LOCATION, parentVm.currentLocation.value)
                startActivityForResult(intent, 1018)
            }

        binding.materialButtonMessageRescueMessage.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // Fields are copied into the model first so createSmsMessage reads what the user
                // typed at this click.
                parentVm.userName.value = binding.editTextMessageRescueName.text.toString()
                parentVm.trappedPeople.value =
                    binding.editTextMessageRescueTrappedPeople.text.toString()
                parentVm.trappedReason.value =
                    binding.editTextMessageRescueTrappedReason.text.toString()

                // Name is checked before trapped people, so with both empty only the name toast
                // appears.
                if (parentVm.userName.value != null && parentVm.userName.value != "") {
                    if (parentVm.trappedPeople.value != null && parentVm.trappedPeople.value != "") {
                        val intent = Intent(Intent.ACTION_SENDTO)
                        // Requires a unit to have been chosen through the list; with none chosen
                        // the !! throws.
                        intent.data = Uri.parse(
                            "smsto:" + parentVm.choseMessageRescueUnitItem.value!!.phone
                        )
                        intent.putExtra("sms_body", parentVm.createSmsMessage())
                        // The SMS screen opens only when some app can handle the smsto URI;
                        // otherwise the click has no visible effect.
                        if (intent.resolveActivity(requireActivity().packageManager) != null) {
                            startActivity(intent)
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            getString(R.string.notification_info_trapped_people),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        activity,
                        getString(R.string.notification_info_victim_name),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        binding.materialButtonMessageRescueOther.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                parentVm.userName.value = binding.editTextMessageRescueName.text.toString()
                parentVm.trappedPeople.value =
                    binding.editTextMessageRescueTrappedPeople.text.toString()
                parentVm.trappedReason.value =
                    binding.editTextMessageRescueTrappedReason.text.toString()

                if (parentVm.userName.value != null && parentVm.userName.value != "") {
                    if (parentVm.trappedPeople.value != null && parentVm.trappedPeople.value != "") {
                        // Unlike the SMS path, no recipient is set and no resolver check is made;
                        // the user picks any app that accepts plain text.
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, parentVm.createSmsMessage())
                            type = "text/plain"
                        }
                        startActivity(intent)
                    } else {
                        Toast.makeText(
                            activity, getString(R.string.notification_info_trapped_people),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        activity,
                        getString(R.string.notification_info_victim_name),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
    }

    companion object {
        private val TAG = MessageRescueFragment::class.simpleName
        /**
         * Returns a new fragment carrying an empty arguments bundle; no parameters are passed in.
         */
        fun getInstance(): MessageRescueFragment {
            val bundle = Bundle()
            val fragment = MessageRescueFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
