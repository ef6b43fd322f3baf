/*
 * Fragment counterpart: onCreate checks network access through DeviceChecker using the host
 * activity, and with none shows a toast and pops the fragment back stack; subclasses set up in
 * initContent.
 */
package co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.networkonly

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker

abstract class NetworkOnlyFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!DeviceChecker.checkInternet(activity)) {
            Toast.makeText(activity, resources.getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()
            // fragmentManager is nullable when the fragment is not attached, so the pop is skipped
            // in that case.
            fragmentManager?.popBackStack()
        }

        initContent(savedInstanceState)
    }

    abstract fun initContent(savedInstanceState: Bundle?)
}
