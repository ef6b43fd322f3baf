/*
 * Builds a screen where the user places a photo behind a frame with a record's title and stats,
 * then saves that picture to MediaStore and opens a share chooser. onCreate reads intent extras
 * and builds two copies of the same picture. One is an on-screen editor taken from the binding's
 * include layouts. The other is an invisible share layout inflated into the main container, and it
 * is what gets rendered to a bitmap. Pan and pinch gestures change the shared matrix fields on the
 * editor photo, and doSharePhoto rescales that matrix onto the share copy. The setPhoto and
 * setPhotoFrame overrides always update both copies, so the two stay in step.
 */
package co.evsaren.hiking.hikingbiji.ui.imageeditor

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.ChooseSharePhotoInterface
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.MyTransformation
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.util.controller.ImageController
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtainStatus
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureState
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.PhotoFrame
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure
import co.evsaren.hiking.hikingbiji.databinding.ActivityImageEditorBinding
import co.evsaren.hiking.hikingbiji.ui.camera.ChoosePhotoFrameAdapter
import co.evsaren.hiking.hikingbiji.ui.camera.PhotoFrameInterface
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.sharephoto.TreasureAdapter
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordActivityKt
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding4.view.clicks
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The setPhoto and three setPhotoFrame overrides below are how a chosen photo or frame reaches the
 * screen. The chooser adapters built in onCreate are each given this activity twice.
 */
class ImageEditorActivity : AppCompatActivity(), PhotoFrameInterface, ChooseSharePhotoInterface {

    companion object {
        @JvmField
        val PHOTO_URIS = "photo_uris"
        @JvmField
        val RECORD_TITLE = "record_title"
        @JvmField
        val RECORD_TRAIL = "record_trail"
        @JvmField
        val TOTAL_DISTANCE = "total_distance"
        @JvmField
        val TOTAL_TIME = "total_time"
        @JvmField
        val TOTAL_UP = "total_up"
        @JvmField
        val TOTAL_DOWN = "total_down"
        @JvmField
        val MISSION_RESOURCES = "mission_resources"
        @JvmField
        val OFFLINE_MISSION_PATH = "offline_mission_path"
        @JvmField
        val TREASURE_LIST = "treasure_list"
        @JvmField
        val SHARE_STATUS = "share_status"

        /**
         * Values for the SHARE_STATUS extra. onCreate falls back to SHARE_NOW when the extra is
         * absent and passes the result on to ChooseSharePhotoAdapter.
         */
        @JvmField
        val SHARE_NOW = 0
        @JvmField
        val SHARE_AFTER = 1
    }

    /**
     * Touch mode meaning no gesture is in progress. mode starts here and returns here when a
     * second finger lifts, so MOVE events stop changing the matrix until the next ACTION_DOWN.
     */
    val NONE = 0

    /**
     * Assigned first thing in onCreate. Every build method reads from it, so none of them may run
     * earlier.
     */
    private lateinit var binding: ActivityImageEditorBinding

    /**
     * inflate is called with attachToRoot true, so this holds the returned parent container,
     * constraintLayoutImageEditorMain. The findViewById lookups therefore search the whole main
     * layout and return the first view with each id.
     */
    private lateinit var sharePhotoView: View

    /**
     * Root of the hidden share copy. doSharePhoto draws this view into the bitmap that gets saved.
     */
    private lateinit var constraintLayout_sharePhoto: ConstraintLayout
    private lateinit var imageView_sharePhoto_photo: ImageView
    private lateinit var imageView_sharePhoto_mask: ImageView

    /**
     * Stays null when onCreate finds no frame source. In that case the frame chooser list is never
     * attached.
     */
    private var choosePhotoFrameAdapter: ChoosePhotoFrameAdapter? = null
    private var chooseSharePhotoAdapter: ChooseSharePhotoAdapter? = null

    /**
     * These point into whichever include layout the last build method wired up. The rest of the
     * class reaches them with !!, so a build method must run before initPhotoView, setPhoto,
     * setPhotoFrame or onActivityResult use them.
     */
    var imageView_modulesharephoto_photo: ImageView? = null
    var imageView_modulesharephoto_mask: ImageView? = null
    var textView_modulesharephoto_title: TextView? = null
    var textView_modulesharephoto_totalDistance: TextView? = null
    var textView_modulesharephoto_totalTime: TextView? = null
    var textView_modulesharephoto_totalUp: TextView? = null
    var textView_modulesharephoto_totalDown: TextView? = null

    /**
     * Assigned only by buildImadgeEditorFrame, which scales its height and sets its adapter.
     */
    var recyclerView_modulesharephotomission_treasure: RecyclerView? = null
    var textView_modulesharephotomission_treasure: TextView? = null
    var imageView_modulesharephotomission_treasure: ImageView?
        = null

    /**
     * true while the background-photo chooser is visible and false while the frame chooser is. The
     * change button flips it.
     */
    private var isShowImageList = true
    private var shareStatus = SHARE_NOW
    /**
     * The values from here to recordTrail are filled from intent extras in onCreate. A missing
     * extra becomes an empty list or empty string, never null.
     */
    private var photoUris: ArrayList<String> = arrayListOf()
    private var totalDistance = ""
    private var totalTime = ""
    private var totalUp = ""
    private var totalDown = ""
    private var recordTitle = ""
    private var recordTrail = ""
    /**
     * Non-null when a mission's online resources were passed in. It then takes priority as the
     * source of frames and of the default photo.
     */
    private var getMissionResources: GetMissionResources? = null
    private var treasureList: List<Treasure> = arrayListOf()
    /**
     * The path segment two places after the one containing MISSION_RESOURCE in offlineMissionPath.
     * The directory-building loops stop at this segment.
     */
    private var mission_title = ""

    private val TAG = ImageEditorActivity::class.simpleName

    /**
     * A non-empty value sends frame and default-photo lookup to the local mission directory
     * instead of the online resources or the preferences.
     */
    private var offlineMissionPath : String ?= null //if null then not offline mode

    //照片移動縮放參數
    private val MAX_ZOOM = 3f
    /**
     * Bounds on the matrix's MSCALE_X. The zoom branch of the touch listener compares against them
     * before it applies a scale.
     */
    private val MIN_ZOOM = 0.5f
    /**
     * matrix is the live image matrix of the editor photo. savedMatrix is a snapshot taken when a
     * gesture starts. Each MOVE rebuilds matrix from the snapshot, so deltas measured from the
     * gesture start never accumulate. setPhoto resets both.
     */
    var matrix = Matrix()
    var savedMatrix = Matrix()

