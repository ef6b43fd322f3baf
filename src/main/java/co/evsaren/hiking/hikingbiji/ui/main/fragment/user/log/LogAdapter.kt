/*
 * Shows each File by its name in a RecyclerView and reports a tap on a row's name through
 * onItemClick. updateFiles swaps the whole list at once, and every row is then redrawn.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.log

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import java.io.File

class LogAdapter(
    private var files: List<File>,
    private val onItemClick: (File) -> Unit
) : RecyclerView.Adapter<LogAdapter.LogViewHolder>() {

    inner class LogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logTextView: TextView = itemView.findViewById(R.id.textView_log_filename)

        fun bind(file: File) {
            logTextView.text = file.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_log, parent, false)
        return LogViewHolder(view)
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        // RecyclerView passes a position below getItemCount, which is files.size, so the index
        // stays in range.
        val file = files[position]
        holder.bind(file)
        // The listener goes on the text view, not the whole row. It is replaced on every bind, so
        // a recycled holder reports the file it now shows.
        holder.logTextView.setOnClickListener {
            onItemClick(file)  // Call the function when a log item is clicked
        }
    }

    override fun getItemCount(): Int {
        LogUtil.dd("LogAdapter getItemCount ${files.size}")
        return files.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFiles(newFiles: List<File>) {
        files = newFiles
        // With no diffing, every visible row is rebound even when only one file was removed.
        notifyDataSetChanged()
    }
}
