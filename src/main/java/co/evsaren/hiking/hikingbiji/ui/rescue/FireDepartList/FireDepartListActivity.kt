/*
 * Lets the user pick a fire department from a list and returns the pick to the caller as an
 * activity result. onCreate chooses the list from the LIST_TYPE extra, reads the required
 * CURRENT_LOCATION extra and hands the list to FireDepartAdapter. Row taps in the adapter call
 * itemChose, which sets RESULT_OK with the chosen item and closes the screen.
 */
package co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.databinding.ActivityFireDepartListBinding

class FireDepartListActivity : AppCompatActivity() {
    /**
     * These are the keys for the extras and the LIST_TYPE values used by callers that start this
     * activity and read its result.
     */
    companion object {
        val CURRENT_LOCATION = "CURRENT_LOCATION"
        val FIRE_DEPART_ITEM = "FIRE_DEPART_ITEM"
        val PHONE_LIST = "phone_adapter"
        val MESSAGE_LIST = "message_list"
        val LIST_TYPE = "list_type"
    }

    private lateinit var binding: ActivityFireDepartListBinding
    private var currentLocation: Location? = null
    private var fireDepartAdapter: FireDepartAdapter? = null
    private var fireDepartList: List<FireDepartmentItem> = ArrayList()
    /**
     * The caller reads the chosen item from the result intent under FIRE_DEPART_ITEM.
     */
    fun itemChose(fireDepartmentItem: FireDepartmentItem) {
        val data = Intent()
        data.putExtra(FIRE_DEPART_ITEM, fireDepartmentItem)
        setResult(Activity.RESULT_OK, data)
        finish()
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFireDepartListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only MESSAGE_LIST selects the message list. Any other value, or no LIST_TYPE extra at
        // all (getStringExtra returns null), falls through to the phone list.
        fireDepartList = when (intent.getStringExtra(LIST_TYPE)) {
            MESSAGE_LIST -> FireDepartmentItem.CREATOR.getMessageFireDepartList(this)
            else -> {
                FireDepartmentItem.CREATOR.getPhoneFireDepartList(this)
            }
        }
        // A Location must be passed under CURRENT_LOCATION. If it is missing, the !! throws and
        // the activity fails in onCreate.
        currentLocation = intent.getParcelableExtra<Parcelable>(CURRENT_LOCATION)!! as Location
        val linearLayout = LinearLayoutManager(this)
        linearLayout.orientation = RecyclerView.VERTICAL
        binding.recyclerViewFireDepart.layoutManager = linearLayout
        fireDepartAdapter = FireDepartAdapter(this, fireDepartList)
        binding.recyclerViewFireDepart.adapter = fireDepartAdapter
    }
}
