/*
 * On an error signal, dismisses the dialog held in the shared reference if one is set and still
 * showing; the error itself is not used.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse

import android.app.AlertDialog

import io.reactivex.rxjava3.functions.Consumer

import kotlin.jvm.internal.Ref

class DismissDialogConsumer(
    private val dialog: Ref.ObjectRef<AlertDialog>
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        dialog.element?.run {
            if (isShowing) dismiss()
        }
    }
}
