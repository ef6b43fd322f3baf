/*
 * Shows one trail's mission page in a WebView and offers two actions: starting an online mission
 * recording, or queuing an offline download of the mission content. onCreate reads the mission and
 * trail identifiers from the launching intent and fills the presenter's EID from shared
 * preferences when it has none. It then marks the download button as done if a MissionInfo.text
 * file already exists, and loads the page. Each onStart asks the presenter for mission resources
 * and hides both actions when the current time falls outside the mission's begin/end window; those
 * resources later feed the online start path and the download service intent. EventBus is
 * registered only between onStart and onStop, so the download-complete event is handled only while
 * the screen is visible. Links tapped inside the page are routed by URL scheme through
 * MyWebViewClient.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.trailcontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.bkgdDlServ.BackgroundDownloadService;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService;
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkActivity;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.ui.gpxpreview.GpxPreviewActivity;
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity;
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordActivityKt;
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrailContentActivity extends CheckNetworkActivity<TrailContentContract.View, TrailContentContract.Presenter>
    implements TrailContentContract.View {

  @BindView(R.id.button_trailcontent_start) public Button buttonTrailcontentStart;
  @BindView(R.id.constraintLayout5) public ConstraintLayout constraintLayout5;
  @BindView(R.id.constraintLayout_trailcontent_main) public ConstraintLayout constraintLayoutTrailcontentMain;
  @BindView(R.id.imageView_trailcontent_back) public ImageView imageViewTrailcontentBack;
  @BindView(R.id.imageView_trailcontent_download) public ImageView imageViewTrailcontentDownload;
  @BindView(R.id.linearLayout_trailcontent_download) public LinearLayout linearLayoutTrailcontentDownload;
  @BindView(R.id.progressBar_loadingview) public ProgressBar progressBarLoadingview;
  @BindView(R.id.textView_loadingview_message) public TextView textViewLoadingviewMessage;
  @BindView(R.id.textView_trailcontent_download) public TextView textViewTrailcontentDownload;
  @BindView(R.id.textView_trailcontent_missionState) public TextView textViewTrailcontentMissionState;

  /**
   * Identifiers copied from the launching intent in onCreate. round_id and mt_id can be replaced
   * later: onStart always overwrites mt_id, even with null, while the online start path replaces
   * round_id and mt_id only with non-empty values.
   */
  private String mission_id;
  private String round_id;
  private String mt_id;
  private String mission_title;
  private String mission_type;
  private String trail_id;
  private String trail_title;
  /**
   * Static, so every instance of this activity shares one reference. onCreate assigns it and
   * onDestroy sets it to null, which is why onBackPressed checks it for null before use.
   */
  private static WebView webView_trailcontent_container;

  /**
   * Set when a page starts loading with no network. Cleared in onPageFinished once
   * MainActivity.haveConnection is true again.
   */
  private boolean unConnection = false;

  /**
   * One handler for the three bound views, dispatched on the view id. Each branch checks its
   * preconditions before any dialog appears and stops at the first one that fails.
   */
  @OnClick({R.id.button_trailcontent_start, R.id.imageView_trailcontent_back, R.id.linearLayout_trailcontent_download})
  public void onViewClicked(View view) {

    switch (view.getId()) {
      case R.id.button_trailcontent_start:
        // The order of checks matters: an active recording blocks the start first, then a missing
        // network. Only when both pass is the confirmation dialog shown.
        LogUtil.d("TrailContentActivity 線上任務 按鈕 clicked");

        /*
         * 線上任務錄製中不可點選
         * */
        if (LocationUpdatesService.getIsRecording(getApplicationContext())) {
          Toast.makeText(
              TrailContentActivity.this,
              getString(R.string.please_end_current_record),
              Toast.LENGTH_SHORT
          ).show();
        } else if (!DeviceChecker.checkInternet(TrailContentActivity.this)) {
          Toast.makeText(
              TrailContentActivity.this,
              getString(R.string.please_check_network),
              Toast.LENGTH_SHORT
          ).show();
        } else {

          // The negative button only closes the dialog. All the work happens in the positive
          // button, after the user confirms.
          new AlertDialog.Builder(TrailContentActivity.this)
              .setMessage(getString(R.string.notification_mission_online))
              .setNegativeButton(R.string.cancel, (dialog, which) -> {

              })
              .setPositiveButton(R.string.got_it, (dialog, which) -> {

                // The recording screen gets the trail and mission identifiers as plain string
                // extras, under the same keys this activity reads in onCreate.
                Intent onClickStartMissionRecordActivityIntent =
                    new Intent(TrailContentActivity.this, MissionRecordActivityKt.class);

                onClickStartMissionRecordActivityIntent.putExtra("trail_id", this.trail_id);
                onClickStartMissionRecordActivityIntent.putExtra("trail_title", this.trail_title);
                onClickStartMissionRecordActivityIntent.putExtra("mission_id", this.mission_id);
                onClickStartMissionRecordActivityIntent.putExtra("mission_title", this.mission_title);
                onClickStartMissionRecordActivityIntent.putExtra("mission_type", this.mission_type);

                LogUtil.d("TrailContentActivity onViewClicked-Online: track_id: " + this.trail_id);
                LogUtil.d("TrailContentActivity onViewClicked-Online: trail_name: " + this.trail_title);
                LogUtil.d("TrailContentActivity onViewClicked-Online: mission_title: " + this.mission_title);
                LogUtil.d("TrailContentActivity onViewClicked-Online: mission_id: " + this.mission_id);

                // This can be null, for example when the onStart request has not delivered yet. In
                // that case the recording starts with no gpx_url extra, and round_id and mt_id
                // stay as they were.
                GetMissionResources getMissionResources = presenter.getMissionResources();
                if (!Objects.equals(getMissionResources, null)) {
                  if (!Objects.equals(getMissionResources.getGpxUrl(), null)
                      && !Objects.equals(getMissionResources.getGpxUrl(), "")) {
                    // gpx_url is added only when it is non-empty. The round_id and mt_id overrides
                    // and the background task are nested under this check, so without a GPX URL
                    // none of them happen.
                    onClickStartMissionRecordActivityIntent.putExtra("gpx_url", getMissionResources.getGpxUrl());

                    if (!Objects.equals(getMissionResources.getRoundId(), null)
                        && !Objects.equals(getMissionResources.getRoundId(), "")) {
                      round_id = getMissionResources.getRoundId();
                    }

                    if (!Objects.equals(getMissionResources.getMtId(), null)
                        && !Objects.equals(getMissionResources.getMtId(), "")) {
                      mt_id = getMissionResources.getMtId();
                    }

                    LogUtil.d("TrailContentActivity onViewClicked-Online: gpx_url: " + getMissionResources.getGpxUrl());
                    // Starts the database inserts and file downloads on an AsyncTask. The
                    // recording activity below is launched right away, without waiting for that
                    // task to finish.
                    performBackgroundTask(getMissionResources);
                  }
                }

                // Always put, even when null. A null value reaches the recording screen as a
                // missing extra.
                onClickStartMissionRecordActivityIntent.putExtra("round_id", round_id);
                onClickStartMissionRecordActivityIntent.putExtra("mt_id", mt_id);

                LogUtil.d("TrailContentActivity onViewClicked-Online: round_id: " + round_id);
                LogUtil.d("TrailContentActivity onViewClicked-Online: mt_id: " + mt_id);

                /* Start MissionRecordActivity */
                startActivity(onClickStartMissionRecordActivityIntent);
                // Finishing removes this screen from the back stack, so leaving the recording
                // screen does not return here.
                this.finish();
              })
              .show();
        }
        break;

      case R.id.imageView_trailcontent_back:
        LogUtil.d("TrailContentActivity back 按鈕 clicked");
        // Going through onBackPressed means the back icon first steps back through the WebView
        // history. It closes the activity only when there is no page left to go back to.
        onBackPressed();
        break;

      case R.id.linearLayout_trailcontent_download:
        // The offline path needs a network connection and at least 1024 MB of free space, checked
        // in that order.
        LogUtil.d("TrailContentActivity 離線任務 按鈕 clicked");
        /*
         * Network check
         * */
        if (!DeviceChecker.checkInternet(TrailContentActivity.this)) {
          Toast.makeText(
              TrailContentActivity.this,
              getString(R.string.please_check_network),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          File missionRootDirectory = new File(MissionResourceController.getMissionRootDirectory(getApplicationContext()));
          /*
           * Download offline mission require storage space at least 1GB
           * */
          if (FileController.megabytesAvailable(getApplicationContext()) < 1024) {
            // The threshold is 1024 MB. With 900 MB free, for example, this toast appears with
            // "1GB" appended and no dialog is shown.
            Toast.makeText(
                TrailContentActivity.this,
                getString(R.string.please_check_storage) + "1GB",
                Toast.LENGTH_SHORT
            ).show();
          } else {
            LogUtil.d("TrailContentActivity onViewClicked-Offline: track_id: " + trail_id);
            LogUtil.d("TrailContentActivity onViewClicked-Offline: trail_name: " + trail_title);
            LogUtil.d("TrailContentActivity onViewClicked-Offline: mission_title: " + mission_title);
            LogUtil.d("TrailContentActivity onViewClicked-Offline: mission_id: " + mission_id);
            LogUtil.d("TrailContentActivity onViewClicked-Offline: round_id: " + round_id);
            LogUtil.d("TrailContentActivity onViewClicked-Offline: mt_id: " + mt_id);

            new AlertDialog.Builder(TrailContentActivity.this)
                .setMessage(getString(R.string.notification_mission_download_start))
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                  // Do nothing
                })
                .setPositiveButton(R.string.got_it, (dialog, which) -> {
                  // The service receives download_code 1, the mission id, and a directory name of
                  // trail_id/trail_title. With trail 12 titled "Ridge", that name is "12/Ridge".
                  // The presenter's EID and mission resources go with them. Completion comes back
                  // as a StringEvent handled in onStringEvent.
                  Intent backgroundDownloadContentServiceIntent = new Intent(
                      TrailContentActivity.this,
                      BackgroundDownloadService.class
                  );
                  backgroundDownloadContentServiceIntent.putExtra("download_code", 1);
                  backgroundDownloadContentServiceIntent.putExtra(BackgroundDownloadService.MISSION_ID, this.mission_id);
                  backgroundDownloadContentServiceIntent.putExtra(BackgroundDownloadService.GPX_DIRECTORY_NAME, this.trail_id + "/" + this.trail_title);
                  backgroundDownloadContentServiceIntent.putExtra("EID", presenter.getEid());
                  backgroundDownloadContentServiceIntent.putExtra(BackgroundDownloadService.MISSION_RESOURCES, presenter.getMissionResources());
                  startService(backgroundDownloadContentServiceIntent);
                })
                .show();

          }
        }
        break;
    }

  }

  /**
   * Back navigation first moves back within the WebView history. The activity closes only when the
   * WebView is null or has no history to go back to.
   */
  @Override public void onBackPressed() {
    if (!Objects.equals(webView_trailcontent_container, null)) {
      if (webView_trailcontent_container.canGoBack()) {
        webView_trailcontent_container.goBack();
      } else {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Runs in a fixed order. It binds views, fills in the EID, reads the intent extras, and checks
   * for already downloaded content before initWebview. initWebview needs the static WebView and
   * the identifiers set here.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    LogUtil.d("TrailContentActivity onCreate");

    // Set user eID
    if (Objects.equals(presenter.getEid(), null) || Objects.equals(presenter.getEid(), "")) {
      // Mode 0 is Context.MODE_PRIVATE. A missing key yields an empty EID, and the page URL then
      // carries an empty eid parameter.
      SharedPreferences userInfo = getSharedPreferences("BijiNoteUserLoginInfo", 0);
      presenter.setEid(userInfo.getString("EID", ""));
    }

    // Must be assigned before initWebview, which configures and loads this same static reference.
    webView_trailcontent_container = (WebView) findViewById(R.id.webView_trailcontent_container);

    Intent intent = this.getIntent();
    if (!Objects.equals(intent, null)) {
      this.mission_id = intent.getStringExtra("mission_id");
      this.round_id = intent.getStringExtra("round_id");
      this.mt_id = intent.getStringExtra("mt_id");
      this.mission_title = intent.getStringExtra("mission_title");
      this.mission_type = intent.getStringExtra("mission_type");
      this.trail_id = intent.getStringExtra("trail_id");
      this.trail_title = intent.getStringExtra("trail_title");
      LogUtil.d("TrailContentActivity onCreate: mission_id: " + mission_id);
      LogUtil.d("TrailContentActivity onCreate: mt_id: " + mt_id);
      LogUtil.d("TrailContentActivity onCreate: trail_id: " + trail_id);

      // Null trail values are replaced by empty strings before being logged as a trail view.
      MinevelUtil.logEventTrailView(
          getAppContext(),
          trail_id == null ? "" : trail_id,
          trail_title == null ? "" : trail_title
      );
    }

    // The expected path is the mission directory name, then "/", then the trail directory name. It
    // is resolved without creating the directory. If encoding fails, the exception is reported and
    // path stays null.
    String path = null;
    try {
      path = MissionResourceController.getMissionDirectoryNoMk(
          getApplicationContext(),
          MissionResourceController.getMissionDirectoryName(
              getApplicationContext(),
              mission_id,
              mission_title,
              mission_type,
              mt_id
          ) + "/"
              + MissionResourceController.getTrailDirectoryName(
              getApplicationContext(),
              this.trail_id,
              this.trail_title
          )
      );
    } catch (UnsupportedEncodingException e) {
      DeviceController.sendCrashlytics(e);
      e.printStackTrace();
      LogUtil.d("TrailContentActivity onCreate: Exception: " + e);
    }

    LogUtil.d("TrailContentActivity onCreate: path: " + path);
    // The existence of MissionInfo.text inside the trail directory is what marks an offline
    // mission as already downloaded. The download button is then shown as done.
    if (new File(path).exists()) {
      File missionResource = new File(path, "MissionInfo.text");
      LogUtil.d("TrailContentActivity onCreate: missionResource.exists(): " + missionResource.exists());
      if (missionResource.exists()) {
        missionFileDownloaded();
      }
    }

    initWebview();

  }

  /**
   * Configures the shared WebView with JavaScript, DOM storage and the database enabled, caching
   * off, and form and password saving off. It then loads the mission trail page and attaches
   * clients that toggle the main layout on connectivity.
   */
  private void initWebview() {
    webView_trailcontent_container.setFocusable(true);
    webView_trailcontent_container.setFocusableInTouchMode(true);
    webView_trailcontent_container.getSettings().setJavaScriptEnabled(true);
    webView_trailcontent_container.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    webView_trailcontent_container.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView_trailcontent_container.getSettings().setDomStorageEnabled(true);
    webView_trailcontent_container.getSettings().setDatabaseEnabled(true);
    webView_trailcontent_container.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webView_trailcontent_container.getSettings().setSaveFormData(false);
    webView_trailcontent_container.getSettings().setSavePassword(false);

    LogUtil.d(
        "initWebview: mission_id: "
            + this.mission_id
            + "-"
            + this.mission_title
            + " ,trail_id: "
            + this.trail_id
            + " ,eid: "
            + presenter.getEid()
    );

    // The base URL comes from the system property hikingbiji.service_url when it is set, and from
    // the service_url string resource otherwise. The trail id, mission id and EID are then
    // appended as query parameters, along with q=app, act=mission_trail and limited=app.
    webView_trailcontent_container.loadUrl(
        System.getProperty("hikingbiji.service_url", getResources().getString(R.string.service_url)) +
            "index.php?q=app&act=mission_trail" +
            "&id=" + this.trail_id + "&mission_id=" + this.mission_id + "&eid=" + presenter.getEid() + "&limited=app"
    );

    webView_trailcontent_container.setWebChromeClient(new WebChromeClient());
    // An anonymous subclass keeps MyWebViewClient's scheme routing for taps and adds the page
    // start and finish hooks below.
    webView_trailcontent_container.setWebViewClient(new MyWebViewClient() {
      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Bound views and the static WebView may already be gone when a late callback arrives, so
        // both are checked. Any finished page makes the main layout visible again.
        if (!Objects.equals(constraintLayoutTrailcontentMain, null)) {
          if (!Objects.equals(webView_trailcontent_container, null)) {
            if (constraintLayoutTrailcontentMain.getVisibility() != View.VISIBLE) {
              constraintLayoutTrailcontentMain.setVisibility(View.VISIBLE);
            }

            if (unConnection) {
              if (MainActivity.haveConnection) {
                unConnection = false;
              }
            }
          }
        }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtil.d("onPageStarted: url: " + url);

        // Refreshes the shared MainActivity.haveConnection flag on every page start. When offline,
        // the content is hidden and the lost-connection view is shown through showConnectionState.
        MainActivity.haveConnection = DeviceChecker.checkInternet(TrailContentActivity.this);
        if (!MainActivity.haveConnection) {
          if (!Objects.equals(constraintLayoutTrailcontentMain, null)) {
            constraintLayoutTrailcontentMain.setVisibility(View.INVISIBLE);
            showConnectionState(View.VISIBLE);
            unConnection = true;
          }
        }
      }
    });
    // All WebView cookies are removed each time initWebview runs, with no completion callback, and
    // cookie acceptance is then turned on.
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.removeAllCookies(null);
    cookieManager.setAcceptCookie(true);
  }

  /**
   * Empty because this screen sets up its views and data in onCreate and initWebview.
   */
  @Override public void onInitViews() {

  }

  @Override public void onInitData() {

  }

  /**
   * Also stores the presenter in the inherited field that the rest of this class uses.
   */
  @Override public TrailContentContract.Presenter createPresenter() {
    presenter = new TrailContentPresenter();
    return presenter;
  }

  /**
   * Clears the presenter's pending calls and drops the static WebView reference, so later back
   * presses and page callbacks see null.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    presenter.clearCall();
    webView_trailcontent_container = null;
  }

  /**
   * -1 is the value of Activity.RESULT_OK. Only successful results are acted on.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == -1) {
      LogUtil.d("TrailContentActivity onActivityResult resultCode: " + resultCode);
      switch (requestCode) {
        // 1005 is the request code used when MyWebViewClient opens GpxPreviewActivity. Its result
        // data is passed straight on to this activity's caller, and the screen closes.
        case 1005:
          setResult(-1, data);
          finish();
          break;
      }
    }
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_trail_body;
  }

  /**
   * Registers for events and requests the mission resources on every start, so returning to the
   * screen checks the mission's date window again.
   */
  @Override public void onStart() {
    super.onStart();

    /*
     * Register EventBus
     * */
    EventBus.getDefault().register(this);

    // The last argument is passed as 0. Results are observed on the main thread, and the
    // subscription is disposed automatically at ON_DESTROY rather than at onStop.
    presenter.getMissionResources(this, mission_id, trail_id, 0)
        .observeOn(AndroidSchedulers.mainThread())
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(
            getMissionResources -> {
              // Epoch time in seconds, compared directly with bDate and eDate. With currentDate
              // 1000 and bDate 1500, the mission is shown as not ready yet; with eDate 900, it is
              // shown as ended.
              long currentDate = Calendar.getInstance().getTimeInMillis() / 1000;
              LogUtil.d("TrailContentActivity onStart: currentDate: " + currentDate);
              LogUtil.d("TrailContentActivity onStart: bDate: " + getMissionResources.getbDate());
              LogUtil.d("TrailContentActivity onStart: eDate: " + getMissionResources.geteDate());

              // Overwrites the mt_id taken from the intent, even with null, before the date
              // checks.
              mt_id = getMissionResources.getMtId();
              LogUtil.d("TrailContentActivity onStart: mt_id: " + mt_id);
              // Inside the window neither branch runs, so both action buttons keep their
              // visibility from the layout.
              if (getMissionResources.getbDate() > currentDate) {
                linearLayoutTrailcontentDownload.setVisibility(View.GONE);
                buttonTrailcontentStart.setVisibility(View.GONE);
                textViewTrailcontentMissionState.setText(R.string.info_mission_not_ready);
                textViewTrailcontentMissionState.setVisibility(View.VISIBLE);
              } else if (getMissionResources.geteDate() < currentDate) {
                linearLayoutTrailcontentDownload.setVisibility(View.GONE);
                buttonTrailcontentStart.setVisibility(View.GONE);
                textViewTrailcontentMissionState.setText(R.string.info_mission_end);
                textViewTrailcontentMissionState.setVisibility(View.VISIBLE);
              }
            },
            throwable -> {
              // On failure the error is only printed and reported, and the buttons stay as they
              // are.
              throwable.printStackTrace();
              DeviceController.sendCrashlytics(throwable);
            }
        );
  }

  @Override public void onStop() {
    super.onStop();

    /*
     * UnRegister EventBus
     * */
    EventBus.getDefault().unregister(this);
  }

  /**
   * Returns the activity itself, which is also the context used for the trail-view logging in
   * onCreate.
   */
  @Override public Context getAppContext() {
    return this;
  }

  /**
   * Delivered on the main thread, because the handler changes views and shows a dialog.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onStringEvent(StringEvent stringEvent) {
    if (!Objects.equals(stringEvent, null)) {
      // Only the event code that the log below labels as the offline download completing is
      // handled. Any other code is ignored.
      if (stringEvent.getEventCode() == 236132) {
        LogUtil.d("TrailContentActivity onStringEvent: OFFLINE_MISSION_DOWNLOAD_COMPLETED");
        missionFileDownloaded();

        // A generic dialog layout is reused. Despite the variable names, button1 is relabeled as
        // close and button2 as the way to the offline mission.
        View checkNetworkDialogView = LayoutInflater.from(TrailContentActivity.this).inflate(R.layout.dialog_ios_format, null);
        TextView textViewIosFormat_title = checkNetworkDialogView.findViewById(R.id.textView_iosFormat_title);
        TextView textViewIosFormat_content = checkNetworkDialogView.findViewById(R.id.textView_iosFormat_content);
        textViewIosFormat_title.setText(R.string.download_completed);
        textViewIosFormat_content.setText(R.string.download_offline_mission_complete_content);

        TextView button_dialog_checkNetwork_logout = checkNetworkDialogView.findViewById(R.id.textView_iosFormat_button1);
        TextView button_dialog_checkNetwork_continue = checkNetworkDialogView.findViewById(R.id.textView_iosFormat_button2);
        button_dialog_checkNetwork_logout.setText(R.string.close);
        button_dialog_checkNetwork_continue.setText(R.string.go_to_offline_mission);
        button_dialog_checkNetwork_continue.setVisibility(View.VISIBLE);

        // Not cancelable, so only the two buttons can dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(TrailContentActivity.this)
            .setView(checkNetworkDialogView)
            .setCancelable(false)
            .show();

        button_dialog_checkNetwork_logout.setOnClickListener(view -> alertDialog.dismiss());
        // Returns RESULT_OK with RETURN_TYPE 236131 to the caller and closes this screen, handing
        // the next step to the activity that opened it.
        button_dialog_checkNetwork_continue.setOnClickListener(view -> {
          alertDialog.dismiss();
          Intent intent = new Intent();
          intent.putExtra("RETURN_TYPE", 236131);
          setResult(Activity.RESULT_OK, intent);
          finish();
        });
      }
    }
  }

  @Override public int getLostConnectionViewId() {
    return R.id.include_trailcontent_lostConnectionView;
  }

  //region MyAsyncTask
  public class MyAsyncTask extends AsyncTask<Void, Void, Void> {
    /**
     * These fields must be filled through the setters before execute. The constructor is private,
     * so only this activity creates tasks.
     */
    private GetMissionResources getMissionResources;
    private String treasureDirPath;
    private String travelDirPath;
    private String downloadDirPath;

    private MyAsyncTask() {}

    /**
     * Runs off the main thread and calls the presenter in a fixed order: treasure inserts, then
     * travel inserts, then file downloads. mission_title and trail_title are read from the outer
     * activity when the task runs.
     */
    @Override public Void doInBackground(Void... voids) {
      /*
       * insert treasure content to database
       * */
      presenter.insertTreasureDatabase(treasureDirPath, getMissionResources);

      /*
       * insert travel content to database
       * */
      presenter.insertTravelDatabase(travelDirPath, getMissionResources, mission_title, trail_title);

      /*
       * Execute download file
       * */
      presenter.executeDownloadFile(downloadDirPath, getMissionResources);

      return null;
    }

    /**
     * Adds nothing after the background work. No UI is updated when the task ends.
     */
    @Override public void onPostExecute(Void result) {
      super.onPostExecute(result);
    }

    //region Getter & Setter
    public void setDownloadDirPath(String downloadDirPath) {
      this.downloadDirPath = downloadDirPath;
    }

    public void setGetMissionResources(GetMissionResources getMissionResources) {
      this.getMissionResources = getMissionResources;
    }

    public void setTravelDirPath(String travelDirPath) {
      this.travelDirPath = travelDirPath;
    }

    public void setTreasureDirPath(String treasureDirPath) {
      this.treasureDirPath = treasureDirPath;
    }
    //endregion
  }
  //endregion

  //region MyWebViewClient
  public class MyWebViewClient extends WebViewClient {

    /**
     * Package-private, so it is only subclassed inside this package, as initWebview does.
     */
    MyWebViewClient() {
      super();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
      String[] urlSplit = webUrl.split(":");
      String head = urlSplit[0];

      LogUtil.d("TrailContentActivity MyWebViewClient head: " + head);

      if (Objects.equals("http", head) || Objects.equals(null, head) || Objects.equals("", head)) {
        view.loadUrl(webUrl);
        return true;
      } else {
        StringBuffer httpUrl = new StringBuffer("http");
        for (int i = 1; i < urlSplit.length; i++) {
          httpUrl.append(":");
          httpUrl.append(urlSplit[i]);
        }
        LogUtil.d("TrailContentActivity MyWebViewClient httpUrl: " + httpUrl);
        if (Objects.equals(httpUrl, null) || Objects.equals(httpUrl.toString(), null)) {
          return true;
        } else {

          try {
            // The query string of the rebuilt URL is parsed into a map. A null map stops the
            // handling and consumes the tap.
            Map<String, String> urlSplit2 = MissionActivity.splitQuery(new URL(httpUrl.toString()));
            if (Objects.equals(urlSplit2, null)) {
              return true;
            }
            LogUtil.d(
                "TrailContentActivity MyWebViewClient splitQuery: "
                    + MissionActivity.splitQuery(new URL(httpUrl.toString()))
            );
            // The switch uses the original scheme. Heads other than gpx and download fall through
            // to loading the original URL after the try block.
            switch (head) {
              case "gpx":
                if (!Objects.equals(urlSplit2.get("id"), null) && !Objects.equals(urlSplit2.get("id"), "")) {
                  Log.i("h2u-hiking","TrailContentActivity MyWebViewClient gpx_id: " + urlSplit2.get("id"));
                }

                // The GPX id comes from the query, for example 5 from ...?id=5. The preview is
                // started for a result, with request code 1005, which onActivityResult forwards.
                Intent startGPXPreviewActivityIntent = new Intent(TrailContentActivity.this, GpxPreviewActivity.class);
                startGPXPreviewActivityIntent.putExtra("GPX_FROM", 23611);
                startGPXPreviewActivityIntent.putExtra("GPX_ID", urlSplit2.get("id"));
                startActivityForResult(startGPXPreviewActivityIntent, 1005);
                return true;

              case "download":
                /*
                 * Without an EID the user has to sign in before a GPX file can be downloaded
                 * */
                if (Objects.equals(presenter.getEid(), null) || Objects.equals(presenter.getEid(), "")) {
                  // Without an EID, a download tap opens the sign-in screen flagged
                  // FROM_MAIN_ACTIVITY, and this screen finishes.
                  Intent beforeDownloadGPXIntent = new Intent(
                      TrailContentActivity.this,
                      SsoLoginActivity.class
                  );
                  beforeDownloadGPXIntent.putExtra("FROM_MAIN_ACTIVITY", true);
                  startActivity(beforeDownloadGPXIntent);
                  TrailContentActivity.this.finish();
                } else {
                  if (!Objects.equals(urlSplit2.get("url"), null) && !Objects.equals(urlSplit2.get("url"), "")) {
                    LogUtil.d("TrailContentActivity MyWebViewClient gpx_url: " + urlSplit2.get("url"));
                  }
                  LogUtil.d("TrailContentActivity MyWebViewClient shouldOverrideUrlLoading: urlSplit.get(\"title\"): " + urlSplit2.get("title"));
                  LogUtil.d("TrailContentActivity MyWebViewClient shouldOverrideUrlLoading: urlSplit.get(\"url\"): " + urlSplit2.get("url"));

                  String fileNameWithoutExtension = "";
                  if (!Objects.equals(urlSplit2.get("url"), "")) {
                    String urlString = urlSplit2.get("url");
                    fileNameWithoutExtension = urlString.substring(urlString.lastIndexOf("/") + 1, urlString.lastIndexOf("."));
                  }
                  // The GPX download starts with the derived name, the title and URL from the
                  // query, and a final argument of 0. A toast shows the title followed by the
                  // start-download text.
                  GPXFileController.downloadGpxFile(
                      fileNameWithoutExtension,
                      urlSplit2.get("title"),
                      urlSplit2.get("url"),
                      getApplicationContext(),
                      0
                  );
                  Toast.makeText(
                      TrailContentActivity.this,
                      urlSplit2.get("title") + " \n" +
                          TrailContentActivity.this.getString(R.string.start_download),
                      Toast.LENGTH_SHORT
                  ).show();
                }
                return true;
            }
          } catch (UnsupportedEncodingException e) {
            // Parsing errors are reported, and control then falls through to load the original
            // URL.
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
          } catch (MalformedURLException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
          }

          // Reached for unknown schemes and after errors. The original, unrewritten URL is handed
          // back to the WebView, and the tap is always reported as handled.
          view.loadUrl(webUrl);
          return true;
        }
      }
    }
  }
  //endregion

  /**
   * Private methods
   * */

  private void missionFileDownloaded() {
    /*
     *  As the mission files are downloaded,
     *  mark the download button as downloaded and disable it
     * */
    LogUtil.d("TrailContentActivity missionFileDownloaded ");
    // Called both from onCreate, when MissionInfo.text exists, and from the download-complete
    // event. setClickable(false) stops further taps from reaching the download branch of
    // onViewClicked.
    imageViewTrailcontentDownload.setVisibility(View.VISIBLE);
    textViewTrailcontentDownload.setText(R.string.info_mission_downloaded);
    textViewTrailcontentDownload.setTextColor(getResources().getColor(R.color.gray));
    linearLayoutTrailcontentDownload.setClickable(false);
    linearLayoutTrailcontentDownload.setElevation(0);
    linearLayoutTrailcontentDownload.setBackground(
        getResources().getDrawable(R.drawable.rounded_button_disable_click)
    );
  }

  /**
   * Builds three paths from the mission resources and hands them to a new MyAsyncTask. The
   * treasure path is root/mission_id/trail_id/treasure; for mission 7 and trail 3 under root R,
   * that is R/7/3/treasure. The travel path uses the resources' type and mtId, not the intent's
   * mission_type. The download directory comes from MissionRecordActivityKt.
   */
  private void performBackgroundTask(GetMissionResources getMissionResources) {
    try {
      /*
       * Treasure content directory
       * */
      String treasureDirPath = new File(
          MissionResourceController.getMissionRootDirectory(
              TrailContentActivity.this
          ),
          mission_id + "/"
              + trail_id + "/"
              + "treasure"
      ).getAbsolutePath();

      /*
       * Travel content directory
       * */
      String travelDirPath = MissionResourceController.getMissionTravelTourDirectoryNoMK(
          TrailContentActivity.this,
          MissionResourceController.getMissionDirectoryName(
              TrailContentActivity.this,
              mission_id,
              mission_title,
              getMissionResources.getType(),
              getMissionResources.getMtId()
          ) + "/"
              + MissionResourceController.getTrailDirectoryName(
              TrailContentActivity.this,
              trail_id,
              trail_title
          )
      );

      /*
       * Set mission directories
       * */
      String missionDownloadDirectory = MissionRecordActivityKt.getMissionOnlineDirectory(TrailContentActivity.this);

      // A fresh task is created on every call, because an AsyncTask instance can be executed only
      // once. If building any path throws, the exception is only logged and no task runs.
      MyAsyncTask myAsyncTask = new MyAsyncTask();
      myAsyncTask.setGetMissionResources(getMissionResources);
      myAsyncTask.setTreasureDirPath(treasureDirPath);
      myAsyncTask.setTravelDirPath(travelDirPath);
      myAsyncTask.setDownloadDirPath(missionDownloadDirectory);
      myAsyncTask.execute();
    } catch (Exception exception) {
      LogUtil.d("performBackgroundTask Exception:" + exception);
    }

  }

}
