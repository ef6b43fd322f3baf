/*
 * Builds the certificate form: one row per GetCertificateField, shown either as an editable text
 * box or as a file-name label with a pick button. Each row's answer lives in a Field kept per
 * position and collected in fields, which getField hands back. A pick button records which label
 * and photo slot are pending and starts an ACTION_OPEN_DOCUMENT picker with request code 1015. The
 * host must then call setImage with the chosen path, which fills that photo slot and shows the
 * file name. Changing the label fires its watcher, so the row's Field ends up holding the file
 * name while photoPathList holds the full path.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.createcertificate

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.webService.createcertificate.Field
import co.evsaren.hiking.hikingbiji.data.webService.getcertificatefield.GetCertificateField

import com.jakewharton.rxbinding4.view.clicks

import java.io.File
import java.util.concurrent.TimeUnit

class CreateCertificateAdapter(
    private val activity: Activity,
    private val getCertificateFields: ArrayList<GetCertificateField>
) : RecyclerView.Adapter<CreateCertificateAdapter.ViewHolder>() {
    private val TAG = CreateCertificateAdapter::class.simpleName
    /**
     * Label of the image row whose pick is pending; null when no pick is pending, which makes
     * setImage do nothing.
     */
    private var choseFileText: TextView? = null
    /**
     * Full image paths, one slot per image row, appended with "" the first time that row is bound;
     * slot order follows first-bind order, not row position.
     */
    val photoPathList: ArrayList<String> = ArrayList()
    /**
     * Index into photoPathList for the pending pick, or -1 when none is pending; set together with
     * choseFileText.
     */
    private var chosePathPosition = -1
    /**
     * Fields in the order their rows were first bound; a row that has never been bound has no
     * entry here yet.
     */
    private val fields: ArrayList<Field> = ArrayList()
    /**
     * Keeps one Field per adapter position so text typed into a row survives when its view is
     * recycled and rebound.
     */
    private val fieldByPosition = HashMap<Int, Field>()
    /**
     * Maps an image row's position to its slot in photoPathList, so rebinding reuses the slot
     * instead of appending another.
     */
    private val photoSlotByPosition = HashMap<Int, Int>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var constraintLayout_create_certificate_frame: ConstraintLayout =
            itemView.findViewById(R.id.constraintLayout_create_certificate_frame)
        var textView_create_certificate_title: TextView =
            itemView.findViewById(R.id.textView_create_certificate_title)
        var editText_create_certificate_input: EditText =
            itemView.findViewById(R.id.editText_create_certificate_input)
        var textView_create_certificate_input: TextView =
            itemView.findViewById(R.id.textView_create_certificate_input)
        var button_create_certificate_input: Button =
            itemView.findViewById(R.id.button_create_certificate_input)
        // Watchers attached by the last bind, kept so the next bind can detach them before reusing
        // the views.
        var textWatcher: TextWatcher? = null
        var imageWatcher: TextWatcher? = null
    }

    /**
     * Returns the live list, not a copy; edits made later through the rows still change the Field
     * objects in it.
     */
    fun getField(): ArrayList<Field> {
        return fields
    }

    /**
     * Only acts while a pick is pending. It stores the full path in the recorded slot, shows just
     * the last "/" segment (for example "/sdcard/DCIM/a.jpg" shows "a.jpg"), then clears the
     * pending state so a second call is ignored.
     */
    fun setImage(imagePath: String) {
        if (choseFileText != null && chosePathPosition != -1) {
            val file = File(imagePath)
            photoPathList[chosePathPosition] = imagePath
            // Setting the label text fires imageWatcher, which copies the file name into that
            // row's Field.value.
            choseFileText!!.text = imagePath.split("/").last().toString()
            choseFileText = null
            chosePathPosition = -1
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_create_certificate, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return getCertificateFields.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // On the first bind of a position this creates an empty Field with the row's setId and
        // adds it to fields; later binds reuse it.
        val field = fieldByPosition.getOrPut(position) {
            Field(getCertificateFields[position].setId, "").also { fields.add(it) }
        }

        holder.textView_create_certificate_title.text =
            getCertificateFields[position].fieldDescribe
        if (getCertificateFields[position].type == "customText") {
            holder.editText_create_certificate_input.visibility = View.VISIBLE
            holder.textView_create_certificate_input.visibility = View.GONE
            holder.button_create_certificate_input.visibility = View.GONE
            // Detach this holder's previous watcher first. Otherwise the setText below, and later
            // typing, would also write into the Field of the row this view showed before.
            holder.textWatcher?.let { holder.editText_create_certificate_input.removeTextChangedListener(it) }
            // Restores the saved answer after the old watcher is gone, so the restore does not
            // overwrite another row's value.
            holder.editText_create_certificate_input.setText(field.value)
            holder.editText_create_certificate_input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    Log.d(TAG, "p0.toString(): $p0")
                    field.value = p0.toString()
                }
            }.also { holder.textWatcher = it })
        } else if (getCertificateFields[position].type == "image") {
            // The first bind of an image row reserves a new "" slot. For example, if image rows 3
            // and 1 are bound in that order, row 3 gets slot 0 and row 1 gets slot 1.
            val imagePosition = photoSlotByPosition.getOrPut(position) {
                photoPathList.add("")
                photoPathList.size - 1
            }
            holder.editText_create_certificate_input.visibility = View.GONE
            holder.textView_create_certificate_input.visibility = View.VISIBLE
            holder.button_create_certificate_input.visibility = View.VISIBLE
            // throttleFirst lets through only the first tap in any one-second window, so a quick
            // double tap opens one picker.
            holder.button_create_certificate_input.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe{

                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                // Records the label and slot that setImage must fill when the picker result comes
                // back.
                choseFileText = holder.textView_create_certificate_input
                chosePathPosition = imagePosition
                intent.type = "image/*"
                ActivityCompat.startActivityForResult(activity, intent, 1015, null)
            }
            // Same reason as the text row: drop the watcher bound to this view's previous row
            // before restoring this row's text.
            holder.imageWatcher?.let { holder.textView_create_certificate_input.removeTextChangedListener(it) }
            holder.textView_create_certificate_input.text = field.value
            holder.textView_create_certificate_input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    Log.d(TAG, "p0.toString(): $p0")
                    field.value = p0.toString()
                }
            }.also { holder.imageWatcher = it })
        }
    }
}
