/*
 * Builds a shareable picture from a background image and the record's statistics, then hands it to
 * the system share sheet. onCreate reads every input from intent extras and inflates one of two
 * overlay layouts into the main layout: the mission layout when a record trail is given, otherwise
 * the record layout. It then picks a background, loads it with Glide into the overlay's photo
 * view, and snapshots the whole overlay through the presenter into shareBitmap. That snapshot is
 * shown in the preview and is what the confirm button shares. The overlay must be inflated before
 * any background loads, because every load callback writes into the overlay views it assigns;
 * shareBitmap is recycled before each replacement and in onDestroy.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.sharephoto;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseActivity;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController;
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtainStatus;
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureState;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builds a shareable image from a chosen photo and the record's statistics.
 */
public class SharePhotoActivity extends BaseActivity<SharePhotoContract.View, SharePhotoContract.Presenter> implements SharePhotoContract.View {
    /**
     * Log tag shared by every log call in this activity.
     */
    private static final String TAG = "SharePhotoActivity";

    /**
     * Bound by ButterKnife.bind in onCreate, so these are null until setContentView and bind have
     * run.
     */
    @BindView(R.id.constraintLayout_sharephoto_main)
    public ConstraintLayout constraintLayoutSharephotoMain;
    @BindView(R.id.textView_sharephoto_title)
    public TextView textViewSharephotoTitle;
    @BindView(R.id.textView_sharephoto_totalDistance)
    public TextView textViewSharephotoTotalDistance;
    @BindView(R.id.textView_sharephoto_totalTime)
    public TextView textViewSharephotoTotalTime;
    @BindView(R.id.textView_sharephoto_totalDown)
    public TextView textViewSharephotoTotalDown;
    @BindView(R.id.textView_sharephoto_totalUp)
    public TextView textViewSharephotoTotalUp;
    @BindView(R.id.recyclerView_sharephoto_choosePhotoFrame)
    public RecyclerView recyclerViewSharephotoChoosePhotoFrame;
    @BindView(R.id.imageView_sharephoto_photoPreview)
    public ImageView imageViewSharephotoPhotoPreview;
    @BindView(R.id.constraintLayout_sharephoto_confirmShare)
    public ConstraintLayout constraintLayoutSharephotoConfirmShare;

    /**
     * Views of the inflated share overlay, assigned by buildSharePhotoView3 or
     * buildSharePhotoMission. The treasure views are only set by the mission layout and
     * logoImageView only by the record layout, so the other set stays null.
     */
    public ConstraintLayout missionFrameLayout;
    public ImageView missionPhotoView;
    public TextView missionTitleView;
    public TextView missionDistanceView;
    public TextView missionTimeView;
    public TextView missionUpView;
    public TextView missionDownView;
    public TextView treasureTextView;
    public ImageView treasureImageView;
    public RecyclerView treasureRecyclerView;

    public ImageView logoImageView;

    /**
     * Keys of the intent extras read in onCreate; a caller must use these exact names for a value
     * to arrive.
     */
    public static final String RECORD_TRAIL = "record_trail";

    public static final String PHOTO_URIS = "photo_uris";

    /**
     * Path whose "/"-separated segments onCreate scans for a "MISSION_RESOURCE" segment, both to
     * derive missionTitle and to find the mission folder.
     */
    public  static  final  String OFFLINE_MISSION_PATH="offline_mission_path";

    public static final String RECORD_TITLE = "record_title";

    public static final String TOTAL_DISTANCE = "total_distance";

    public static final String TOTAL_TIME = "total_time";

    public static final String TOTAL_UP = "total_up";

    public static final String TOTAL_DOWN = "total_down";

    public static final String MISSION_RESOURCES = "mission_resources";

    public static final String TREASURE_LIST = "treasure_list";

    /**
     * Never null after onCreate: a missing extra is replaced by an empty list.
     */
    private ArrayList<String> photoUris;

    /**
     * Segment two places after the first segment containing "MISSION_RESOURCE". For
     * "/data/MISSION_RESOURCE/x/Peak/a.png" the split gives ["", "data", "MISSION_RESOURCE", "x",
     * "Peak", "a.png"]; the match is at index 2, so the title is index 4, "Peak". It stays null
     * when no segment matches.
     */
    private String missionTitle;
    private String offlineMissionPath;

