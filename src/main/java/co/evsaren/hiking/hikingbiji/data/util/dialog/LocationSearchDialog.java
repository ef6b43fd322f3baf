package co.evsaren.hiking.hikingbiji.data.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface;
import co.evsaren.hiking.hikingbiji.databinding.DialogLocationSearchBinding;

/**
 * Asks for a coordinate, either in decimal degrees or in degrees/minutes/seconds with N/S and E/W,
 * starting from the given position, and hands it to the listener's doLocationSearch.
 */
public class LocationSearchDialog {

    public static AlertDialog show(Context context, double lat, double lng, ToolBoxInterface listener) {
        DialogLocationSearchBinding binding = DialogLocationSearchBinding.inflate(LayoutInflater.from(context));
        binding.textInputEditTextLocationSearchLat.setText(String.valueOf(lat));
        binding.textInputEditTextLocationSearchLng.setText(String.valueOf(lng));
        binding.spinnerLocationSearchLat.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, new String[]{"N", "S"}));
        binding.spinnerLocationSearchLng.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, new String[]{"E", "W"}));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(binding.getRoot())
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    try {
                        double searchLat;
                        double searchLng;
                        if (isFilled(binding.editTextLocationSearchLatDegree) && isFilled(binding.editTextLocationSearchLngDegree)) {
                            searchLat = dms(binding.editTextLocationSearchLatDegree, binding.editTextLocationSearchLatMinute, binding.editTextLocationSearchLatSecond)
                                    * (binding.spinnerLocationSearchLat.getSelectedItemPosition() == 1 ? -1 : 1);
                            searchLng = dms(binding.editTextLocationSearchLngDegree, binding.editTextLocationSearchLngMinute, binding.editTextLocationSearchLngSecond)
                                    * (binding.spinnerLocationSearchLng.getSelectedItemPosition() == 1 ? -1 : 1);
                        } else {
                            searchLat = Double.parseDouble(String.valueOf(binding.textInputEditTextLocationSearchLat.getText()).trim());
                            searchLng = Double.parseDouble(String.valueOf(binding.textInputEditTextLocationSearchLng.getText()).trim());
                        }
                        if (Math.abs(searchLat) > 90 || Math.abs(searchLng) > 180) throw new NumberFormatException();
                        listener.doLocationSearch(searchLat, searchLng);
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, R.string.error_occurred_please_try_later, Toast.LENGTH_SHORT).show();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    private static boolean isFilled(EditText editText) {
        return editText.getText().toString().trim().length() > 0;
    }

    private static double dms(EditText degree, EditText minute, EditText second) {
        return number(degree) + number(minute) / 60 + number(second) / 3600;
    }

    private static double number(EditText editText) {
        String text = editText.getText().toString().trim();
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }
}
