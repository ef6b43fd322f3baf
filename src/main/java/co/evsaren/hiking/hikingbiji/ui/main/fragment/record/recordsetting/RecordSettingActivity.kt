/*
 * Hosts the record settings screen. It reads an optional XmlRenderThemeStyleMenu serialized into
 * the launching intent under RecordSettingFragmentCompat.RENDERTHEME_MENU. It hands that menu to a
 * new RecordSettingFragmentCompat under the same key and places the fragment in the content
 * container. The back image simply finishes the activity.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsetting

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.databinding.ActivityRecordSettingBinding

import org.mapsforge.map.rendertheme.XmlRenderThemeStyleMenu

class RecordSettingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRecordSettingBinding

    private fun initPreference(renderThemeStyleMenu: XmlRenderThemeStyleMenu?) {
        val recordSettingFragmentCompat: Fragment = RecordSettingFragmentCompat.newInstance()

        // Without a menu in the intent, the fragment gets no arguments bundle at all.
        if (renderThemeStyleMenu != null) {
            val bundle = Bundle()
            bundle.putSerializable(
                RecordSettingFragmentCompat.RENDERTHEME_MENU,
                renderThemeStyleMenu
            )
            recordSettingFragmentCompat.arguments = bundle
        }

        // replace swaps out whatever fragment already sits in the container, so calling this on
        // every onCreate leaves one settings fragment rather than a stack.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.constraintLayout_recordSetting_content,
                recordSettingFragmentCompat
            )
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)


        val renderThemeStyleMenuSerializableExtra =
            RecordSettingFragmentCompat.RENDERTHEME_MENU
        var renderThemeStyleMenu: XmlRenderThemeStyleMenu? = null
        // The extra is checked before the cast, so a missing extra leaves renderThemeStyleMenu
        // null instead of failing the cast.
        if (intent.getSerializableExtra(renderThemeStyleMenuSerializableExtra) != null) {
            renderThemeStyleMenu = intent.getSerializableExtra(
                renderThemeStyleMenuSerializableExtra
            ) as XmlRenderThemeStyleMenu
        }

        initPreference(renderThemeStyleMenu)

        binding.imageViewRecordSettingBack.setOnClickListener { finish() }

        // The result is set once at creation, so the caller receives RESULT_OK however the screen
        // is closed.
        setResult(Activity.RESULT_OK)

    }

}
