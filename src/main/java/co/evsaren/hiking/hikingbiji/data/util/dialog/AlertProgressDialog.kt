/*
 * Building an instance shows the dialog at once through the static show, which keeps the
 * AlertDialog it returns. dismiss closes it only while it is showing, so a second call does
 * nothing. Java callers can use show directly through @JvmStatic and dismiss the returned dialog
 * themselves.
 */
package co.evsaren.hiking.hikingbiji.data.util.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater

import co.evsaren.hiking.hikingbiji.databinding.DialogAlertprogressdialogBinding

/**
 * A shown "please wait" dialog: a title, a message and a spinning progress bar.
 */
class AlertProgressDialog(context: Context, title: String?, message: String?, cancelable: Boolean) {
    /**
     * Filled during construction, so the dialog is already on screen when the constructor returns.
     */
    private val dialog: AlertDialog = show(context, title, message, cancelable)

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, title: String?, message: String?, cancelable: Boolean): AlertDialog {
            val binding = DialogAlertprogressdialogBinding.inflate(LayoutInflater.from(context))
            binding.textViewAlertprogressdialogTitle.text = title
            binding.textViewAlertprogressdialogMessage.text = message
            // Null title or message leaves that text view empty. With cancelable false, back and
            // outside touches don't close it.
            val alertDialog = AlertDialog.Builder(context)
                    .setView(binding.root)
                    .setCancelable(cancelable)
                    .create()
            alertDialog.show()
            return alertDialog
        }
    }
}
