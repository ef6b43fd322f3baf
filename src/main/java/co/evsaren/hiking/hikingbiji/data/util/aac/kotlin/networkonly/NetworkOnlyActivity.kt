/*
 * Base activity that checks network access in onCreate, showing a toast and finishing when
 * DeviceChecker reports none; subclasses supply their setup through initContent, which onCreate
 * calls after that check.
 */
package co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.networkonly

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker

abstract class NetworkOnlyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!DeviceChecker.checkInternet(this)) {
            Toast.makeText(this, resources.getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()
            finish()
        }

        initContent(savedInstanceState)
    }

    /**
     * Receives the same saved-state bundle passed to onCreate, so subclasses can restore from it.
     */
    abstract fun initContent(savedInstanceState: Bundle?)
}