    private String recordTrail;
    private String recordTitle;
    private String totalDistance;
    private String totalTime;
    private String totalUp;
    private String totalDown;

    /**
     * Optional, may be null; its default share image URL is tried as a background, and it is
     * passed to the photo chooser adapter.
     */
    private GetMissionResources getMissionResources;

    /**
     * Never null after onCreate; an absent extra becomes an empty list.
     */
    private List<Treasure> treasureList;
/**
 * Assigns the presenter field as well as returning it, which the Glide callbacks need when they
 * call presenter.getBitmapFromView.
 */
@Override
    public SharePhotoContract.Presenter createPresenter() {
        return  presenter = new SharePhotoPresenter();
    }
    /**
     * Latest snapshot of missionFrameLayout and the image that confirm-share inserts into
     * MediaStore. It is recycled before every replacement and on destroy.
     */
    private Bitmap shareBitmap;

    /**
     * Filled from DeviceController.getScreenHW, whose element 0 is read as the height and element
     * 1 as the width.
     */
    private int screenWidth, screenHeight;

    /**
     * Target size of the preview ImageView, computed by resetPhotoPreviewSize.
     */
    private float photoPreviewHeight, photoPreviewWidth;

    /**
     * Returns the title derived from the offline mission path, or null when no path was given or
     * no segment matched.
     */
    public String getMission_title() {
        return missionTitle;
    }

    public String getOfflineMissionPath() {
        return offlineMissionPath;
    }