    // 不同狀態的表示：
    val DRAG = 1      //拖動
    /**
     * Together with NONE these are the only values mode takes. ZOOM is set only when two fingers
     * start far enough apart.
     */
    val ZOOM = 2      //縮放

    var mode = NONE

    // 記錄開始時候的座標點
    var start = PointF()

    // 記錄兩個手指同時觸摸螢幕的中心點
    var mid = PointF()
    /**
     * Finger spacing at the moment the second pointer went down. During ZOOM, the current spacing
     * divided by this gives the scale factor.
     */
    var oldDist = 1f

    // 產生照片編輯畫面
    // ================================================================================

    // 任務模式
    private fun buildImadgeEditorFrame(    recordTitle: String,
                                           totalDistance: String,
                                           totalTime: String,
                                           totalUp: String,
                                           totalDown: String,
                                           treasureList: List<Treasure>
    ){
        // The mission include supplies the editor copy. Its views are stored in the shared fields
        // so initPhotoView and the callbacks can reach them.
        val includeImageEditorMission = binding.includeImageEditorMission

        imageView_modulesharephoto_photo = includeImageEditorMission.imageViewModuleImageEditorMissionPhoto
        imageView_modulesharephoto_mask = includeImageEditorMission.imageViewModuleImageEditorMissionMask
        textView_modulesharephoto_title = includeImageEditorMission.textViewModuleImageEditorMissionTitle
        textView_modulesharephoto_totalDistance = includeImageEditorMission.textViewModuleImageEditorMissionTotalDistance
        textView_modulesharephoto_totalTime = includeImageEditorMission.textViewModuleImageEditorMissionTotalTime
        textView_modulesharephoto_totalUp = includeImageEditorMission.textViewModuleImageEditorMissionTotalUp
        textView_modulesharephoto_totalDown = includeImageEditorMission.textViewModuleImageEditorMissionTotalDown
        recyclerView_modulesharephotomission_treasure = includeImageEditorMission.recyclerViewModuleImageEditorMissionTreasure

        val textViewModuleImageEditorMissionTitleDistance = includeImageEditorMission.textViewModuleImageEditorMissionTitleDistance

        val textViewModuleImageEditorMissionTitleTime = includeImageEditorMission.textViewModuleImageEditorMissionTitleTime


        // Queued on the root so that it runs after layout, when root.width holds a measured value.
        // Read earlier, the width would be 0 and every scaled size would collapse to zero.
        includeImageEditorMission.root.post{


            // Example: a root 1080px wide gives 1080 / 1280 = 0.84375, so a 40px text becomes
            // 33.75px. Each size below is scaled exactly once, by this one posted block.
            val ratio = includeImageEditorMission.root.width.toFloat() / 1280.0f


            // textSize returns pixels, so setting with COMPLEX_UNIT_PX keeps the unit and applies
            // only the ratio.
            textView_modulesharephoto_totalDistance!!.setTextSize(TypedValue.COMPLEX_UNIT_PX,textView_modulesharephoto_totalDistance!!.textSize * ratio)
            textViewModuleImageEditorMissionTitleDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX,textViewModuleImageEditorMissionTitleDistance.textSize * ratio )

            textView_modulesharephoto_totalTime!!.setTextSize(TypedValue.COMPLEX_UNIT_PX,textView_modulesharephoto_totalTime!!.textSize * ratio)
            textViewModuleImageEditorMissionTitleTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,textViewModuleImageEditorMissionTitleTime.textSize * ratio)

            textView_modulesharephoto_totalUp!!.setTextSize(TypedValue.COMPLEX_UNIT_PX,textView_modulesharephoto_totalUp!!.textSize * ratio)

            textView_modulesharephoto_totalDown!!.setTextSize(TypedValue.COMPLEX_UNIT_PX,textView_modulesharephoto_totalDown!!.textSize * ratio)

            // The height is read from the same params object and written back scaled. For example,
            // 100px at ratio 0.5 becomes 50px.
            val treasureRecyclerViewLayoutParam = recyclerView_modulesharephotomission_treasure!!.layoutParams
            treasureRecyclerViewLayoutParam.height =  (recyclerView_modulesharephotomission_treasure!!.layoutParams.height * ratio).toInt()

            textView_modulesharephoto_title!!.setTextSize(TypedValue.COMPLEX_UNIT_PX,textView_modulesharephoto_title!!.textSize * ratio)


            // Built inside the posted block because TreasureAdapter needs the same width-based
            // ratio as the text.
            val treasureObtainStatus = initTreasureObtainStatus(treasureList)

            // The third argument repeats the width / 1280 ratio, so treasure items scale in step
            // with the text around them.
            val treasureAdapter = TreasureAdapter(
                this,
                treasureObtainStatus.treasureObtainList,
                includeImageEditorMission.root.width.toFloat() / 1280.0f
            )

            val treasureLayoutManager = RecyclerViewNoBugLinearLayoutManager(this)
            treasureLayoutManager.orientation = RecyclerView.HORIZONTAL

