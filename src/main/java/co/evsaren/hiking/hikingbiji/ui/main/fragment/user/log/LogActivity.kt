/*
 * Lists the files in the log directory and lets the user share or delete one of them. onCreate
 * connects the RecyclerView to a LogAdapter whose click callback opens a bottom sheet for the
 * tapped file. The sheet's actions call shareFile or deleteFile, and a successful delete calls
 * loadFiles again so the adapter gets the new list. The adapter must be assigned before loadFiles
 * runs, because loadFiles writes into it.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.log

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.HikingBijiApplication
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.databinding.ActivityLogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File

class LogActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLogBinding
    private lateinit var adapter: LogAdapter
    private lateinit var recycleView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.dd("LogActivity onCreate")

        binding = ActivityLogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imageViewLogBack.setOnClickListener {
            onBackPressed()
        }

        recycleView = findViewById(R.id.recyclerView_log_content)
        recycleView.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty and gets the real list from loadFiles right after. Each tapped
        // item hands its File to showBottomSheetMenu.
        adapter = LogAdapter(emptyList()) { selectedFile ->
            showBottomSheetMenu(selectedFile)
        }
        recycleView.adapter = adapter

        loadFiles()

    }

    private fun loadFiles() {
        // listFiles returns null when the path is not a readable directory, so a missing log
        // folder shows an empty list instead of crashing. The order is whatever the file system
        // returns, because nothing sorts it.
        val files = File(LogUtil.LOG_PATH).listFiles()?.toList() ?: emptyList()
        adapter.updateFiles(files)
    }

    private fun shareFile(file: File) {
        LogUtil.dd("LogActivity shareFile: ${file.name}")
        if (file.exists()) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                // The FileProvider authority is the package name plus ".provider", so it has to
                // match a provider declared with that authority, or getUriForFile throws
                // IllegalArgumentException.
                putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@LogActivity, HikingBijiApplication.getInstance().packageName + ".provider", file))
            }
            startActivity(Intent.createChooser(intent, "Upload Log"))
        } else {
            LogUtil.d("LogActivity shareFile: ${file.name} not exist")
        }
    }

    private fun deleteFile(file: File) {
        LogUtil.dd("LogActivity deleteFile: ${file.name}")
        // delete returns false instead of throwing when the file cannot be removed, and that picks
        // the error toast. The list is reloaded only on success.
        if (file.delete()) {
            Toast.makeText(this, "File deleted", Toast.LENGTH_SHORT).show()
            loadFiles() // Reload after deletion
        } else {
            Toast.makeText(this, "Error deleting file", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showBottomSheetMenu(selectedFile: File) {
        // Create the BottomSheetDialog
        val bottomSheetDialog = BottomSheetDialog(this)
        // The view is inflated with a null parent because setContentView below makes the dialog
        // its container.
        val bottomSheetView = LayoutInflater.from(this).inflate(R.layout.dialog_log, null)

        // Get references to the TextViews
        val shareView = bottomSheetView.findViewById<TextView>(R.id.textView_logShare)
        val deleteView = bottomSheetView.findViewById<TextView>(R.id.textView_logDelete)
        val cancelView = bottomSheetView.findViewById<TextView>(R.id.textView_logCancel)

        // Set listeners for each TextView
        shareView.setOnClickListener {
            // Both actions dismiss the sheet after they run, so a failed share or delete still
            // closes it.
            shareFile(selectedFile)
            bottomSheetDialog.dismiss() // Close the dialog
        }

        deleteView.setOnClickListener {
            deleteFile(selectedFile)
            bottomSheetDialog.dismiss() // Close the dialog
        }

        cancelView.setOnClickListener {
            bottomSheetDialog.dismiss() // Close the dialog
        }

        // Set the content view and show the BottomSheetDialog
        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.show()
    }

}
