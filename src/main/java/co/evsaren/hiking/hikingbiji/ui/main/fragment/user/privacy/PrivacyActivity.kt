/*
 * Shows the privacy screen from a view-binding layout, whose back image closes it like the system
 * back button.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.privacy

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import co.evsaren.hiking.hikingbiji.databinding.ActivityPrivacyBinding

class PrivacyActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The binding must be set before setContentView uses its root and before the listener is
        // attached.
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imageViewPrivacyBack.setOnClickListener {
            onBackPressed()
        }

    }

}
