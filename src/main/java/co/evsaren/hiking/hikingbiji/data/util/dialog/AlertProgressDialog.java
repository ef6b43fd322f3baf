package co.evsaren.hiking.hikingbiji.data.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;

import co.evsaren.hiking.hikingbiji.databinding.DialogAlertprogressdialogBinding;

/**
 * A shown "please wait" dialog: a title, a message and a spinning progress bar.
 */
public class AlertProgressDialog {
    private final AlertDialog dialog;

    public AlertProgressDialog(Context context, String title, String message, boolean cancelable) {
        dialog = show(context, title, message, cancelable);
    }

    public static AlertDialog show(Context context, String title, String message, boolean cancelable) {
        DialogAlertprogressdialogBinding binding = DialogAlertprogressdialogBinding.inflate(LayoutInflater.from(context));
        binding.textViewAlertprogressdialogTitle.setText(title);
        binding.textViewAlertprogressdialogMessage.setText(message);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(binding.getRoot())
                .setCancelable(cancelable)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
