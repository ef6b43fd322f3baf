/*
 * Runs a camera screen that previews the back or front lens, zooms by pinch or volume keys,
 * captures a photo, crops it to a square, lays an optional mission photo frame over it and saves
 * the result. onCreate reads the intent extras (mission resources, offline mission path, photo
 * type, coordinates), picks the frame image and builds the Fotoapparat instance; onStart sizes the
 * preview and starts the camera, and onStop stops it. A capture fills the shared photo and
 * photoFrameBitmap fields over a background step and then a main-thread step, and shows the save
 * view. Confirming writes a JPEG, returns lat, lng and the path as the activity result, adds a
 * Realm row when the type is RECORD, and finishes.
 */
package co.evsaren.hiking.hikingbiji.ui.camera;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.PhotoInfo;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.MyTransformation;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseActivity;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController;
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.PhotoFrame;
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordActivityKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.WhenDoneListener;
import io.fotoapparat.selector.AspectRatioSelectorsKt;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.selector.SensorSensitivitySelectorsKt;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;

public class CameraActivity extends BaseActivity<CameraContract.View, CameraContract.Presenter>
        implements PhotoFrameInterface, CameraContract.View {
    /**
     * Prefix of every saved file name; the full name is this prefix, then photoNumber, then
     * ".jpg", and the result intent and the Realm row rebuild the path the same way.
     */
    public static final String PHOTO_NAME = "hikingBiji";
    private Fotoapparat fotoapparat;
    private Bitmap photo;
    /**
     * Chooses the save path on confirm: RECORD runs savePhotoWithRealm, NORMAL runs savePhoto, and
     * any other value saves nothing. It is read from the "photo_type" extra and defaults to
     * RECORD.
     */
    private int PHOTO_TYPE = 0;
    /**
     * Target size passed to toBitmap when a picture is taken. Because the square crop later uses
     * the bitmap height as its side, a 1706 by 1280 result yields a 1280 by 1280 photo.
     */
    private int photoHeight = 1280, photoWidth = 1706;
    /**
     * Gesture scale from the previous zoom step; onScaleBegin seeds it and onScale replaces it
     * whenever the gesture moves more than 0.025 away from it.
     */
    private float previousScale = 0f;
    /**
     * Current zoom level passed to Fotoapparat.setZoom. Every change goes up or down by this same
     * step and is then clamped to the range from the step up to 1.
     */
    private float mScaleFactor = 0.033333335f;
    private ScaleGestureDetector scaleGestureDetector;
    private double lat, lng;
    private String missionTitle;
    private String photoFrameResourceUrl = "";
    private AlertDialog progressDialog;
    private GetMissionResources getMissionResources;
    private Bitmap photoWithFrame;
    private Bitmap photoFrame;
    /**
     * Values of the "photo_type" extra, compared against PHOTO_TYPE when the save button is
     * pressed.
     */
    public static int RECORD = 0, NORMAL = 1;
    /**
     * Numeric part of the last saved file name, set by the save methods as a side effect;
     * savePhoto and savePhotoWithRealm read it right after the save call to build the returned
     * path.
     */
    private String photoNumber;
    private String offlineMissionPath;
    /**
     * Lens currently in use. The switch button toggles it, and tackPicture reads it to decide
     * whether to mirror the captured bitmap.
     */
    public boolean isFront = false;
    /**
     * Toggled by the choose-frame button to show or hide the frame list; each setPhotoFrame
     * variant resets it to false when it hides the list.
     */
    public boolean isPhotoFrameListVisible = false;

    @BindView(R.id.cameraView_record)
    public CameraView cameraViewRecord;
    @BindView(R.id.focusView_camera)
    public FocusView focusViewCamera;
    @BindView(R.id.imageView_camera_photoPreview)
    public PhotoView imageViewCameraPhotoPreview;
    @BindView(R.id.constraintLayout_camera_cameraView)
    public ConstraintLayout constraintLayoutCameraCameraView;
    @BindView(R.id.constraintLayout_camera_saveView)
    public ConstraintLayout constraintLayoutCameraSaveView;
    @BindView(R.id.imageView_camera_tackPicture)
    public ImageView imageViewCameraTackPicture;
    @BindView(R.id.imageView_camera_switch)
    public ImageView imageViewCameraSwitch;
    @BindView(R.id.textView_camera_cancelSave)
    public TextView textViewCameraCancelSave;
    @BindView(R.id.textView_camera_confirmSave)
    public TextView textViewCameraConfirmSave;
    @BindView(R.id.imageView_camera_photoFrame)
    public ImageView imageViewCameraPhotoFrame;
    @BindView(R.id.imageView_camera_exit)
    public ImageView imageViewCameraExit;
    @BindView(R.id.imageView_camera_choosePhotoFrame)
    public ImageView imageViewCameraChoosePhotoFrame;
    @BindView(R.id.recyclerView_camera_choosePhotoFrame)
    public RecyclerView recyclerViewCameraChoosePhotoFrame;
    @BindView(R.id.constraintLayout14)
    public ConstraintLayout constraintLayout14;
    @BindView(R.id.constraintLayout15)
    public ConstraintLayout constraintLayout15;

    /**
     * These static accessors read or write this activity's private fields through a given
     * instance. The anonymous listeners and Rx lambdas below use them, and the increase and
     * decrease forms return the new zoom value without clamping it.
     */
    public static float increaseScaleFactor(CameraActivity cameraActivity, float scaleFactor) {
        return cameraActivity.mScaleFactor += scaleFactor;
    }

    public static float decreaseScaleFactor(CameraActivity cameraActivity, float scaleFactor) {
        return cameraActivity.mScaleFactor -= scaleFactor;
    }

    public static ScaleGestureDetector getScaleGestureDetector(CameraActivity cameraActivity) {
        return cameraActivity.scaleGestureDetector;
    }

    public static float getPreviousScale(CameraActivity cameraActivity) {
        return cameraActivity.previousScale;
    }

    public static float setPreviousScale(CameraActivity cameraActivity, float previousScale) {
        cameraActivity.previousScale = previousScale;
        return cameraActivity.previousScale;
    }

    public static float getScaleFactor(CameraActivity cameraActivity) {
        return cameraActivity.mScaleFactor;
    }

    public static float setScaleFactor(CameraActivity cameraActivity, float scaleFactor) {
        cameraActivity.mScaleFactor = scaleFactor;
        return cameraActivity.mScaleFactor;
    }

    public static Fotoapparat getFotoapparat(CameraActivity cameraActivity) {
        return cameraActivity.fotoapparat;
    }

    public static float getCameraHeight(CameraActivity cameraActivity) {
        return cameraActivity.cameraHeight;
    }

    public static float getCameraWidth(CameraActivity cameraActivity) {
        return cameraActivity.cameraWidth;
    }

    public static Bitmap getPhotoFrameBitmap(CameraActivity cameraActivity) {
        return cameraActivity.photoFrameBitmap;
    }

    public static Bitmap setPhotoFrameBitmap(CameraActivity cameraActivity, Bitmap photoFrameBitmap) {
        cameraActivity.photoFrameBitmap = photoFrameBitmap;
        return photoFrameBitmap;
    }

    public static Bitmap getPhoto(CameraActivity cameraActivity) {
        return cameraActivity.photo;
    }

    public static Bitmap setPhoto(CameraActivity cameraActivity, Bitmap photo) {
        cameraActivity.photo = photo;
        return photo;
    }

    public static String getPhotoFrameResourceUrl(CameraActivity cameraActivity) {
        return cameraActivity.photoFrameResourceUrl;
    }

    public static int getPhotoFrameResource(CameraActivity cameraActivity) {
        return cameraActivity.photoFrameResource;
    }

    public static AlertDialog getProgressDialog(CameraActivity cameraActivity) {
        return cameraActivity.progressDialog;
    }

    /**
     * Pixel size the preview view is given once layout is done; the resetCameraSize methods
     * compute it and their global layout listeners read it back through the static getters.
     */
    private float cameraHeight, cameraWidth;

    /**
     * Fits a 3:4 (width:height) box into the area left after taking 150dp off the screen height.
     * Example with a 1080-pixel-wide screen and 1890 pixels left: 1890 * 3 / 4 = 1417.5 is not
     * below 1080, so the height becomes 1080 * 4 / 3 = 1440 and the box is 1080 by 1440. Otherwise
     * the width shrinks to three quarters of the height.
     */
    private void resetCameraSize() {
        cameraHeight = (float) (screenHeight - DeviceController.convertDpToPixel(150, this));
        cameraWidth = screenWidth;

        LogUtil.d("CameraActivity resetCameraSize screenHeight: " + screenHeight + " ,screenWidth " + screenWidth);
        LogUtil.d("CameraActivity resetCameraSize cameraHeight: " + cameraHeight + " ,cameraWidth " + cameraWidth);

        if (screenWidth < cameraHeight * 3 / 4) {
            cameraHeight = screenWidth * 4 / 3;
        } else {
            cameraWidth = cameraHeight * 3 / 4;
        }

        LogUtil.d("CameraActivity cameraHeight: " + cameraHeight + " ,cameraWidth " + cameraWidth);
        // Apply the computed size once the view has been laid out
        cameraViewRecord.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that the requestLayout below, which
                // triggers another layout pass, does not run this resize again.
                cameraViewRecord.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cameraViewRecord.getLayoutParams().height = (int) getCameraHeight(CameraActivity.this);
                cameraViewRecord.getLayoutParams().width = (int) getCameraWidth(CameraActivity.this);
                cameraViewRecord.requestLayout();

                LogUtil.d("CameraActivity cameraNewHeight: " + cameraViewRecord.getHeight() + " ,cameraNewWidth " + cameraViewRecord.getWidth());
            }
        });
    }


    /**
     * Fits a square preview into the screen width and the screen height minus 150dp, taking the
     * smaller side for both. Example: 1080 wide with 1890 left gives a 1080 by 1080 view; 1080
     * wide with 900 left gives 900 by 900. The square matches the square crop made in tackPicture.
     */
    private void resetCameraSize2() {
        cameraHeight = (float) (screenHeight - DeviceController.convertDpToPixel(150, this));
        cameraWidth = screenWidth;

        LogUtil.d("CameraActivity resetCameraSize2 screenHeigh: " + screenHeight + " ,screenWidth " + screenWidth);
        LogUtil.d("CameraActivity resetCameraSize2 cameraHeight: " + cameraHeight + " ,cameraWidth " + cameraWidth);

        if (screenWidth < cameraHeight) {
            cameraHeight = screenWidth;
        } else {
            cameraWidth = cameraHeight;
        }

        LogUtil.d("CameraActivity resetCameraSize2 newHeight: " + cameraHeight + " ,newWidth " + cameraWidth);
        // Apply the computed size once the view has been laid out
        cameraViewRecord.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cameraViewRecord.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cameraViewRecord.getLayoutParams().height = (int) getCameraHeight(CameraActivity.this);
                cameraViewRecord.getLayoutParams().width = (int) getCameraWidth(CameraActivity.this);
                cameraViewRecord.requestLayout();

                LogUtil.d("CameraActivity resetCameraSize2 cameraNewHeight: " + cameraViewRecord.getHeight() + " ,cameraNewWidth " + cameraViewRecord.getWidth());
            }
        });
    }

    /**
     * fotoapparat設置
     */
    private CameraConfiguration cameraConfiguration = CameraConfiguration.builder()
            .photoResolution(AspectRatioSelectorsKt.standardRatio(ResolutionSelectorsKt.highestResolution()))
            .focusMode(SelectorsKt.firstAvailable(FocusModeSelectorsKt.continuousFocusPicture(), FocusModeSelectorsKt.autoFocus(), FocusModeSelectorsKt.fixed()))
            .flash(SelectorsKt.firstAvailable(FlashSelectorsKt.autoRedEye(), FlashSelectorsKt.autoFlash(), FlashSelectorsKt.torch(), FlashSelectorsKt.off()))
            .previewFpsRange(PreviewFpsRangeSelectorsKt.highestFps())
            .sensorSensitivity(SensorSensitivitySelectorsKt.highestSensorSensitivity())
            .build();

    /**
     * Builds the camera bound to the preview and focus views, starting on the back lens with a
     * center-crop preview. Camera errors are reported through DeviceController and shown as a long
     * toast; the instance is started and stopped by onStart and onStop.
     */
    private Fotoapparat createFotoapparat() {
        return Fotoapparat.with(this)
                .into(cameraViewRecord)
                .focusView(focusViewCamera)
                .previewScaleType(ScaleType.CenterCrop)
                .lensPosition(LensPositionSelectorsKt.back())
                .logger(LoggersKt.loggers(LoggersKt.logcat(), LoggersKt.fileLogger(this)))
                .cameraErrorCallback(new CameraErrorListener() {
                    @Override
                    public void onError(@NotNull CameraException e) {
                        DeviceController.sendCrashlytics(e);
                        Toast.makeText(CameraActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                    }
                })
                .photoResolution(AspectRatioSelectorsKt.standardRatio(ResolutionSelectorsKt.highestResolution()))
                .build();
    }

    @Override
    public CameraContract.Presenter createPresenter() {
        presenter = new CameraPresenter();
        return (CameraContract.Presenter) presenter;
    }

    /**
     * Turns the volume keys into zoom controls. Both the press and the release return true, so the
     * keys never reach the default handler, but only the press changes the zoom.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        int action = event.getAction();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {

                    mScaleFactor += 0.033333335f;
                    // Don't let the object get too small or too large.
                    mScaleFactor = Math.max(0.033333335f, Math.min(mScaleFactor, 1f));

                    fotoapparat.setZoom(mScaleFactor);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {

                    mScaleFactor -= 0.033333335f;
                    // Don't let the object get too small or too large.
                    mScaleFactor = Math.max(0.033333335f, Math.min(mScaleFactor, 1f));

                    fotoapparat.setZoom(mScaleFactor);

                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        getMissionResources = (GetMissionResources) intent.getSerializableExtra("mission_resources");
        offlineMissionPath = intent.getStringExtra("offline_mission_path");
        // Takes the mission title from the offline path: it is the segment two places after the
        // first segment containing "MISSION_RESOURCE". For "/a/MISSION_RESOURCE/x/Title/y" the
        // split yields "", "a", "MISSION_RESOURCE", "x", "Title", "y", the marker is at index 2,
        // and the title at index 4 is "Title".
        if (!Objects.equals(offlineMissionPath, null) && !Objects.equals(offlineMissionPath, "")) {
            String[] strArray = offlineMissionPath.split("/");
            int missionPathCount = 0;
            for (int i = 0; i < strArray.length; i++) {
                if (!strArray[i].contains("MISSION_RESOURCE")) {
                } else {
                    missionPathCount += 2;
                    missionTitle = strArray[i + missionPathCount];
                    break;
                }
            }
        }
        PHOTO_TYPE = intent.getIntExtra("photo_type", RECORD);
        // The current field values (0 on a fresh instance) act as the defaults when the
        // coordinates are absent.
        lat = intent.getDoubleExtra("photo_lat", lat);
        lng = intent.getDoubleExtra("photo_lng", lng);

        // With online resources, the first frame's file name is reduced to its last path segment
        // and looked up in the online mission directory; the path is kept even if the file does
        // not exist, and the log records whether it does.
        if (!Objects.equals(getMissionResources, null) && !Objects.equals(getMissionResources.getPhotoFrames(), null)) {
            String[] photoFrameNames = getMissionResources.getPhotoFrames().get(0).getFileName().split("/");
            String photoFrameName = photoFrameNames[photoFrameNames.length - 1];
            File directory = new File(MissionRecordActivityKt.getMissionOnlineDirectory(this));
            File filePath = new File(directory, photoFrameName);
            LogUtil.d("CameraActivity onCreate setPhotoFrame: filePath.exists: "+filePath.exists());
            photoFrameResourceUrl = filePath.getAbsolutePath();
        } else if (!Objects.equals(offlineMissionPath, null) && !Objects.equals(offlineMissionPath, "")) {
            // Rebuilds the offline path up to and including the mission title segment by appending
            // "/" plus each segment until the title is met; if the title never appears, the whole
            // path is rebuilt.
            String missionPaths[] = offlineMissionPath.split("/");
            StringBuilder missionPath = new StringBuilder();
            for (String s : missionPaths) {
                missionPath = missionPath.append("/").append(s);
                if (Objects.equals(s, missionTitle)) {
                    break;
                }
            }
            LogUtil.d("CameraActivity onCreate: missionPath.toString(): " + missionPath.toString());
            try {
                // The first file whose name contains "photo_frame0" becomes the default frame. Any
                // failure while listing or reading the directory is caught here and reported,
                // leaving the URL empty.
                for (File file : new File(missionPath.toString()).listFiles()) {
                    LogUtil.d("CameraActivity onCreate: file.getName(): " + file.getName());

                    if (file.getName().contains("photo_frame0")) {
                        photoFrameResourceUrl = file.getAbsolutePath();
                        break;
                    }
                }
            } catch (Exception e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        }

        // With no frame path there is nothing to choose between, so the chooser button is hidden
        // but keeps its space in the layout.
        if (Objects.equals(photoFrameResourceUrl, null) || Objects.equals(photoFrameResourceUrl, "")) {
            imageViewCameraChoosePhotoFrame.setVisibility(View.INVISIBLE);
        }

        resetCameraSize2();

        // Pinch zoom moves the camera zoom one step per 0.025 change in the gesture scale: if the
        // scale goes from 1.0 to 1.03, the difference of -0.03 crosses the threshold, the zoom
        // grows by one step and 1.03 becomes the new reference. The result is clamped like the
        // volume key path.
        scaleGestureDetector = new ScaleGestureDetector(CameraActivity.this, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                LogUtil.d("CameraActivity previousScale - scaleGestureDetector.getScaleFactor()): " + (getPreviousScale(CameraActivity.this) - scaleGestureDetector.getScaleFactor()));

                if (getPreviousScale(CameraActivity.this) - scaleGestureDetector.getScaleFactor() > 0.025 || getPreviousScale(CameraActivity.this) - scaleGestureDetector.getScaleFactor() < -0.025) {

                    if (scaleGestureDetector.getScaleFactor() > getPreviousScale(CameraActivity.this)) {
                        increaseScaleFactor(CameraActivity.this, 0.033333335f);
                    } else if (scaleGestureDetector.getScaleFactor() < getPreviousScale(CameraActivity.this)) {
                        decreaseScaleFactor(CameraActivity.this, 0.033333335f);
                    }
                    previousScale = scaleGestureDetector.getScaleFactor();


                    LogUtil.d("CameraActivity scaleGestureDetector.getScaleFactor():" + scaleGestureDetector.getScaleFactor());
                    LogUtil.d("CameraActivity Factor:" + getScaleFactor(CameraActivity.this));

                    mScaleFactor = Math.max(0.033333335f, Math.min(getScaleFactor(CameraActivity.this), 1f));

                    LogUtil.d("CameraActivity Factor:" + getScaleFactor(CameraActivity.this));

                    getFotoapparat(CameraActivity.this).setZoom(getScaleFactor(CameraActivity.this));
                }
                // Returning false leaves the detector's scale factor relative to the gesture start
                // rather than the last event, which is why previousScale is tracked separately.
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                // Seeding the reference with the detector's starting factor makes the first
                // onScale compare against the start of this gesture rather than the end of the
                // last one.
                previousScale = scaleGestureDetector.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            }
        });

        fotoapparat = createFotoapparat();

        // The frame list gets the online resources when present; otherwise, with an offline path,
        // it gets every file in the mission directory whose name contains "photo_frame". The last
        // branch is only reached when both sources are absent, so it receives null resources.
        ChoosePhotoFrameAdapter choosePhotoFrameAdapter;
        if (!Objects.equals(getMissionResources, null)) {
            choosePhotoFrameAdapter = new ChoosePhotoFrameAdapter(this, this, getMissionResources);
        } else if (!Objects.equals(offlineMissionPath, null) && !Objects.equals(offlineMissionPath, "")) {

            String missionPaths[] = offlineMissionPath.split("/");
            StringBuilder missionPath = new StringBuilder();

            for (String s : missionPaths) {
                missionPath = missionPath.append("/").append(s);
                if (Objects.equals(s, missionTitle)) {
                    break;
                }
            }
            LogUtil.d("CameraActivity onCreate: missionPath.toString(): " + missionPath.toString());
            List<String> photoPathList = new ArrayList<>();

            File[] frameFiles = new File(missionPath.toString()).listFiles();
            // A null listFiles result, for a missing or unreadable directory, is treated as an
            // empty list.
            for (File file : frameFiles != null ? frameFiles : new File[0]) {
                LogUtil.d("CameraActivity onCreate: file.getName(): " + file.getName());
                if (file.getName().contains("photo_frame")) {
                    photoPathList.add(file.getAbsolutePath());
                }
            }

            choosePhotoFrameAdapter = new ChoosePhotoFrameAdapter(this, this, photoPathList);
        } else {
            choosePhotoFrameAdapter = new ChoosePhotoFrameAdapter(this, this, getMissionResources);
        }

        RecyclerView.LayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerViewCameraChoosePhotoFrame.setLayoutManager(layoutManager);
        recyclerViewCameraChoosePhotoFrame.setAdapter(choosePhotoFrameAdapter);

        // All touches on the preview go to the scale detector, and returning true consumes them so
        // the detector keeps receiving the whole gesture.
        cameraViewRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getScaleGestureDetector(CameraActivity.this).onTouchEvent(event);
                return true;
            }
        });

        // The overlay starts with the default frame found above: the first online frame, or the
        // offline "photo_frame0" file.
        if (!Objects.equals(getMissionResources, null) && !Objects.equals(getMissionResources.getPhotoFrames(), null)) {
            setPhotoFrame(getMissionResources.getPhotoFrames().get(0));
        }else if(!Objects.equals(offlineMissionPath, null) && !Objects.equals(offlineMissionPath, "")){
            setPhotoFrame(photoFrameResourceUrl);
        }

        // Needs at least 1024 MB free; with less, a toast is shown and the activity finishes
        // before the camera is started.
        if (FileController.megabytesAvailable(getApplicationContext()) < 1024) {
            Toast.makeText(this, getString(R.string.please_check_storage) + "1GB", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Screen size in pixels, refreshed on each onStart from DeviceController.getScreenHW, whose
     * list holds the height first and the width second.
     */
    private int screenHeight, screenWidth;

    @Override
    public void onStart() {
        super.onStart();
        List<Integer> screenHW = DeviceController.getScreenHW(this);
        screenHeight = screenHW.get(0);
        screenWidth = screenHW.get(1);

        if (Objects.equals(getMissionResources, null)) {
            resetCameraSize2();
        } else {
            resetCameraSize2();
        }

        fotoapparat.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        fotoapparat.stop();
    }

    @OnClick({R.id.imageView_camera_tackPicture, R.id.imageView_camera_switch, R.id.textView_camera_cancelSave, R.id.textView_camera_confirmSave, R.id.imageView_camera_exit, R.id.imageView_camera_choosePhotoFrame})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_camera_tackPicture:
                tackPicture();
                break;
            case R.id.imageView_camera_switch:
                // Flipping the flag before switching keeps it in step with the active lens, so
                // later captures are mirrored only when the front lens is in use.
                isFront = !isFront;
                if (isFront) {
                    fotoapparat.switchTo(LensPositionSelectorsKt.front(), cameraConfiguration);
                } else {
                    fotoapparat.switchTo(LensPositionSelectorsKt.back(), cameraConfiguration);
                }
                break;
            case R.id.textView_camera_cancelSave:
                // Discarding asks for confirmation first; on confirm the captured bitmap is
                // recycled and the camera view is shown again in place of the save view.
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setMessage(getString(R.string.notification_save_cancel_confirm))
                        .setPositiveButton(R.string.confirm, (dialog, id) -> {
                            if (!Objects.equals(photo, null) && !photo.isRecycled()) {
                                photo.recycle();
                            }
                            constraintLayoutCameraCameraView.setVisibility(View.VISIBLE);
                            constraintLayoutCameraSaveView.setVisibility(View.INVISIBLE);
                        })
                        .setNegativeButton(R.string.cancel, (dialog, id) -> {
                            // User cancelled the dialog
                        }).show();
                break;
            case R.id.textView_camera_confirmSave:
                // Nothing is saved until a photo exists. Saving runs on the io scheduler and
                // finish runs on the main thread after it completes; AutoDispose ties the chain to
                // ON_DESTROY.
                if (!Objects.equals(photo, null)) {
                    LogUtil.d("CameraActivity onViewClicked: PHOTO_TYPE: " + PHOTO_TYPE);
                    if (PHOTO_TYPE == NORMAL) {
                        savePhoto()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .andThen(Completable.fromAction(() -> {
                                    LogUtil.d("CameraActivity savePhotoWithRealm: PHOTO_TYPE == NORMAL: " + Thread.currentThread());
                                    finish();
                                }))
                                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe();
                    } else if (PHOTO_TYPE == RECORD) {
                        savePhotoWithRealm()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .andThen(Completable.fromAction(() -> {
                                    LogUtil.d("CameraActivity savePhotoWithRealm: PHOTO_TYPE == RECORD: " + Thread.currentThread());
                                    finish();
                                }))
                                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe();
                    }
                }
                break;
            case R.id.imageView_camera_exit:
                onBackPressed();
                break;
            case R.id.imageView_camera_choosePhotoFrame:
                isPhotoFrameListVisible = !isPhotoFrameListVisible;
                if (isPhotoFrameListVisible) {
                    recyclerViewCameraChoosePhotoFrame.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewCameraChoosePhotoFrame.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Switches to the save view with a progress dialog at once, then takes a picture at the target
     * size. The callback crops and rotates the bitmap, loads the frame on an io thread, and on the
     * main thread composes the frame, rotates the result, shows it and closes the dialog. A null
     * result restores the camera view and closes the dialog.
     */
    private void tackPicture() {
        imageViewCameraPhotoPreview.setImageResource(android.R.color.transparent);
        progressDialog = AlertProgressDialog.show(this, getString(R.string.notification_wait_please), getString(R.string.notification_saving), false);
        constraintLayoutCameraSaveView.setVisibility(View.VISIBLE);
        constraintLayoutCameraCameraView.setVisibility(View.INVISIBLE);

        fotoapparat.takePicture()
                .toBitmap(photoResolution -> new Resolution(photoWidth, photoHeight))
                .whenDone(new WhenDoneListener<BitmapPhoto>() {
                    @Override
                    public void whenDone(BitmapPhoto bitmapPhoto) {
                        if (Objects.equals(bitmapPhoto, null)) {
                            getProgressDialog(CameraActivity.this).dismiss();
                            constraintLayoutCameraCameraView.setVisibility(View.VISIBLE);
                            constraintLayoutCameraSaveView.setVisibility(View.INVISIBLE);
                            return;
                        }

                        LogUtil.d("CameraActivity tackPicture photoFrameResourceUrl: "+getPhotoFrameResourceUrl(CameraActivity.this));
                        if (isFront) {
                            LogUtil.d("CameraActivity whenDone: isfront");
                            // Front lens: the vertical flip applied before the 90-degree rotation
                            // mirrors the image. The crop is a centered square whose side is the
                            // bitmap height: for 1706 by 1280 it starts at x = 853 - 640 = 213, y
                            // = 0, and spans 1280 by 1280.
                            Matrix matrix = new Matrix();
                            matrix.preScale(1f, -1f);
                            matrix.postRotate(90);
                            setPhoto(CameraActivity.this, Bitmap.createBitmap(bitmapPhoto.bitmap, bitmapPhoto.bitmap.getWidth() / 2 - bitmapPhoto.bitmap.getHeight() / 2, 0,
                                    bitmapPhoto.bitmap.getHeight(), bitmapPhoto.bitmap.getHeight(), matrix, false));
                        } else {
                            LogUtil.d("CameraActivity whenDone: is not front");
                            // Back lens: the same centered square crop with only a 90-degree
                            // rotation, so a 1706 by 1280 bitmap becomes a 1280 by 1280 photo.
                            Matrix matrix = new Matrix();
                            matrix.postRotate(90);
                            setPhoto(CameraActivity.this, Bitmap.createBitmap(bitmapPhoto.bitmap, bitmapPhoto.bitmap.getWidth() / 2 - bitmapPhoto.bitmap.getHeight() / 2, 0,
                                    bitmapPhoto.bitmap.getHeight(), bitmapPhoto.bitmap.getHeight(), matrix, false));

                            LogUtil.d("CameraActivity whenDone: photo.height: " + getPhoto(CameraActivity.this).getHeight() + " , photo.width: " + getPhoto(CameraActivity.this).getWidth());
                        }

                        // Loads the frame bitmap into photoFrameBitmap: from the frame path when
                        // one is set, otherwise from the resource id, else null. Glide's blocking
                        // get must not run on the main thread, so this step is subscribed on io; a
                        // failed load is only reported and leaves the field as it was.
                        Completable.fromAction(() -> {
                            if (!Objects.equals(getPhotoFrameResourceUrl(CameraActivity.this), null) && !Objects.equals(getPhotoFrameResourceUrl(CameraActivity.this),"")) {
                                try {
                                    setPhotoFrameBitmap(CameraActivity.this, Glide.with(CameraActivity.this)
                                            .asBitmap()
                                            .load(getPhotoFrameResourceUrl(CameraActivity.this))
                                            .submit()
                                            .get());
                                } catch (InterruptedException e) {
                                    DeviceController.sendCrashlytics(e);
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    DeviceController.sendCrashlytics(e);
                                    e.printStackTrace();
                                }
                            }else if(!Objects.equals(getPhotoFrameResource(CameraActivity.this),null)){
                                setPhotoFrameBitmap(CameraActivity.this, BitmapFactory.decodeResource(getResources(), getPhotoFrameResource(CameraActivity.this)));
                            }else{
                                setPhotoFrameBitmap(CameraActivity.this, null);
                            }

                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .andThen(Completable.fromAction(() -> {
                                    // The frame is scaled to the photo's size, then rotated by an
                                    // angle taken from the capture's rotationDegrees: 0 gives 0,
                                    // 90 gives 0, 180 gives 360 and 270 (the last branch) gives
                                    // 360.
                                    if (!Objects.equals(getPhotoFrameBitmap(CameraActivity.this), null)) {
                                        LogUtil.d("CameraActivity bitmapPhoto.rotationDegrees: " + bitmapPhoto.rotationDegrees);
                                        if (Objects.equals(bitmapPhoto.rotationDegrees, 0)) {
                                            setPhotoFrameBitmap(CameraActivity.this, Bitmap.createScaledBitmap(getPhotoFrameBitmap(CameraActivity.this), getPhoto(CameraActivity.this).getWidth(), getPhoto(CameraActivity.this).getHeight(), true));
                                            setPhotoFrameBitmap(CameraActivity.this, RotateBitmap(getPhotoFrameBitmap(CameraActivity.this), bitmapPhoto.rotationDegrees));
                                        } else if (Objects.equals(bitmapPhoto.rotationDegrees, 180)) {
                                            setPhotoFrameBitmap(CameraActivity.this, Bitmap.createScaledBitmap(getPhotoFrameBitmap(CameraActivity.this), getPhoto(CameraActivity.this).getWidth(), getPhoto(CameraActivity.this).getHeight(), true));
                                            setPhotoFrameBitmap(CameraActivity.this, RotateBitmap(getPhotoFrameBitmap(CameraActivity.this), bitmapPhoto.rotationDegrees + 180));
                                        } else if (Objects.equals(bitmapPhoto.rotationDegrees, 90)) {
                                            setPhotoFrameBitmap(CameraActivity.this, Bitmap.createScaledBitmap(getPhotoFrameBitmap(CameraActivity.this), getPhoto(CameraActivity.this).getWidth(), getPhoto(CameraActivity.this).getHeight(), true));
                                            setPhotoFrameBitmap(CameraActivity.this, RotateBitmap(getPhotoFrameBitmap(CameraActivity.this), bitmapPhoto.rotationDegrees - 90));
                                        } else {
                                            setPhotoFrameBitmap(CameraActivity.this, Bitmap.createScaledBitmap(getPhotoFrameBitmap(CameraActivity.this), getPhoto(CameraActivity.this).getWidth(), getPhoto(CameraActivity.this).getHeight(), true));
                                            setPhotoFrameBitmap(CameraActivity.this, RotateBitmap(getPhotoFrameBitmap(CameraActivity.this), bitmapPhoto.rotationDegrees + 90));
                                        }


                                        // The canvas draws onto the photo bitmap itself, so the
                                        // frame drawn at the origin is laid over the photo in
                                        // place; the frame and the photo must be the same size for
                                        // the frame to cover the photo exactly.
                                        Canvas canvasFrame = new Canvas(getPhoto(CameraActivity.this));
                                        LogUtil.d("CameraActivity photo.height: " + getPhoto(CameraActivity.this).getHeight() + " ,photo.width: " + getPhoto(CameraActivity.this).getWidth());
                                        LogUtil.d("CameraActivity photoFrameBitmap.height: " + getPhotoFrameBitmap(CameraActivity.this).getHeight() + " ,photo.width: " + getPhotoFrameBitmap(CameraActivity.this).getWidth());

                                        canvasFrame.drawBitmap(getPhoto(CameraActivity.this), 0, 0, null);
                                        canvasFrame.drawBitmap(getPhotoFrameBitmap(CameraActivity.this), 0, 0, null);

                                        // The framed photo is then rotated by: 0 for 0, 0 for 90,
                                        // 0 for 180, and -360 for 270. Without a frame the
                                        // rotation is -rotationDegrees - 90, so a capture at 0
                                        // degrees turns by -90.
                                        if (Objects.equals(bitmapPhoto.rotationDegrees, 0)) {
                                            setPhoto(CameraActivity.this, RotateBitmap(getPhoto(CameraActivity.this), -bitmapPhoto.rotationDegrees));
                                        } else if (Objects.equals(bitmapPhoto.rotationDegrees, 180)) {
                                            setPhoto(CameraActivity.this, RotateBitmap(getPhoto(CameraActivity.this), -bitmapPhoto.rotationDegrees + 180));
                                        } else if (Objects.equals(bitmapPhoto.rotationDegrees, 90)) {
                                            setPhoto(CameraActivity.this, RotateBitmap(getPhoto(CameraActivity.this), -bitmapPhoto.rotationDegrees + 90));
                                        } else {
                                            setPhoto(CameraActivity.this, RotateBitmap(getPhoto(CameraActivity.this), -bitmapPhoto.rotationDegrees - 90));
                                        }
                                    } else {
                                        setPhoto(CameraActivity.this, RotateBitmap(getPhoto(CameraActivity.this), -bitmapPhoto.rotationDegrees - 90));
                                    }


                                    // The preview shows the final bitmap held in photo, and the
                                    // dialog opened at the start of tackPicture closes only after
                                    // the image has been handed to the view.
                                    Glide.with(CameraActivity.this)
                                            .load(getPhoto(CameraActivity.this))
                                            .into(imageViewCameraPhotoPreview);
                                    LogUtil.d("CameraActivity bitmapPhoto.rotationDegrees: " + bitmapPhoto.rotationDegrees);
                                    getProgressDialog(CameraActivity.this).dismiss();
                                })).subscribe();

                    }
                });

    }

    /**
     * Writes a JPEG at quality 100 into the app-private "imageDir" directory and returns that
     * directory's path. If hikingBiji plus the time and ".jpg" is taken, it tries the time
     * followed by 0, then 1, and so on; with time "T" taken, "T0" is tried next. photoNumber ends
     * as the suffix of the name written.
     */
    private String saveToInternalStorage(Bitmap bitmapImage, String time) {
        LogUtil.d("CameraActivity saving photo in Internal");
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        LogUtil.d("CameraActivity 目前相片編號: " + time);
        File filePath = new File(directory, PHOTO_NAME + time + ".jpg");
        photoNumber = time;
        for (int i = 0; filePath.exists(); i++) {
            LogUtil.d("CameraActivity 目前相片編號(日期): " + time);
            LogUtil.d("CameraActivity filePath: " + filePath);
            photoNumber = time + i;
            filePath = new File(directory, PHOTO_NAME + photoNumber + ".jpg");
        }
        FileOutputStream fos = null;

        try {
            // Write and close failures are reported and swallowed, so the method still returns the
            // directory even when nothing was written.
            fos = new FileOutputStream(filePath);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        }
        LogUtil.d("CameraActivity save photo completed");
        return directory.getAbsolutePath();
    }

    /**
     * From Android Q on, the photo is published to DCIM/hikingBiji through MediaStore, and the
     * file written below goes to the app-private "imageDir" directory, whose path is returned.
     * Before Q, the file goes straight to DCIM/hikingBiji and the returned path is that public
     * directory. Names avoid existing files as in saveToInternalStorage.
     */
    private String saveToExtralStorage(Bitmap bitmapImage, String time) {
        File directory;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToExternalByUri(bitmapImage, time);
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        } else {
            directory = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
                    + "/" + "hikingBiji");
        }
        LogUtil.d("CameraActivity saving photo in Extra");
        // mkdirs creates the public DCIM subfolder on first use; its result is not checked, so a
        // failed creation shows up as a write error caught below.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        LogUtil.d("CameraActivity 目前相片編號 first: " + time);
        File filePath = new File(directory, PHOTO_NAME + time + ".jpg");
        photoNumber = time;
        for (int i = 0; filePath.exists(); i++) {
            LogUtil.d("CameraActivity 目前相片編號(日期): " + time);
            LogUtil.d("CameraActivity filePath: " + filePath);
            photoNumber = time + i;
            filePath = new File(directory, PHOTO_NAME + photoNumber + ".jpg");
        }

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(filePath);

            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        }
        LogUtil.d("CameraActivity save photo completed");
        // A media scan is requested for the written file so it appears in galleries.
        DeviceController.scanNewFile(filePath.getAbsolutePath(), getApplicationContext());


        return directory.getAbsolutePath();
    }

    /**
     * Inserts an image entry under DCIM/hikingBiji with IS_PENDING set, writes the JPEG through
     * the returned descriptor, then clears IS_PENDING so other apps see the file only once it is
     * complete. The name uses the time without the collision suffix used by the file-based path.
     */
    private void saveToExternalByUri(Bitmap bitmapImage, String time) {
        FileOutputStream fos = null;
        String name = PHOTO_NAME + time + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/hikingBiji");
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            ContentResolver resolver = getApplicationContext().getContentResolver();
            Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            Uri uri = resolver.insert(collection, values);

            // try-with-resources closes the descriptor after the stream has been closed; an
            // IOException opening it is reported, and the pending flag is still cleared
            // afterwards.
            try (ParcelFileDescriptor pdf = resolver.openFileDescriptor(uri, "w", null)) {
                FileDescriptor fileDescriptor = pdf.getFileDescriptor();
                try {
                    fos = new FileOutputStream(fileDescriptor);

                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (Exception e) {
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        DeviceController.sendCrashlytics(e);
                        e.printStackTrace();
                    }
                }
                LogUtil.d("CameraActivity save photo completed");

            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }

            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        }
    }

    /**
     * Builds a Completable that names the photo after the current time, saves it, and sets a
     * RESULT_OK intent with photo_lat, photo_lng and photo_path. Nothing runs until it is
     * subscribed, and the caller subscribes it on io.
     */
    private Completable savePhoto() {
        return Completable.fromAction(() -> {
            Calendar calendar = Calendar.getInstance();
            // Year, month (1-based), day, hour, minute and second are joined without padding into
            // one digit string.
            String photoNameTime = String.valueOf(calendar.get(Calendar.YEAR)) +
                    String.valueOf(calendar.get(Calendar.MONTH) + 1) +
                    String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) +
                    String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) +
                    String.valueOf(calendar.get(Calendar.MINUTE) + String.valueOf(calendar.get(Calendar.SECOND)));
            String directory = saveToExtralStorage(photo, photoNameTime);
            Intent result = new Intent()
                    .putExtra("photo_lat", lat)
                    .putExtra("photo_lng", lng)
                    .putExtra("photo_path", new File(directory, PHOTO_NAME + photoNumber + ".jpg").getAbsolutePath());
            setResult(RESULT_OK, result);

        });
    }

    /**
     * Same as savePhoto, plus a PhotoInfo row with the coordinates, the file path and the current
     * time formatted "yyyy-MM-dd HH:mm:ss". The Realm instance is obtained and closed on the
     * thread running the action, which is the io thread chosen by the caller.
     */
    private Completable savePhotoWithRealm() {
        return Completable.fromAction(() -> {
            Realm realm = Realm.getDefaultInstance();

            Calendar calendar = Calendar.getInstance();
            String photoNameTime = String.valueOf(calendar.get(Calendar.YEAR)) +
                    String.valueOf(calendar.get(Calendar.MONTH) + 1) +
                    String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) +
                    String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) +
                    String.valueOf(calendar.get(Calendar.MINUTE) + String.valueOf(calendar.get(Calendar.SECOND)));
            String directory = saveToExtralStorage(photo, photoNameTime);
            SimpleDateFormat simpleDateFormatTaipei = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);
            Date now = new Date(System.currentTimeMillis());
            Intent result = new Intent()
                    .putExtra("photo_lat", lat)
                    .putExtra("photo_lng", lng)
                    .putExtra("photo_path", new File(directory, PHOTO_NAME + photoNumber + ".jpg").getAbsolutePath());
            setResult(RESULT_OK, result);
            RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
            // The PhotoInfo object is created and filled inside one transaction, because Realm
            // only allows managed objects to be created or changed within a transaction;
            // insertPhoto is called after the commit.
            realm.beginTransaction();
            PhotoInfo photoInfo = realm.createObject(PhotoInfo.class);
            photoInfo.setLat(String.valueOf(lat));
            photoInfo.setLng(String.valueOf(lng));
            photoInfo.setPath(directory + "/" + PHOTO_NAME + photoNumber + ".jpg");
            photoInfo.setTime(simpleDateFormatTaipei.format(now));
            realm.commitTransaction();
            recordGpxDao.insertPhoto(photoInfo);
            realm.close();
        });
    }

    /**
     * Frame bitmap used by the last capture, filled on the io thread and then scaled and rotated
     * on the main thread; photoFrameResource is the resource fallback read when no frame path is
     * set.
     */
    private Bitmap photoFrameBitmap;
    private int photoFrameResource;

    @Override
    public void setPhotoFrame(PhotoFrame photoFrame) {
        String photoFrameNames[] = photoFrame.getFileName().split("/");
        String photoFrameName = photoFrameNames[photoFrameNames.length - 1];
        File directory = new File(MissionRecordActivityKt.getMissionOnlineDirectory(this));
        File filePath = new File(directory, photoFrameName);
        LogUtil.d("CameraActivity setPhotoFrame: filePath.exists: "+filePath.exists());
        photoFrameResourceUrl = filePath.getAbsolutePath();

        if (!photoFrame.isVertical()) {
            Glide.with(this)
                    .load(photoFrameResourceUrl)
                    .apply(new RequestOptions()
                            .transform(new MyTransformation(this, 90)))
                    .into(imageViewCameraPhotoFrame);
        } else {
            Glide.with(this)
                    .load(photoFrameResourceUrl)
                    .into(imageViewCameraPhotoFrame);
        }

        isPhotoFrameListVisible = false;
        recyclerViewCameraChoosePhotoFrame.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPhotoFrame(String photoFrameUrl) {
        photoFrameResourceUrl = photoFrameUrl;
        Glide.with(this)
                .load(photoFrameResourceUrl)
                .into(imageViewCameraPhotoFrame);
        isPhotoFrameListVisible = false;
        recyclerViewCameraChoosePhotoFrame.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPhotoFrame(int photoFrameResource) {
    }

    /**
     * Returns a new bitmap of the whole source rotated about the origin by the given degrees, with
     * filtering on; for 90 degrees a 1280 by 1280 source stays 1280 by 1280.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public Context getAppContext() {
        return this;
    }
}