    /**
     * Makes the preview square, with a side equal to the smaller of the screen width and the
     * screen height minus DeviceController.convertDpToPixel(250, this). For example, with width
     * 1080, height 2000 and a conversion result of 750, the space is 1250, which is more than
     * 1080, so both sides become 1080. With height 1600 the space is 850, so the width is cut to
     * 850.
     */
    private void resetPhotoPreviewSize(){
        photoPreviewHeight = screenHeight - DeviceController.convertDpToPixel(250, this);
        photoPreviewWidth = screenWidth;

        Log.i(TAG, "screenHeigh: " + screenHeight + " ,screenWidth " + screenWidth);
        Log.i(TAG, "height: " + photoPreviewHeight + " ,width "+ photoPreviewWidth);

        if(photoPreviewHeight > screenWidth){
            photoPreviewHeight = screenWidth;
        }else{
            photoPreviewWidth = photoPreviewHeight;
        }
        Log.i(TAG, "newHeight: " + photoPreviewHeight + " ,newWidth "+ photoPreviewWidth);

        // The new size is applied on the first global layout. The listener removes itself first so
        // it runs once, and requestLayout makes the new LayoutParams take effect.
        imageViewSharephotoPhotoPreview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imageViewSharephotoPhotoPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageViewSharephotoPhotoPreview.getLayoutParams().height =(int) photoPreviewHeight;
                imageViewSharephotoPhotoPreview.getLayoutParams().width = (int) photoPreviewWidth;
                imageViewSharephotoPhotoPreview.requestLayout();
                Log.i(TAG, "PhotoPreviewNewHeight: " + imageViewSharephotoPhotoPreview.getHeight() + " ,PhotoPreviewNewWidth "+ imageViewSharephotoPhotoPreview.getWidth());
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {

        // Frees the last snapshot; the null check covers an activity closed before any background
        // finished loading.
        if(!Objects.equals(shareBitmap, null) && !shareBitmap.isRecycled()){
            shareBitmap.recycle();
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "resultCode: " + resultCode);
        Log.i(TAG, "requestCode: " + requestCode);

        // Only a successful result with request code 1013 is handled. It carries the picture in
        // the "photo_path" extra; the picture is rendered into a new snapshot and its path is
        // passed to FileController.savePendingDeleteFile. The Glide load runs asynchronously, so
        // the call after it happens before the bitmap arrives.
        if(resultCode == RESULT_OK && requestCode == 1013){
            String photoPath = data.getStringExtra("photo_path");
            createSharePhotoBitmap(photoPath);
            FileController.savePendingDeleteFile(getApplicationContext(), photoPath);
        }
    }

    /**
     * Setup order matters: views are bound, the extras are read, the overlay is inflated, and only
     * then is a background chosen, because every background path writes into the overlay views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_photo);
        ButterKnife.bind(this);

        // Share stays disabled until a snapshot exists. Each Glide callback enables it after
        // assigning shareBitmap, so the button never fires with no image.
        constraintLayoutSharephotoConfirmShare.setClickable(false);
        List<Integer> screenSize = DeviceController.getScreenHW(this);
        screenHeight = screenSize.get(0);
        screenWidth = screenSize.get(1);

        Intent intent = getIntent();
        offlineMissionPath = intent.getStringExtra(OFFLINE_MISSION_PATH);

        // Derives missionTitle from the offline path; null or empty paths skip the scan.
        if(!Objects.equals(offlineMissionPath, null) && !Objects.equals(offlineMissionPath, "")){
            for(int i = 0; i < offlineMissionPath.split("/").length; i++){
                if(offlineMissionPath.split("/")[i].contains("MISSION_RESOURCE")){
                    missionTitle = offlineMissionPath.split("/")[i + 2];
                    break;
                }
            }
        }

        // A missing list becomes empty so that initRecyclerView and the size check below can read
        // it without a null check.
        photoUris = intent.getStringArrayListExtra(PHOTO_URIS);
        if(Objects.equals(photoUris, null)){
            photoUris = new ArrayList<String>();
        }
        Log.d(TAG, "onCreate: photoUris.size: " + photoUris.size());

        recordTitle = intent.getStringExtra(RECORD_TITLE);
        recordTrail = intent.getStringExtra(RECORD_TRAIL);
        totalDistance = intent.getStringExtra(TOTAL_DISTANCE);
        totalTime = intent.getStringExtra(TOTAL_TIME);
        totalUp = intent.getStringExtra(TOTAL_UP);
        totalDown = intent.getStringExtra(TOTAL_DOWN);

        // Both objects arrive as Serializable extras. The list cast is unchecked, and a missing
        // list becomes empty so initTreasureObtainStatus can iterate it.
        getMissionResources = (GetMissionResources) intent.getSerializableExtra(MISSION_RESOURCES);
        treasureList = (List<Treasure>) intent.getSerializableExtra(TREASURE_LIST);
        if(Objects.equals(treasureList, null)){
            treasureList = new ArrayList<Treasure>();
        }

        Log.d(TAG, "getMissionResources is null? : " + Objects.equals(getMissionResources, null));

        // Fills the activity's own stat bar, which is separate from the overlay, then the
        // horizontal photo chooser.
        initDataBar();
        initRecyclerView(photoUris);

        resetPhotoPreviewSize();

        // A non-empty recordTrail selects the mission layout with its treasure row, and
        // recordTrail itself is passed as the title shown. Otherwise the record layout shows
        // recordTitle.
        if(!Objects.equals(recordTrail, null) && !Objects.equals(recordTrail, "")){
            buildSharePhotoMission(recordTrail, totalDistance, totalTime, totalUp, totalDown, treasureList);
        }else{
            buildSharePhotoView3(recordTitle, totalDistance, totalTime, totalUp, totalDown);
        }

        // Background sources are tried in this order: the first passed photo, the mission's
        // default share image, a "default_share_image" file in the offline mission folder, and
        // finally a default chosen by layout. photoUris is never null at this point.
        if(!Objects.equals(photoUris, null) && !Objects.equals(photoUris.size(), 0)) {

            // The first render waits until missionFrameLayout has gone through one layout pass, so
            // the snapshot is taken from a measured frame. The listener removes itself so it
            // renders only once.
            missionFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    missionFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    createSharePhotoBitmap(photoUris.get(0));
                }
            });

        }else{

            if(!Objects.equals(getMissionResources, null)
                && !Objects.equals(getMissionResources.getDefaultShareImageUrl(), null)
                && !Objects.equals(getMissionResources.getDefaultShareImageUrl(), "")
            ){
                // Keeps the last "/" segment of the URL as the file name, so "a/b/share.png"
                // becomes "share.png". It looks that file up in the app-private "missionResource"
                // directory and renders it directly, without waiting for a layout pass.
                String imageName = getMissionResources.getDefaultShareImageUrl().split("/")[getMissionResources.getDefaultShareImageUrl().split("/").length-1];
                ContextWrapper cw = new ContextWrapper(this);
                File directory = cw.getDir("missionResource", Context.MODE_PRIVATE);
                File myImageFile = new File(directory, imageName);
                createSharePhotoBitmap(myImageFile.getAbsolutePath());
            }
            else if(!Objects.equals(offlineMissionPath, null) && !Objects.equals(offlineMissionPath, "")){

                // Rebuild the path up to and including the mission folder
                StringBuilder missionPath = new StringBuilder();

                // Appends segments until it reaches the one equal to missionTitle, so
                // "/data/MISSION_RESOURCE/x/Peak/a.png" yields a path ending at "Peak". If
                // missionTitle is null, no segment matches and the whole path is rebuilt.
                for(String split : offlineMissionPath.split("/")){

                    missionPath.append("/")
                            .append(split);

                    if(Objects.equals(split, missionTitle)){
                        break;
                    }
                }

                Log.d(TAG, "onCreate: missionPath.toString(): " + missionPath.toString());

                File missionPathFile = new File(missionPath.toString());


                try{
                    // Uses only the first file whose name contains "default_share_image",
                    // rendering it after the next layout pass. Any exception, including iterating
                    // a null listing when the path is not a listable directory, goes to
                    // DeviceController.sendCrashlytics. In that case no render is queued and share
                    // stays disabled.
                    for(File file : missionPathFile.listFiles()){
                        Log.d(TAG, "onCreate: file.getName(): " + file.getName());
                        if(file.getName().contains("default_share_image")){
                            missionFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    missionFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    createSharePhotoBitmap(file.getAbsolutePath());
                                }
                            });

                            break;
                        }


                    }
                }catch (Exception e){
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                }
            }else{

                // With no image source at all, the same default that setPhotoDefaultPreview picks
                // is used: a plain colour for the mission layout, or the saved background for the
                // record layout.
                missionFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        missionFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        if(!Objects.equals(recordTrail, null) && !Objects.equals(recordTrail, "")){
                            loadDefaultSharePhotoBitmap();
                        }
                        else{
                            loadDefaultSharePhotoBitmap2();
                        }

                    }
                });
            }
        }
    }

    /**
     * Back closes the screen; confirm shares the current snapshot.
     */
    @OnClick({R.id.constraintLayout_sharephoto_back, R.id.constraintLayout_sharephoto_confirmShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constraintLayout_sharephoto_back:
                onBackPressed();
                break;

            case R.id.constraintLayout_sharephoto_confirmShare:
                // insertImage stores shareBitmap in the device's MediaStore with recordTitle as
                // its title and returns a URI string. That URI is sent in an ACTION_SEND intent
                // through the system chooser.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), shareBitmap, recordTitle, null);

                Uri uri = Uri.parse(path);

                Intent intents = new Intent(Intent.ACTION_SEND);

                intents.setType("image/jpg");
                intents.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intents, getString(R.string.notification_share)));
                break;
        }
    }


    /**
     * Shows the record's values in the activity's stat bar; a null extra simply yields empty text.
     */
    private void initDataBar(){

        textViewSharephotoTitle.setText(recordTitle);
        textViewSharephotoTotalDistance.setText(totalDistance);
        textViewSharephotoTotalTime.setText(totalTime);
        textViewSharephotoTotalUp.setText(totalUp);
        textViewSharephotoTotalDown.setText(totalDown);

    }

    /**
     * The adapter receives this activity, the photo list and the mission resources, and is laid
     * out horizontally with the project's RecyclerViewNoBugLinearLayoutManager.
     */
    private void initRecyclerView(ArrayList<String> photoUris){
        ChooseSharePhotoAdapter photoAdapter = new ChooseSharePhotoAdapter(this, photoUris, getMissionResources);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerViewSharephotoChoosePhotoFrame.setLayoutManager(layoutManager);
        recyclerViewSharephotoChoosePhotoFrame.setAdapter(photoAdapter);
    }

    /**
     * Public entry point to switch the background to another photo; it ends in a fresh snapshot
     * like every other load.
     */
    public void setPhotoPreview(String photoUri){
        createSharePhotoBitmap(photoUri);
    }

    /**
     * Public entry point to restore the default background. It branches on recordTrail exactly as
     * onCreate does, so the default matches the inflated layout.
     */
    public void setPhotoDefaultPreview(){
        if(!Objects.equals(recordTrail, null) && !Objects.equals(recordTrail, "")){
            loadDefaultSharePhotoBitmap();
        }
        else{
            loadDefaultSharePhotoBitmap2();
        }
    }


    /**
     * Loads the path asynchronously as a bitmap and puts it in the overlay's photo view. In the
     * same callback it recycles the old snapshot, captures the overlay again, shows the new
     * snapshot in the preview and enables sharing.
     */
    private void createSharePhotoBitmap(String path){

        Glide.with(this)
                .asBitmap()
                .load(path)

                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Log.i(TAG, "Bitmap.height: " + resource.getHeight() + " , width: " + resource.getWidth());

                        missionPhotoView.setImageBitmap(resource);

                        if(!Objects.equals(missionPhotoView, 0)){
                            missionPhotoView.setVisibility(View.VISIBLE);
                        }

                        if(!Objects.equals(shareBitmap, null)  && !shareBitmap.isRecycled()){
                            shareBitmap.recycle();
                        }

                        // The snapshot is taken right after setImageBitmap, in the same callback,
                        // so it is meant to include the new background.
                        shareBitmap = presenter.getBitmapFromView(missionFrameLayout);

                        Glide.with(SharePhotoActivity.this).load(shareBitmap).into(imageViewSharephotoPhotoPreview);

                        constraintLayoutSharephotoConfirmShare.setClickable(true);
                    }
                });
    }

    /**
     * Default for the mission layout: Glide decodes the light_green colour resource into a bitmap,
     * which then goes through the same snapshot steps as a photo.
     */
    private void loadDefaultSharePhotoBitmap(){
        Glide.with(this)
                .asBitmap()
                .load(R.color.light_green)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Log.i(TAG, "Bitmap.height: " + resource.getHeight() + " , width: " + resource.getWidth());
                        missionPhotoView.setImageBitmap(resource);

                        if(!Objects.equals(shareBitmap, null)  && !shareBitmap.isRecycled()){
                            shareBitmap.recycle();
                        }

                        shareBitmap = presenter.getBitmapFromView(missionFrameLayout);

                        Glide.with(SharePhotoActivity.this).load(shareBitmap).into(imageViewSharephotoPhotoPreview);

                        constraintLayoutSharephotoConfirmShare.setClickable(true);
                    }
                });

    }

    // for record
    private void loadDefaultSharePhotoBitmap2(){

        SharedPreferences sharedPreferences = getSharedPreferences("BijiNoteDefaultPhotoBackgroundImageInfo", Context.MODE_PRIVATE);
        String rawDefaultBackgroundFilePath = sharedPreferences.getString("BijiNoteDefaultPhotoBackgroundImage", "");
        String defaultBackgroundFileName = rawDefaultBackgroundFilePath.substring(rawDefaultBackgroundFilePath.lastIndexOf("/") + 1);
        File imageFile = new File(getFilesDir(), defaultBackgroundFileName);

        Log.d(TAG, "loadDefaultSharePhotoBitmap2: imageFile.path: " + imageFile.getAbsolutePath());

        Glide.with(this)
                .asBitmap()
                .load(imageFile)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Log.i(TAG, "Bitmap.height: " + resource.getHeight() + " , width: " + resource.getWidth());

                        missionPhotoView.setImageBitmap(resource);

                        if(!Objects.equals(shareBitmap, null) && !shareBitmap.isRecycled()){
                            shareBitmap.recycle();
                        }

                        shareBitmap = presenter.getBitmapFromView(missionFrameLayout);

                    Glide.with(SharePhotoActivity.this).load(shareBitmap).apply(new RequestOptions().centerCrop()).into(imageViewSharephotoPhotoPreview);

                    constraintLayoutSharephotoConfirmShare.setClickable(true);
                }
    });
    }




    /**
     * record layout
     * missionFrameLayout
     *
     * missionTitleView(TextView)
     * missionDistanceView(TextView)
     * missionTimeView(TextView)
     * missionUpView(TextView)
     * missionDownView(TextView)
     *
     * @param title
     * @param totalDistance
     * @param totalTime
     * @param totalUp
     * @param totalDown
     */
    private void buildSharePhotoView3(String title,
                                      String totalDistance,
                                      String totalTime,
                                      String totalUp,
                                      String totalDown){
        // With attachToRoot true, inflate returns the root (constraintLayoutSharephotoMain), so
        // the findViewById calls below search the whole main layout for the overlay's IDs.
        View layoutView = LayoutInflater
                .from(this)
                .inflate(R.layout.module_share_photo3, constraintLayoutSharephotoMain, true);

        missionFrameLayout = layoutView.findViewById(R.id.constarinLayout_modulesharephoto3_frame);
        missionPhotoView = layoutView.findViewById(R.id.imageView_modulesharephoto3_photo);
        missionTitleView = layoutView.findViewById(R.id.textView_modulesharephoto3_title);
        missionDistanceView = layoutView.findViewById(R.id.textView_modulesharephoto3_totalDistance);
        missionTimeView = layoutView.findViewById(R.id.textView_modulesharephoto3_totalTime);
        missionUpView = layoutView.findViewById(R.id.textView_modulesharephoto3_totalUp);
        missionDownView = layoutView.findViewById(R.id.textView_modulesharephoto3_totalDown);

        logoImageView = layoutView.findViewById(R.id.imageView_modulesharephoto3_logo);

        // INVISIBLE rather than GONE keeps the overlay measured and laid out while hidden; the
        // user sees it only through the snapshot in the preview.
        missionFrameLayout.setVisibility(View.INVISIBLE);

        // The overlay shows the same values as the activity's stat bar.
        missionTitleView.setText(title);
        missionDistanceView.setText(totalDistance);
        missionTimeView.setText(totalTime);
        missionUpView.setText(totalUp);
        missionDownView.setText(totalDown);
        if(!Objects.equals(recordTrail, null) && !Objects.equals(recordTrail, "")){
            logoImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * mission layout
     * missionFrameLayout
     *
     * missionTitleView(TextView)
     * missionDistanceView(TextView)
     * missionTimeView(TextView)
     * missionUpView(TextView)
     * missionDownView(TextView)
     * key stamp(RecyclerView)
     *
     * @param title
     * @param totalDistance
     * @param totalTime
     * @param totalUp
     * @param totalDown
     */
    private void buildSharePhotoMission(String title,
                                        String totalDistance,
                                        String totalTime,
                                        String totalUp,
                                        String totalDown,
                                        List<Treasure> treasureObtainStatus){
        // Inflated into the main layout the same way as the record overlay, so lookups search from
        // the root.
        View layoutView = LayoutInflater
                .from(this)
                .inflate(R.layout.module_share_photo_mission, constraintLayoutSharephotoMain, true);

        missionFrameLayout = layoutView.findViewById(R.id.constarinLayout_modulesharephotomission_frame);
        missionPhotoView = layoutView.findViewById(R.id.imageView_modulesharephotomission_photo);
        missionTitleView = layoutView.findViewById(R.id.textView_modulesharephotomission_title);
        missionDistanceView = layoutView.findViewById(R.id.textView_modulesharephotomission_totalDistance);
        missionTimeView = layoutView.findViewById(R.id.textView_modulesharephotomission_totalTime);
        missionUpView = layoutView.findViewById(R.id.textView_modulesharephotomission_totalUp);
        missionDownView = layoutView.findViewById(R.id.textView_modulesharephotomission_totalDown);

        // Hidden but still laid out, so it can be snapshotted.
        missionFrameLayout.setVisibility(View.INVISIBLE);

        missionTitleView.setText(title);
        missionDistanceView.setText(totalDistance);
        missionTimeView.setText(totalTime);
        missionUpView.setText(totalUp);
        missionDownView.setText(totalDown);
        // Treasure views exist only in this layout; the other layout leaves these fields null.
        treasureTextView = layoutView.findViewById(R.id.textView_modulesharephotomission_treasure);
        treasureImageView = layoutView.findViewById(R.id.imageView_modulesharephotomission_treasure);
        treasureRecyclerView = layoutView.findViewById(R.id.recyclerView_modulesharephotomission_treasure);

        // Collapses the treasure list into one state per jewel image URL, and feeds those grouped
        // states to the horizontal treasure row.
        TreasureObtainStatus treasureObtainStatus2 = initTreasureObtainStatus(treasureObtainStatus);

        TreasureAdapter treasureAdapter = new TreasureAdapter(this, treasureObtainStatus2.getTreasureObtainList(), 1.0f);

        LinearLayoutManager lm = new RecyclerViewNoBugLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the row's own size.
        treasureRecyclerView.setHasFixedSize(true);
        treasureRecyclerView.setLayoutManager(lm);
        treasureRecyclerView.setAdapter(treasureAdapter);
    }


    /**
     * Groups treasures by jewel image URL, counting each group's total and achieved members, and
     * also totals the whole list. For example, URLs A (achieved), B, A (not achieved) give the
     * states A with total 2 and obtained 1, and B with total 1 and obtained 0; the overall total
     * is 3 and the overall obtained count is 1. An empty list gives no states and zero counts.
     * Objects.equals lets null URLs group together.
     */
    public TreasureObtainStatus initTreasureObtainStatus(List<Treasure> treasureList){

        TreasureObtainStatus treasureObtainStatus= new TreasureObtainStatus(
                0,
                0,
                new ArrayList<TreasureState>()
        );

        // The overall total is the raw list size, counted before grouping.
        treasureObtainStatus.setTotalTreasureCount(treasureList.size());

        List<TreasureState> treasureStateList = new ArrayList<>();
        Integer totalObtain = 0;

        // Group treasures by image url, counting totals and obtained ones
        for(Treasure treasure : treasureList){

            // Becomes true when the treasure was placed into an existing or first state; if it
            // stays false, a new state is appended below.
            Boolean isListContains = false;
            Log.d(TAG, "initTreasureObtainStatus: treasure.isAchieved: " + treasure.isAchieved());

            // The first treasure always starts a new state with total 1 and obtained 1 or 0. This
            // gives the same result as the append branch below.
            if(treasureStateList.size() == 0){
                TreasureState treasureState = new TreasureState(treasure.getJewelImgUrl(), 0, 1);

                if(treasure.isAchieved()){
                    treasureState.setObtainCount(1);
                    totalObtain++;
                }
                isListContains = true;

                treasureStateList.add(treasureState);
            }else{

                // Each treasure lands in at most one state, because the loop breaks at the first
                // state with an equal URL.
                for(TreasureState treasureState : treasureStateList){

                    if(Objects.equals(treasure.getJewelImgUrl(), treasureState.getImageUrl())){
                        treasureState.setTotalCount(treasureState.getTotalCount() + 1);
                        if(treasure.isAchieved()){
                            treasureState.setObtainCount(treasureState.getObtainCount() + 1);
                            totalObtain++;
                        }
                        isListContains = true;
                        break;
                    }
                }
            }

            // No state has this URL yet, so a new state is started with total 1.
            if(!isListContains){
                TreasureState treasureState = new TreasureState(treasure.getJewelImgUrl(), 0, 1);
                if(treasure.isAchieved()){
                    treasureState.setObtainCount(1);
                    totalObtain++;
                }
                treasureStateList.add(treasureState);
            }
        }

        // The grouped list replaces the empty one given to the constructor, and the obtained total
        // is set last.
        treasureObtainStatus.setTreasureObtainList(treasureStateList);
        treasureObtainStatus.setTotalObtain(totalObtain);

        return treasureObtainStatus;
    }

    /**
     * Returns the activity itself as the context.
     */
    @Override
    public Context getAppContext() {
        return this;
    }
}
