/*
 * Shows the dialog with both input forms prefilled from the given position, then checks input only
 * when OK is pressed. readPosition tries the two decimal fields first and otherwise assembles
 * degrees, minutes and seconds through dms, applying the N/S and E/W spinners. fillDms does the
 * reverse for the starting values.
 */
package co.evsaren.hiking.hikingbiji.data.util.dialog

import android.app.Activity
import android.content.DialogInterface
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.databinding.DialogLocationSearchBinding

import kotlin.math.abs

/**
 * Asks for a position, either as decimal degrees or as degrees/minutes/seconds with N/S and E/W (filled in
 * with the current position), and hands it to ToolBoxInterface.doLocationSearch. Decimal degrees win when
 * both are typed; an out-of-range position keeps the dialog open with an error.
 */
class LocationSearchDialog {
    companion object {
        @JvmStatic
        fun show(activity: Activity, lat: Double, lng: Double, toolBoxInterface: ToolBoxInterface): AlertDialog {
            val binding = DialogLocationSearchBinding.inflate(activity.layoutInflater)
            binding.spinnerLocationSearchLat.adapter = ArrayAdapter(activity,
                    android.R.layout.simple_spinner_dropdown_item, arrayOf("N", "S"))
            binding.spinnerLocationSearchLng.adapter = ArrayAdapter(activity,
                    android.R.layout.simple_spinner_dropdown_item, arrayOf("E", "W"))
            // Index 1 is S or W, chosen for a negative coordinate, while the DMS fields get the
            // absolute value.
            binding.spinnerLocationSearchLat.setSelection(if (lat < 0) 1 else 0)
            binding.spinnerLocationSearchLng.setSelection(if (lng < 0) 1 else 0)
            fillDms(abs(lat), binding.editTextLocationSearchLatDegree, binding.editTextLocationSearchLatMinute,
                    binding.editTextLocationSearchLatSecond)
            fillDms(abs(lng), binding.editTextLocationSearchLngDegree, binding.editTextLocationSearchLngMinute,
                    binding.editTextLocationSearchLngSecond)
            // The decimal fields stay empty and show the current values only as hints, so OK
            // without typing falls through to the prefilled DMS fields.
            binding.textInputLayoutLocationSearchLat.hint = lat.toString()
            binding.textInputLayoutLocationSearchLng.hint = lng.toString()

            // The positive button gets a null listener here and a real one after show, so an
            // invalid entry can keep the dialog open.
            val dialog = AlertDialog.Builder(activity)
                    .setTitle(R.string.toolbox_location_search)
                    .setView(binding.root)
                    .setPositiveButton(R.string.ok, null)
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            // getButton works only after show, which is why this listener is attached last.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val position = readPosition(binding)
                if (position == null) {
                    // The error always appears on the latitude field, even when only the longitude
                    // is wrong.
                    binding.textInputLayoutLocationSearchLat.error = activity.getString(R.string.location_search_invalid)
                    return@setOnClickListener
                }
                dialog.dismiss()
                toolBoxInterface.doLocationSearch(position[0], position[1])
            }
            return dialog
        }

        /**
         * Splits into whole degrees, minutes and rounded seconds, carrying 60 upward. For example,
         * 23.5 gives 23, 30, 0, and 23.99999 gives 59' 60" before the carries turn it into 24, 0,
         * 0.
         */
        private fun fillDms(value: Double, degree: EditText, minute: EditText, second: EditText) {
            var d = value.toInt()
            val minutes = (value - d) * 60
            var m = minutes.toInt()
            var s = Math.round((minutes - m) * 60).toInt()
            if (s == 60) {
                s = 0
                m++
            }
            if (m == 60) {
                m = 0
                d++
            }
            degree.setText(d.toString())
            minute.setText(m.toString())
            second.setText(s.toString())
        }

        /** The typed position as {lat, lng}, or null when it is missing or out of range. */
        internal fun readPosition(binding: DialogLocationSearchBinding): DoubleArray? {
            try {
                var lat: Double
                var lng: Double
                val latText = binding.textInputEditTextLocationSearchLat.text.toString().trim()
                val lngText = binding.textInputEditTextLocationSearchLng.text.toString().trim()
                // Both decimal fields must be filled; if only one is, that text is ignored and the
                // DMS fields are used.
                if (latText.isNotEmpty() && lngText.isNotEmpty()) {
                    lat = latText.toDouble()
                    lng = lngText.toDouble()
                } else {
                    lat = dms(binding.editTextLocationSearchLatDegree, binding.editTextLocationSearchLatMinute,
                            binding.editTextLocationSearchLatSecond)
                    lng = dms(binding.editTextLocationSearchLngDegree, binding.editTextLocationSearchLngMinute,
                            binding.editTextLocationSearchLngSecond)
                    // The sign comes only from the spinners, so a negative typed degree value is
                    // rejected. So is dms's -1 for bad minutes or seconds.
                    if (lat < 0 || lng < 0) return null
                    if (binding.spinnerLocationSearchLat.selectedItemPosition == 1) lat = -lat
                    if (binding.spinnerLocationSearchLng.selectedItemPosition == 1) lng = -lng
                }
                // Checks both paths; for example, 91 typed as decimal latitude gives null.
                if (abs(lat) > 90 || abs(lng) > 180) return null
                return doubleArrayOf(lat, lng)
            } catch (e: NumberFormatException) {
                return null
            }
        }

        /**
         * Empty minutes or seconds count as 0; degrees are required. For example, 23, 30, 36 gives
         * 23 + 0.5 + 0.01 = 23.51.
         */
        private fun dms(degree: EditText, minute: EditText, second: EditText): Double {
            val d = degree.text.toString().trim().toDouble()
            val mText = minute.text.toString().trim()
            val sText = second.text.toString().trim()
            val m = if (mText.isEmpty()) 0.0 else mText.toDouble()
            val s = if (sText.isEmpty()) 0.0 else sText.toDouble()
            // -1 marks bad minutes or seconds; readPosition treats any negative result as invalid.
            if (m < 0 || m >= 60 || s < 0 || s >= 60) return -1.0
            return d + m / 60 + s / 3600
        }
    }
}
