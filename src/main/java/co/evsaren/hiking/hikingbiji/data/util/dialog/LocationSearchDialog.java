package co.evsaren.hiking.hikingbiji.data.util.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface;
import co.evsaren.hiking.hikingbiji.databinding.DialogLocationSearchBinding;

/**
 * Asks for a position, either as decimal degrees or as degrees/minutes/seconds with N/S and E/W (filled in
 * with the current position), and hands it to ToolBoxInterface.doLocationSearch. Decimal degrees win when
 * both are typed; an out-of-range position keeps the dialog open with an error.
 */
public class LocationSearchDialog {

    public static AlertDialog show(Activity activity, double lat, double lng, ToolBoxInterface toolBoxInterface) {
        DialogLocationSearchBinding binding = DialogLocationSearchBinding.inflate(activity.getLayoutInflater());
        binding.spinnerLocationSearchLat.setAdapter(new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_dropdown_item, new String[]{"N", "S"}));
        binding.spinnerLocationSearchLng.setAdapter(new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_dropdown_item, new String[]{"E", "W"}));
        binding.spinnerLocationSearchLat.setSelection(lat < 0 ? 1 : 0);
        binding.spinnerLocationSearchLng.setSelection(lng < 0 ? 1 : 0);
        fillDms(Math.abs(lat), binding.editTextLocationSearchLatDegree, binding.editTextLocationSearchLatMinute,
                binding.editTextLocationSearchLatSecond);
        fillDms(Math.abs(lng), binding.editTextLocationSearchLngDegree, binding.editTextLocationSearchLngMinute,
                binding.editTextLocationSearchLngSecond);
        binding.textInputLayoutLocationSearchLat.setHint(String.valueOf(lat));
        binding.textInputLayoutLocationSearchLng.setHint(String.valueOf(lng));

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.toolbox_location_search)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            double[] position = readPosition(binding);
            if (position == null) {
                binding.textInputLayoutLocationSearchLat.setError(activity.getString(R.string.location_search_invalid));
                return;
            }
            dialog.dismiss();
            toolBoxInterface.doLocationSearch(position[0], position[1]);
        });
        return dialog;
    }

    private static void fillDms(double value, EditText degree, EditText minute, EditText second) {
        int d = (int) value;
        double minutes = (value - d) * 60;
        int m = (int) minutes;
        int s = (int) Math.round((minutes - m) * 60);
        if (s == 60) {
            s = 0;
            m++;
        }
        if (m == 60) {
            m = 0;
            d++;
        }
        degree.setText(String.valueOf(d));
        minute.setText(String.valueOf(m));
        second.setText(String.valueOf(s));
    }

    /** The typed position as {lat, lng}, or null when it is missing or out of range. */
    static double[] readPosition(DialogLocationSearchBinding binding) {
        try {
            double lat, lng;
            String latText = String.valueOf(binding.textInputEditTextLocationSearchLat.getText()).trim();
            String lngText = String.valueOf(binding.textInputEditTextLocationSearchLng.getText()).trim();
            if (!latText.isEmpty() && !lngText.isEmpty()) {
                lat = Double.parseDouble(latText);
                lng = Double.parseDouble(lngText);
            } else {
                lat = dms(binding.editTextLocationSearchLatDegree, binding.editTextLocationSearchLatMinute,
                        binding.editTextLocationSearchLatSecond);
                lng = dms(binding.editTextLocationSearchLngDegree, binding.editTextLocationSearchLngMinute,
                        binding.editTextLocationSearchLngSecond);
                if (lat < 0 || lng < 0) return null;
                if (binding.spinnerLocationSearchLat.getSelectedItemPosition() == 1) lat = -lat;
                if (binding.spinnerLocationSearchLng.getSelectedItemPosition() == 1) lng = -lng;
            }
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) return null;
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double dms(EditText degree, EditText minute, EditText second) {
        double d = Double.parseDouble(degree.getText().toString().trim());
        String mText = minute.getText().toString().trim();
        String sText = second.getText().toString().trim();
        double m = mText.isEmpty() ? 0 : Double.parseDouble(mText);
        double s = sText.isEmpty() ? 0 : Double.parseDouble(sText);
        if (m < 0 || m >= 60 || s < 0 || s >= 60) return -1;
        return d + m / 60 + s / 3600;
    }
}
