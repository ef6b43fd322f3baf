/*
 * Builds the record settings screen in code, not from XML. The first entry is the record mode,
 * which is kept out of the default preferences and written by hand as an int into its own
 * preferences file. Only when the arguments carry a render theme style menu does a map style
 * category follow. That category holds a list of the menu's visible layers, followed by one check
 * box per overlay of the chosen layer. The style list and the check boxes persist normally, so
 * they are stored in the default preferences under the menu id and the overlay ids. Each change of
 * style rebuilds the check boxes, always keeping the style list as the category's first child.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsetting

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat

import co.evsaren.hiking.hikingbiji.R

import java.util.Locale

import org.mapsforge.map.rendertheme.XmlRenderThemeStyleMenu

/**
 * Settings of the record screens: the record mode, which LocationUpdatesService reads when it
 * starts (int RECORD_MODE in its RECORD preferences: 0 normal, 1 high accuracy with the motion
 * sensors), and, when a render theme menu is given, the map style layer and its overlays, which
 * GoogleMapTemplate.getCategories reads from the default preferences by menu and overlay id.
 */
class RecordSettingFragmentCompat : PreferenceFragmentCompat() {

    companion object {
        /**
         * Argument key under which a caller passes the serializable XmlRenderThemeStyleMenu;
         * without it only the record mode is shown.
         */
        const val RENDERTHEME_MENU = "renderthemeStyleMenu"

        // Same names as LocationUpdatesService.RECORD and LocationUpdatesService.RECORD_MODE.
        private const val RECORD = "LocationUpdatesServiceRecord"
        private const val RECORD_MODE = "LocationUpdatesServiceRecordMode"

        /**
         * JvmStatic lets Java callers use RecordSettingFragmentCompat.newInstance() as a plain
         * static method.
         */
        @JvmStatic
        fun newInstance(): Fragment = RecordSettingFragmentCompat()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        preferenceScreen = screen

        val recordPrefs = context.getSharedPreferences(RECORD, Context.MODE_PRIVATE)
        val recordMode = ListPreference(context)
        recordMode.key = RECORD_MODE
        // Not persistent, so the framework never writes its string value to the default
        // preferences; the listener below stores an int in the RECORD file instead.
        recordMode.isPersistent = false
        recordMode.title = getString(R.string.record_setting_record_mode)
        recordMode.dialogTitle = recordMode.title
        recordMode.entries = resources.getStringArray(R.array.record_setting_record_mode_entries)
        recordMode.entryValues = arrayOf("0", "1")
        // The stored int is turned into the matching entry value: 1 gives "1", the second entry,
        // and an unset key gives "0".
        recordMode.value = recordPrefs.getInt(RECORD_MODE, 0).toString()
        // entry is the title whose entry value equals value; a stored int other than 0 or 1
        // matches nothing, so the summary is left empty.
        recordMode.summary = recordMode.entry
        recordMode.setOnPreferenceChangeListener { preference, newValue ->
            recordPrefs.edit().putInt(RECORD_MODE, (newValue as String).toInt()).apply()
            (preference as ListPreference).value = newValue
            preference.summary = preference.entry
            true
        }
        screen.addPreference(recordMode)

        // The nullable cast with ?: return covers both missing arguments and a missing key, and
        // the screen then ends after the record mode.
        val renderThemeStyleMenu =
            arguments?.getSerializable(RENDERTHEME_MENU) as XmlRenderThemeStyleMenu? ?: return

        val category = PreferenceCategory(context)
        category.title = getString(R.string.map_style)
        // The category is attached to the screen first so that preferences added to it get the
        // preference manager, which they need to read stored values.
        screen.addPreference(category)

        // Titles are tried in the device language, then in the menu's default language, then the
        // raw id; a layer with neither title is listed by its id.
        val language = Locale.getDefault().language
        val defaultLanguage = renderThemeStyleMenu.defaultLanguage
        // Only visible layers are offered; a stored id of a hidden layer matches no entry and
        // leaves the summary empty.
        val layers = renderThemeStyleMenu.layers.values.filter { it.isVisible }
        val styleList = ListPreference(context)
        styleList.key = renderThemeStyleMenu.id
        styleList.title = getString(R.string.map_style)
        styleList.dialogTitle = styleList.title
        styleList.entries = layers.map { it.getTitle(language) ?: it.getTitle(defaultLanguage) ?: it.id }
            .toTypedArray()
        styleList.entryValues = layers.map { it.id }.toTypedArray()
        styleList.setDefaultValue(renderThemeStyleMenu.defaultValue)
        // Attaching the list loads its stored value, or the default when none is stored, which is
        // why value and entry are only read after this call.
        category.addPreference(styleList)
        if (styleList.value == null) styleList.value = renderThemeStyleMenu.defaultValue
        styleList.summary = styleList.entry
        styleList.setOnPreferenceChangeListener { preference, newValue ->
            (preference as ListPreference).value = newValue as String
            preference.summary = preference.entry
            // The overlays of the previous layer are replaced by those of the newly chosen one.
            addOverlays(category, renderThemeStyleMenu, newValue, language, defaultLanguage)
            true
        }
        // The first set of overlays follows the stored or default layer.
        addOverlays(category, renderThemeStyleMenu, styleList.value, language, defaultLanguage)
    }

    // The overlays of the chosen layer, each one a check box keyed by its id.
    private fun addOverlays(
        category: PreferenceCategory,
        menu: XmlRenderThemeStyleMenu,
        layerId: String?,
        language: String,
        defaultLanguage: String?
    ) {
        // Removes from the end down to index 1, so the style list at index 0 stays; counting down
        // keeps the remaining indices valid, and with only the list present the loop does nothing.
        for (i in category.preferenceCount - 1 downTo 1) {
            category.removePreference(category.getPreference(i))
        }
        // A null id falls back to the menu default; an id the menu does not know gives no layer
        // and therefore no check boxes.
        val layer = menu.getLayer(layerId ?: menu.defaultValue) ?: return
        for (overlay in layer.overlays) {
            val checkBox = CheckBoxPreference(requireContext())
            checkBox.key = overlay.id
            checkBox.title = overlay.getTitle(language) ?: overlay.getTitle(defaultLanguage) ?: overlay.id
            // The default applies only when no value is stored under that overlay id, so earlier
            // choices survive a rebuild, and an overlay id found in two layers shares one stored
            // state.
            checkBox.setDefaultValue(overlay.isEnabled)
            category.addPreference(checkBox)
        }
    }
}