            // A horizontal list of one entry per distinct treasure image, produced by
            // initTreasureObtainStatus.
            recyclerView_modulesharephotomission_treasure!!.setHasFixedSize(true)
            recyclerView_modulesharephotomission_treasure!!.layoutManager = treasureLayoutManager
            recyclerView_modulesharephotomission_treasure!!.adapter = treasureAdapter

        }

        // The texts are set right away, before the posted block runs. That block later changes
        // only their sizes, so the content is already in place.
        textView_modulesharephoto_title!!.text = recordTitle
        textView_modulesharephoto_totalDistance!!.text = totalDistance
        textView_modulesharephoto_totalTime!!.text = totalTime
        textView_modulesharephoto_totalUp!!.text = totalUp
        textView_modulesharephoto_totalDown!!.text = totalDown


        // This must come after the photo field is assigned above, because the listener is attached
        // to that view.
        initPhotoView()

        // Revealed only after every field is wired, so the confirm button cannot fire against a
        // half-built layout.
        binding.materialButtonImageEditorConfirm.isClickable = true
        includeImageEditorMission.root.visibility = View.VISIBLE
        binding.constraintLayoutImageEditorMain.visibility = View.VISIBLE
    }

    /**
     * A variant of the editor builder that uses the normal include, has no treasure list, and
     * loads the background from preferences. onCreate as written calls the mission builder in both
     * branches.
     */
    private fun buildImageEditorNormal(
        recordTitle:String,
        totalDistance: String,
        totalTime:String,
        totalUp:String,
        totalDown:String
    ){
        // The views of the normal include replace the shared editor fields.
        val includeImageEditorNormal = binding.includeImageEditorNormal

        imageView_modulesharephoto_photo = includeImageEditorNormal.imageViewModuleImageEditorNormalPhoto

        imageView_modulesharephoto_mask = includeImageEditorNormal.imageViewModuleImageEditorNormalMask
        textView_modulesharephoto_title = includeImageEditorNormal.textViewModuleImageEditorNormalTitle

        textView_modulesharephoto_totalDistance = includeImageEditorNormal.textViewModuleImageEditorNormalTotalDistance
        textView_modulesharephoto_totalTime = includeImageEditorNormal.textViewModuleImageEditorNormalTotalTime
        textView_modulesharephoto_totalUp = includeImageEditorNormal.textViewModuleImageEditorNormalTotalUp
        textView_modulesharephoto_totalDown = includeImageEditorNormal.textViewModuleImageEditorNormalTotalDown

        val textViewModuleImageEditorNormalTitleDistance = includeImageEditorNormal.textViewModuleImageEditorNormalTitleDistance
        val textViewModuleImageEditorNormalTitleTime = includeImageEditorNormal.textViewModuleImageEditorNormalTitleTime
        val textViewModuleImageEditorNormalTitleUp = includeImageEditorNormal.textViewModuleImageEditorNormalTitleUp
        val textViewModuleImageEditorNormalTitleDown = includeImageEditorNormal.textViewModuleImageEditorNormalTitleDown

        // Runs after layout for the same reason as in the mission builder. Here the title box's
        // width and height are scaled as well as the text sizes.
        includeImageEditorNormal.root.post{


            val ratio = includeImageEditorNormal.root.width.toFloat() / 1280.0f

            // Example: a title box 400px wide at ratio 0.5 becomes 200px, using the same width /
            // 1280 ratio as the text.
            textView_modulesharephoto_title!!.layoutParams.width = (textView_modulesharephoto_title!!.layoutParams.width * ratio).toInt()
            textView_modulesharephoto_title!!.layoutParams.height = (textView_modulesharephoto_title!!.layoutParams.height * ratio).toInt()

            textView_modulesharephoto_totalTime!!.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textView_modulesharephoto_totalTime!!.textSize * ratio
            )

            textView_modulesharephoto_totalDistance!!.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textView_modulesharephoto_totalDistance!!.textSize * ratio
            )


            textView_modulesharephoto_totalUp!!.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textView_modulesharephoto_totalUp!!.textSize * ratio
            )

            textView_modulesharephoto_totalDown!!.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textView_modulesharephoto_totalDown!!.textSize * ratio
            )

            textViewModuleImageEditorNormalTitleDistance.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textViewModuleImageEditorNormalTitleDistance.textSize * ratio
            )

            textViewModuleImageEditorNormalTitleTime.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textViewModuleImageEditorNormalTitleTime.textSize * ratio
            )

            textViewModuleImageEditorNormalTitleUp.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textViewModuleImageEditorNormalTitleUp.textSize * ratio
            )

            textViewModuleImageEditorNormalTitleDown.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textViewModuleImageEditorNormalTitleDown.textSize * ratio
            )
        }


        // Set before the posted scaling runs, exactly as in the mission builder.
        textView_modulesharephoto_title!!.text = recordTitle
        textView_modulesharephoto_totalDistance!!.text = totalDistance
        textView_modulesharephoto_totalTime!!.text = totalTime
        textView_modulesharephoto_totalUp!!.text = totalUp
        textView_modulesharephoto_totalDown!!.text = totalDown

        // Attaches pan and zoom to the normal include's photo view, which was just assigned.
        initPhotoView()

        /* set background image */
        val sharedPreferences = getSharedPreferences(
            "BijiNoteDefaultPhotoBackgroundImageInfo",
            MODE_PRIVATE
        )

        // The stored value is treated as a path. Only its last segment is used, resolved against
        // the app's files directory.
        val path = sharedPreferences.getString("BijiNoteDefaultPhotoBackgroundImage", "") ?:""
        // Example: "/a/b/bg.jpg" gives lastIndexOf 3, so the result is "bg.jpg". A value without a
        // slash gives -1 + 1 = 0 and is kept whole.
        val fileName = path.substring(path.lastIndexOf("/") + 1)
        val imageFile = File(filesDir, fileName)
        Log.d(TAG, "buildImageEditorNormal: imageFile.path: ${imageFile.absolutePath}")

        // The editor photo starts with this stored background until setPhoto replaces it.
        Glide.with(this)
            .load(imageFile)
            .into(imageView_modulesharephoto_photo!!).waitForLayout()

        binding.materialButtonImageEditorConfirm.isClickable = true
        includeImageEditorNormal.root.visibility = View.VISIBLE
        binding.constraintLayoutImageEditorMain.visibility = View.VISIBLE
    }

    /**
     * Builds the hidden share copy for mission mode. It mirrors the editor's texts and treasures
     * but is not scaled, and doSharePhoto renders it.
     */
    private fun buildSharePhotoFrame(
        recordTitle: String,
        totalDistance: String,
        totalTime: String,
        totalUp: String,
        totalDown: String,
        treasureList: List<Treasure>
    ) {

        // 任務模式
        sharePhotoView = LayoutInflater.from(this)
            .inflate(R.layout.module_share_photo_mission,
                binding.constraintLayoutImageEditorMain, true)

        // Each lookup searches the main container because of how sharePhotoView was inflated. The
        // ids are the share layout's own.
        imageView_sharePhoto_photo = sharePhotoView.findViewById(R.id.imageView_modulesharephotomission_photo)
        imageView_sharePhoto_mask = sharePhotoView.findViewById(R.id.imageView_modulesharephotomission_mask)
        constraintLayout_sharePhoto = sharePhotoView.findViewById(R.id.constarinLayout_modulesharephotomission_frame)
        val textView_sharePhoto_title = sharePhotoView.findViewById<TextView>(R.id.textView_modulesharephotomission_title)
        val textView_sharePhoto_totalDistance = sharePhotoView.findViewById<TextView>(R.id.textView_modulesharephotomission_totalDistance)
        val textView_sharePhoto_totalTime = sharePhotoView.findViewById<TextView>(R.id.textView_modulesharephotomission_totalTime)
        val textView_sharePhoto_totalUp = sharePhotoView.findViewById<TextView>(R.id.textView_modulesharephotomission_totalUp)
        val textView_sharePhoto_totalDown = sharePhotoView.findViewById<TextView>(R.id.textView_modulesharephotomission_totalDown)
        val recyclerView_sharePhoto_treasure = sharePhotoView.findViewById<RecyclerView>(R.id.recyclerView_modulesharephotomission_treasure)

        // INVISIBLE rather than GONE keeps the view measured and laid out while the user cannot
        // see it.
        constraintLayout_sharePhoto.visibility = View.INVISIBLE

        textView_sharePhoto_title.text = recordTitle
        textView_sharePhoto_totalDistance.text = totalDistance
        textView_sharePhoto_totalTime.text = totalTime
        textView_sharePhoto_totalUp.text = totalUp
        textView_sharePhoto_totalDown.text = totalDown

        // The same grouping as the editor copy, but with a fixed scale of 1.0f, so treasures keep
        // their layout size in the rendered picture.
        val treasureObtainStatus = initTreasureObtainStatus(treasureList)
        val treasureAdapter = TreasureAdapter(
            this,
            treasureObtainStatus.treasureObtainList, 1.0f
        )
        val treasureLayoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        treasureLayoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView_sharePhoto_treasure.setHasFixedSize(true)
        recyclerView_sharePhoto_treasure.layoutManager = treasureLayoutManager
        recyclerView_sharePhoto_treasure.adapter = treasureAdapter
    }

    /**
     * The normal-mode share copy, built the same way as the mission one but without treasures, and
     * with the preference background loaded.
     */
    private fun buildSharePhotoNormal(
        recordTitle:String,
        totalDistance: String,
        totalTime:String,
        totalUp:String,
        totalDown:String
    ) {
        // Attached to the main container, so sharePhotoView again holds that container.
        sharePhotoView = LayoutInflater.from(this)
            .inflate(R.layout.module_share_photo3,
                binding.constraintLayoutImageEditorMain, true)

        imageView_sharePhoto_photo = sharePhotoView.findViewById(R.id.imageView_modulesharephoto3_photo)

        imageView_sharePhoto_mask = sharePhotoView.findViewById(R.id.imageView_modulesharephoto3_mask)
        constraintLayout_sharePhoto = sharePhotoView.findViewById(R.id.constarinLayout_modulesharephoto3_frame)
        val textView_sharePhoto_title = sharePhotoView.findViewById<TextView>(R.id.textView_modulesharephoto3_title)
        val textView_sharePhoto_totalDistance = sharePhotoView.findViewById<TextView>(R.id.textView_modulesharephoto3_totalDistance)
        val textView_sharePhoto_totalTime = sharePhotoView.findViewById<TextView>(R.id.textView_modulesharephoto3_totalTime)
        val textView_sharePhoto_totalUp = sharePhotoView.findViewById<TextView>(R.id.textView_modulesharephoto3_totalUp)
        val textView_sharePhoto_totalDown = sharePhotoView.findViewById<TextView>(R.id.textView_modulesharephoto3_totalDown)

        // Hidden for the same reason as in the mission share builder.
        constraintLayout_sharePhoto.visibility = View.INVISIBLE

        textView_sharePhoto_title.text = recordTitle
        textView_sharePhoto_totalDistance.text = totalDistance
        textView_sharePhoto_totalTime.text = totalTime
        textView_sharePhoto_totalUp.text = totalUp
        textView_sharePhoto_totalDown.text = totalDown

        /* set background image */
        val sharedPreferences = getSharedPreferences(
            "BijiNoteDefaultPhotoBackgroundImageInfo",
            MODE_PRIVATE
        )

        // The same lookup as in buildImageEditorNormal: the last path segment resolved inside the
        // files directory.
        val path = sharedPreferences.getString("BijiNoteDefaultPhotoBackgroundImage", "") ?: ""
        val fileName = path.substring(path.lastIndexOf("/") + 1)
        val imageFile = File(filesDir, fileName)
        Log.d(TAG, "buildImageEditorNormal: imageFile.path: ${imageFile.absolutePath}")

        // Posted so that Glide loads into the photo view after it has been laid out.
        imageView_sharePhoto_photo.post {
            Glide.with(this)
                .load(imageFile)
                .into(imageView_sharePhoto_photo).waitForLayout()
        }
    }

    // 儲存分享的照片
    // ================================================================================
    @Throws(IOException::class)
    private fun doSharePhoto() {
        // SDK above 29 writes through ContentResolver.insert with IS_PENDING. Older versions use
        // insertImage. Both branches first copy the editor's pan and zoom onto the share copy,
        // then render it.
        if(Build.VERSION.SDK_INT > 29) {
            // Works on a copy so that the editor's live matrix, and what the user sees, stay
            // unchanged.
            val tmpMatrix = Matrix(matrix)
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)

            // Example: a 1080px-wide screen gives 1280 / 1080 ≈ 1.185. A translation of dx = 100
            // gains 100 × 1.185 − 100 ≈ 18.5 from postTranslate, ending near 118.5. Only the
            // translation is multiplied; the scale entries are left as they are.
            val widthScale = 1280f / metrics.widthPixels
            val f = FloatArray(9)
            matrix.getValues(f)

            val dx = f[Matrix.MTRANS_X]
            val dy = f[Matrix.MTRANS_Y]

            tmpMatrix.postTranslate(dx * widthScale - dx, dy * widthScale - dy)
            imageView_sharePhoto_photo.imageMatrix = tmpMatrix

            // Renders the share layout, which now carries the adjusted matrix, into the bitmap
            // that gets saved.
            val bitmap = ImageController.getBitmapFromView(constraintLayout_sharePhoto)


            // The display name joins the record title with the current Date's toString. IS_PENDING
            // 1 keeps the new item hidden from other apps until it is cleared below.
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, "IMG_$recordTitle" + Calendar.getInstance().time)
                put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val resolver = applicationContext.contentResolver

            var uri: Uri? = null
            var stream: OutputStream? = null

            // If insert returns null, uri stays null. No stream is opened, nothing is written, no
            // update runs, and the share intent carries a null stream.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            stream = uri?.let { resolver.openOutputStream(it) }
            // use closes the stream when the block ends, even if compress throws.
            stream?.use { outputStream ->
                // Write data into the pending image.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }

            stream?.flush()
            stream?.close()

            // The values are cleared before IS_PENDING is set to 0, so the update touches only
            // that column and publishes the finished image.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            uri?.let { resolver.update(it, contentValues, null, null) }

            // The chooser title comes from a string resource. The receiving app gets the
            // MediaStore uri through EXTRA_STREAM.
            val shareIntent = Intent(Intent.ACTION_SEND)

            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

            startActivity(
                Intent.createChooser(
                    shareIntent,
                    getString(R.string.notification_share)
                )
            )
        }else {
            // The path for SDK 29 and below: the same matrix adjustment as above, then a one-call
            // insert.
            val tmpMatrix = Matrix(matrix)
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)

            val widthScale = 1280f / metrics.widthPixels
            val f = FloatArray(9)
            matrix.getValues(f)

            val dx = f[Matrix.MTRANS_X]
            val dy = f[Matrix.MTRANS_Y]

            tmpMatrix.postTranslate(dx * widthScale - dx, dy * widthScale - dy)
            imageView_sharePhoto_photo.imageMatrix = tmpMatrix

            val bitmap = ImageController.getBitmapFromView(constraintLayout_sharePhoto)

            // insertImage stores the bitmap and returns the new item's uri as a string. That
            // string is parsed for EXTRA_STREAM below.
            val path = MediaStore.Images.Media.insertImage(
                contentResolver, bitmap, "IMG_" + recordTitle + Calendar.getInstance().time, null
            )

            val shareIntent = Intent(Intent.ACTION_SEND)

            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))

            startActivity(
                    Intent.createChooser(
                            shareIntent,
                            getString(R.string.notification_share)
                    )
            )
        }

    }

    // 抓取預設照片位置
    // ================================================================================
    private fun getDefaultPhotoPath() : String {
        // Three sources, checked in order: the online resources' defaultShareImageUrl; then a file
        // in the offline mission directory; then the preference-stored background in the files
        // directory.
        if(getMissionResources != null) {
            return getMissionResources!!.defaultShareImageUrl ?: ""
        } else {
            // Offline mode rebuilds the mission directory by joining segments until mission_title.
            // Example: with "a/MISSION_RESOURCE/x/Peak/f" and mission_title "Peak", the result is
            // "/a/MISSION_RESOURCE/x/Peak". If no segment matches, the whole path is used.
            if(offlineMissionPath !== null && !offlineMissionPath!!.equals("")) {
                val missionPath = StringBuilder()
                // dropLastWhile removes the empty pieces that a trailing slash produces, so no
                // extra "/" is appended at the end.
                val missionPathSplit = offlineMissionPath!!.split("/").dropLastWhile { it.isEmpty() }
                for (blockOfMissionPath in missionPathSplit) {
                    missionPath.append("/$blockOfMissionPath")
                    if (blockOfMissionPath == mission_title) break
                }


                val file = File(missionPath.toString())

                // If the directory is missing, listFiles() returns null and !! throws. The catch
                // reports the error, and the method falls through to return "".
                try {
                    file.listFiles()!!.forEach {file ->
                        Log.d(TAG, "getDefaultPhotoPath: file.getName(): ${file.name}")
                        if(file.name.contains("default_share_image")) {
                            // forEach is inline, so this return leaves getDefaultPhotoPath itself
                            // with the first file whose name contains "default_share_image".
                            return file.absolutePath
                        }
                    }
                }
                catch(e: Exception) {
                    DeviceController.sendCrashlytics(e)
                    e.printStackTrace()
                }

                return ""

            } else {
                val sharedPreferences = getSharedPreferences(
                        "BijiNoteDefaultPhotoBackgroundImageInfo",
                        MODE_PRIVATE
                )

                // The "" default means getString never returns null here, so the !! cannot fail.
                val path = sharedPreferences.getString("BijiNoteDefaultPhotoBackgroundImage", "")!!
                val fileName = path.substring(path.lastIndexOf("/") + 1)
                return File(filesDir, fileName).absolutePath
            }
        }
    }

    // 照片的移動縮放
    // ================================================================================
    private fun initPhotoView() {
        // Drives pan and zoom by editing the shared matrix. Returning true consumes every event,
        // so the view keeps receiving the MOVE and POINTER events of the gesture.
        imageView_modulesharephoto_photo!!.setOnTouchListener { v, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                // The first finger snapshots the matrix and start point. Later MOVEs translate
                // relative to both.
                MotionEvent.ACTION_DOWN -> {
                    savedMatrix.set(matrix)
                    start.set(event.x, event.y)
                    mode = DRAG
                }

                // A second finger starts ZOOM only if the two are more than 10px apart. Closer
                // fingers leave the mode as DRAG, which avoids dividing by a near-zero oldDist.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    oldDist = spacing(event)
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix)
                        midPoint(mid, event)
                        mode = ZOOM
                    }
                }

                // After either finger lifts, moves are ignored until a fresh ACTION_DOWN snapshots
                // the matrix again.
                MotionEvent.ACTION_POINTER_UP -> mode = NONE

                // In DRAG, the offset is the total movement since ACTION_DOWN applied to the
                // snapshot. Example: start at (100,100) and now at (130,80) gives
                // postTranslate(30, -20).
                MotionEvent.ACTION_MOVE -> {
                    if (mode == DRAG) {
                        matrix.set(savedMatrix)
                        matrix.postTranslate(event.x - start.x, event.y - start.y)
                    } else if (mode == ZOOM) {
                        // Example: fingers that started 200px apart and are now 300px apart give
                        // scale 1.5. Spacing of 10px or less is skipped.
                        val newDist = spacing(event)
                        if (newDist > 10f) {
                            matrix.set(savedMatrix)
                            val scale = newDist / oldDist

                            // scaleX is the zoom before this move. tempScaleX, computed below on a
                            // trial copy, is the zoom this move would produce.
                            val f = FloatArray(9)
                            matrix.getValues(f)
                            val scaleX = f[Matrix.MSCALE_X]

                            val tempf = FloatArray(9)
                            val tempMatrix = Matrix()
                            tempMatrix.set(matrix)
                            tempMatrix.postScale(scale, scale, mid.x, mid.y)
                            tempMatrix.getValues(tempf)
                            val tempScaleX = tempf[Matrix.MSCALE_X]
                            Log.d(TAG, "tempScaleX: $tempScaleX")

                            // Already at a bound and trying to go further leaves the matrix as it
                            // is. Example: scaleX 3 and trial 4.5 change nothing.
                            if ((scaleX >= MAX_ZOOM && tempScaleX >= MAX_ZOOM)
                                || (scaleX <= MIN_ZOOM && tempScaleX <= MIN_ZOOM)
                            ) {

                            } else {
                                // Traced: scaleX 1, scale 1.5 gives trial 1.5, so the final else
                                // scales by 1.5. With scaleX 1 and scale 0.3, the trial is 0.3 and
                                // scale is below 0.5, so postScale(0.5) runs and the zoom becomes
                                // 0.5.
                                if (scale > MAX_ZOOM && tempScaleX >= MAX_ZOOM) {
                                    matrix.postScale(MAX_ZOOM, MAX_ZOOM, mid.x, mid.y)
                                } else if (scale < MIN_ZOOM && tempScaleX <= MIN_ZOOM) {
                                    matrix.postScale(MIN_ZOOM, MIN_ZOOM, mid.x, mid.y)
                                } else {
                                    matrix.postScale(scale, scale, mid.x, mid.y)
                                }
                            }
                        }
                    }
                    // Reapplied on every MOVE. In NONE mode this just sets the unchanged matrix
                    // again.
                    imageView_modulesharephoto_photo!!.imageMatrix = matrix
                }
            }
            true
        }
    }

    /**
     * Writes the midpoint of pointers 0 and 1 into point. point[a] = b is Kotlin's
     * indexed-assignment form of PointF.set(a, b). Example: (0,0) and (100,50) give (50,25).
     */
    private fun midPoint(point: PointF, event: MotionEvent) {
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        point[x / 2] = y / 2
    }

    /**
     * Groups treasures by jewelImgUrl in order of first appearance. Each group counts its
     * treasures and its achieved ones. Example: A achieved, B, A gives A 2 total and 1 obtained, B
     * 1 total and 0 obtained, with totalObtain 1 and totalTreasureCount 3. An empty list gives
     * zeros and an empty list.
     */
    fun initTreasureObtainStatus(treasureList: List<Treasure> ): TreasureObtainStatus {
        val treasureObtainStatus = TreasureObtainStatus(0, 0, arrayListOf())

        treasureObtainStatus.totalTreasureCount = treasureList.size

        val treasureObtainList: ArrayList<TreasureState> = arrayListOf()
        var totalObtain = 0

        for (treasure in treasureList) {
            Log.d(TAG, "initTreasureObtainStatus: treasure.tpId: ${treasure.tpId}")
            Log.d(TAG, "initTreasureObtainStatus: treasure.jewelImgUrl: ${treasure.jewelImgUrl}")
            Log.d(TAG, "initTreasureObtainStatus: treasure.jewelPath: ${treasure.jewelPath}")
            Log.d(TAG, "initTreasureObtainStatus: treasure.isAchieved: ${treasure.isAchieved}")

            // The first treasure always starts a new group. Afterwards, a linear scan looks for a
            // group with the same image url.
            if (treasureObtainList.size == 0) {
                // A new group counts this treasure once. obtainCount becomes 1 only when the
                // treasure is achieved.
                val newTreasureState = TreasureState(treasure.jewelImgUrl, 0, 1)

                if (treasure.isAchieved) {
                    newTreasureState.obtainCount = 1
                    totalObtain += 1
                }

                treasureObtainList.add(newTreasureState)
            } else {
                var isContain = false

                for (treasureState in treasureObtainList) {
                    if (treasure.jewelImgUrl == treasureState.imageUrl) {
                        isContain = true
                        treasureState.totalCount = treasureState.totalCount + 1
                        if (treasure.isAchieved) {
                            treasureState.obtainCount = treasureState.obtainCount + 1
                            totalObtain += 1
                        }

                        break
                    }
                }

                // No existing group matched, so this treasure starts one, with the same rules as
                // the first.
                if (!isContain) {
                    val newTreasureState = TreasureState(treasure.jewelImgUrl, 0, 1)

                    if (treasure.isAchieved) {
                        newTreasureState.obtainCount = 1
                        totalObtain += 1
                    }

                    treasureObtainList.add(newTreasureState)
                }
            }
        }

        // totalObtain always equals the sum of the groups' obtainCounts, because both are
        // incremented together.
        treasureObtainStatus.treasureObtainList = treasureObtainList
        treasureObtainStatus.totalObtain = totalObtain
        return treasureObtainStatus
    }

    /** 兩點的距離 */
    private fun spacing(event: MotionEvent): Float {
        // The Euclidean distance between pointers 0 and 1. Example: (0,0) and (30,40) give 50.
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * Both request codes load the resulting image into the editor copy and the share copy, using a
     * thumbnail whose fraction is worked out from the EXIF size.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode) {
            // photo taken with the camera
            1013 -> {
                // The camera branch reads the file path that the photo adapter recorded. An empty
                // path shows the error toast instead.
                if (chooseSharePhotoAdapter?.cameraPhotoPath != "") {
                    Log.d(TAG, "chooseSharePhotoAdapter?.cameraPhotoPath: ${chooseSharePhotoAdapter?.cameraPhotoPath}")
                    val cameraPhotoFilePath = chooseSharePhotoAdapter!!.cameraPhotoPath
                    val exif = ExifInterface(cameraPhotoFilePath)
                    // TAG_IMAGE_LENGTH is EXIF's name for height. Missing tags read as 0, which
                    // leads to a scale of 1.0.
                    val width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
                    val height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)

                    // Sized from the longer side. Example: 4000×3000 gives 720 / 4000 = 0.18, a
                    // 1080×1440 portrait gives 0.5, and anything at or below 720 gives 1.0.
                    val scaleSize = if(height > width) {
                        if (height > 720) 720.0f / height else 1.0f
                    }else{
                        if (width > 720) 720.0f / width else 1.0f
                    }

                    // Glide's thumbnail(float) first shows the same image at that fraction of the
                    // target size, then the full load replaces it.
                    Glide.with(this).load(chooseSharePhotoAdapter!!.cameraPhotoPath).thumbnail(scaleSize).into(imageView_modulesharephoto_photo!!).waitForLayout()
                    Glide.with(this).load(chooseSharePhotoAdapter!!.cameraPhotoPath).thumbnail(scaleSize).into(imageView_sharePhoto_photo).waitForLayout()
                }
                else {
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show()
                }
            }

            // photo picked from the gallery
            1027 -> {
                // A cancelled pick, a missing intent or a missing uri returns silently and leaves
                // the current photo in place.
                if (resultCode != Activity.RESULT_OK) return
                if (data == null) return

                val uri = data.data ?: return
                // Copies the picked content into the temp directory, so that ExifInterface and
                // Glide work from a plain file path.
                val photoFilePath = FileController.copyPhotoFile(this, uri, File(FileController.getReportTempDir(applicationContext)))
                Log.d(TAG, "onActivityResult: photoFilePath: $photoFilePath")

                try {
                    val exif = ExifInterface(photoFilePath)
                    val width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
                    val height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)

                    val scaleSize = if(height > width) {
                        if (height > 720) 720.0f / height else 1.0f
                    }else{
                        if (width > 720) 720.0f / width else 1.0f
                    }

                    Glide.with(this).load(photoFilePath).thumbnail(scaleSize).into(imageView_modulesharephoto_photo!!).waitForLayout()
                    Glide.with(this).load(photoFilePath).thumbnail(scaleSize).into(imageView_sharePhoto_photo).waitForLayout()
                }
                catch (e: Exception) {
                    // Any failure while reading EXIF or loading is reported to crash reporting and
                    // shown to the user as an error toast.
                    DeviceController.sendCrashlytics(e)
                    e.printStackTrace()
                    DeviceController.sendCrashlytics(e)
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show()
                }
            }
        }
    }


    /**
     * The order matters. Extras are read first, then both copies are built, then the buttons are
     * wired. The chooser adapters come last because they may trigger callbacks that touch both
     * copies.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        offlineMissionPath = intent.getStringExtra(OFFLINE_MISSION_PATH)

        // mission_title is the segment two places after the first one containing MISSION_RESOURCE.
        // Example: "a/MISSION_RESOURCE/x/Peak/f" gives "Peak". The path needs at least two
        // segments after that one, or the index goes out of range.
        if(offlineMissionPath != null && offlineMissionPath != "") {
            val pathSplit = offlineMissionPath!!.split("/")
            for (i in pathSplit.indices) {
                if (pathSplit[i].contains("MISSION_RESOURCE")) {
                    mission_title = pathSplit[i + 2]
                    break
                }
            }
        }

        photoUris = intent.getStringArrayListExtra(PHOTO_URIS) ?: arrayListOf()
        Log.d(TAG, "onCreate: photoUris.size: ${photoUris.size}")
        recordTitle = intent.getStringExtra(RECORD_TITLE) ?: ""
        recordTrail = intent.getStringExtra(RECORD_TRAIL) ?: ""
        totalDistance = intent.getStringExtra(TOTAL_DISTANCE)?:""
        totalTime = intent.getStringExtra(TOTAL_TIME)?:""
        totalUp = intent.getStringExtra(TOTAL_UP)?:""
        totalDown = intent.getStringExtra(TOTAL_DOWN)?:""
        // A missing extra becomes null through the nullable cast, which selects the offline or
        // preferences paths later on.
        getMissionResources = intent.getSerializableExtra(MISSION_RESOURCES) as GetMissionResources?
        treasureList = if (intent.getSerializableExtra(TREASURE_LIST) != null) {
            intent.getSerializableExtra(TREASURE_LIST) as MutableList<Treasure>
        } else {
            arrayListOf()
        }

        // Falls back to SHARE_NOW when the caller did not set a status.
        shareStatus = intent.getIntExtra(SHARE_STATUS, SHARE_NOW)

        Log.d(TAG, "onCreate recordTrail is null? ${recordTrail == null}")
        Log.d(TAG, "onCreate treasureList.size: ${treasureList.size}")
        for (treasure in treasureList) {
            Log.d(TAG, "onCreate: treasure.tpId: ${treasure.tpId}")
            Log.d(TAG, "onCreate: treasure.jewelImgUrl: ${treasure.jewelImgUrl}")
            Log.d(TAG, "onCreate: treasure.jewelPath: ${treasure.jewelPath}")
            Log.d(TAG, "onCreate: treasure.isAchieved: ${treasure.isAchieved}")
        }

        // A non-empty recordTrail becomes the displayed title and the treasures are shown.
        // Otherwise recordTitle is displayed with an empty treasure list. doSharePhoto still names
        // the saved image after recordTitle.
        if (recordTrail != "") {
            buildImadgeEditorFrame(
                recordTrail,
                totalDistance,
                totalTime,
                totalUp,
                totalDown,
                treasureList
            )

            // The share copy must exist before any callback or onActivityResult, since those write
            // to its lateinit views.
            buildSharePhotoFrame(
                recordTrail,
                totalDistance,
                totalTime,
                totalUp,
                totalDown,
                treasureList
            )
        }else{
            buildImadgeEditorFrame(
                recordTitle,
                totalDistance,
                totalTime,
                totalUp,
                totalDown,
                arrayListOf()
            )

            buildSharePhotoFrame(
                recordTitle,
                totalDistance,
                totalTime,
                totalUp,
                totalDown,
                arrayListOf()
            )
        }

        // 編輯完成
        // ================================================================================
        binding.materialButtonImageEditorCancel.setOnClickListener {
            // Leaves without saving. Nothing has been written to MediaStore until confirm.
            finish()
        }
        val materialButtonImageEditorConfirm: View = binding.materialButtonImageEditorConfirm
        // throttleFirst lets one tap through per second, so a double tap saves and shares once.
        // AutoDispose ends the subscription at ON_DESTROY. An error ends the stream, so later taps
        // do nothing after doSharePhoto throws.
        materialButtonImageEditorConfirm.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe({ o -> doSharePhoto() }, { throwable -> throwable.printStackTrace() })

        Log.d(TAG, "getMissionResources is null? ${getMissionResources == null}")
        Log.d(TAG, "getMissionResources.photoFrames is null? ${getMissionResources?.photoFrames == null}")
        // The frame source is chosen in order: the online resources' frames, then files named with
        // "photo_frame" in the offline mission directory. With neither, the change button is
        // hidden.
        if (getMissionResources != null && getMissionResources!!.photoFrames != null) {
            choosePhotoFrameAdapter = ChoosePhotoFrameAdapter(this, this, getMissionResources!!)
        } // endif getMissionResources != null && getMissionResources.photoFrames != null
        else if (offlineMissionPath != null && offlineMissionPath != "") {
            val photoFrameList = arrayListOf<String>()
            val missionPath = StringBuilder()
            // This split keeps trailing empty pieces, unlike the one in getDefaultPhotoPath. It
            // still stops at mission_title when that segment appears.
            val missionPathSplit = offlineMissionPath!!.split("/")
            for (blockOfMissionPath in missionPathSplit) {
                missionPath.append("/$blockOfMissionPath")
                if (blockOfMissionPath == mission_title) break
            }

            Log.d(TAG, "onCreate: missionPath.toString(): $missionPath")

            // The directory must exist here. listFiles() returns null otherwise, and this !! is
            // outside any try.
            File(missionPath.toString()).listFiles()!!.forEach { file ->
                Log.d(TAG, "onCreate: file.getName(): ${file.name}")
                if(file.name.contains("photo_frame")) {
                    photoFrameList.add(file.absolutePath)
                }
            }

            choosePhotoFrameAdapter = ChoosePhotoFrameAdapter(this, this, photoFrameList)
        }
        else {
            // 不顯示更換版型按鈕
            binding.materialButtonImageEditorChange.visibility = View.GONE
        }

        // The frame list is attached only when one of the two sources produced an adapter.
        if (choosePhotoFrameAdapter != null) {
            val photoFrameListLayoutManager = RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.recyclerViewImageEditorFrameChooser.layoutManager = photoFrameListLayoutManager
            binding.recyclerViewImageEditorFrameChooser.adapter = choosePhotoFrameAdapter
        }

        // 選取背景照片
        // ================================================================================

        // 更新recyclerView中的照片列表
        chooseSharePhotoAdapter = ChooseSharePhotoAdapter(this, this, getDefaultPhotoPath(), photoUris, shareStatus)

        // The photo chooser is always built, and the default path from getDefaultPhotoPath goes in
        // as its first choice.
        val imageListLayoutManager =
            RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewImageEditorImageChooser.layoutManager = imageListLayoutManager
        binding.recyclerViewImageEditorImageChooser.adapter = chooseSharePhotoAdapter

        if (chooseSharePhotoAdapter != null) {
            // 切換更換背景圖片 or 框線
            // ================================================================================
            binding.materialButtonImageEditorChange.setOnClickListener {
                // Only one chooser list is visible at a time. The icon shows which list a tap will
                // switch to.
                if (isShowImageList) {
                    binding.materialButtonImageEditorChange.setIconResource(R.drawable.ic_image_white_24dp)
                    binding.recyclerViewImageEditorFrameChooser.visibility = View.VISIBLE
                    binding.recyclerViewImageEditorImageChooser.visibility = View.INVISIBLE
                    isShowImageList = false
                } else {
                    binding.materialButtonImageEditorChange.setIconResource(R.drawable.ic_faces_black_24dp)
                    binding.recyclerViewImageEditorImageChooser.visibility = View.VISIBLE
                    binding.recyclerViewImageEditorFrameChooser.visibility = View.INVISIBLE
                    isShowImageList = true
                }
            }
        } // endif chooseSharePhotoAdapter != null
    }

    // 編輯中照片更換的畫面
    // ================================================================================
    override fun setPhoto(photoPath: String) {

        // Loads the new photo into the editor, then resets the matrices so the new image starts
        // with no pan or zoom.
        Glide.with(this)
            .load(photoPath)
            .into(imageView_modulesharephoto_photo!!).waitForLayout()

        // New objects replace the old ones rather than being reset in place. The touch listener
        // always reads the current fields, so it picks them up.
        matrix = Matrix()
        savedMatrix = Matrix()
        imageView_modulesharephoto_photo!!.imageMatrix = matrix


        // The share copy gets the same photo. Its matrix is set only when doSharePhoto copies the
        // editor's.
        Glide.with(this)
            .load(photoPath)
            .into(imageView_sharePhoto_photo).waitForLayout()
    }

    /**
     * Takes the last segment of fileName and resolves it in the online mission directory. Example:
     * "frames/a/frame1.png" gives "frame1.png".
     */
    override fun setPhotoFrame(photoFrame: PhotoFrame) {
        val frameUrl = photoFrame.fileName
        val list = frameUrl.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
        val fileName = list[list.size - 1]

        val filePath = File(File(MissionRecordActivityKt.getMissionOnlineDirectory(this)), fileName)
        Log.d(TAG, "setPhotoFrame: filePath.exists: ${filePath.exists()}")

        val resourceFile = filePath.absolutePath
        val vertical = photoFrame.isVertical
        // Frames with isVertical false load through MyTransformation with 90f. Vertical frames
        // load unchanged. Both copies get the same treatment.
        if (!vertical) {
            Glide.with(this)
                .load(resourceFile)
                .apply(
                    RequestOptions().transform(
                        MyTransformation(
                            this,
                            90f
                        )
                    )
                )
                .into(imageView_modulesharephoto_mask!!).waitForLayout()
            Glide.with(this)
                .load(resourceFile)
                .apply(
                    RequestOptions().transform(
                        MyTransformation(
                            this,
                            90f
                        )
                    )
                )
                .into(imageView_sharePhoto_mask).waitForLayout()
        } else {
            Glide.with(this)
                .load(resourceFile)
                .into(imageView_modulesharephoto_mask!!).waitForLayout()
            Glide.with(this)
                .load(resourceFile)
                .into(imageView_sharePhoto_mask).waitForLayout()
        }
    }

    /**
     * Used for frame file paths, such as those collected from the offline mission directory. Both
     * mask views get the same file.
     */
    override fun setPhotoFrame(path: String) {
        Glide.with(this)
            .load(path)
            .into(imageView_modulesharephoto_mask!!).waitForLayout()
        Glide.with(this)
            .load(path)
            .into(imageView_sharePhoto_mask).waitForLayout()
    }

    /**
     * Glide loads the resource id directly into both mask views.
     */
    override fun setPhotoFrame(colorResource: Int) {
        Glide.with(this)
            .load(colorResource)
            .into(imageView_modulesharephoto_mask!!).waitForLayout()
        Glide.with(this)
            .load(colorResource)
            .into(imageView_sharePhoto_mask).waitForLayout()
    }

}
