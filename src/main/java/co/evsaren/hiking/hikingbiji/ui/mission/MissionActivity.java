/*
 * Shows one mission as a web page inside a WebView and turns the links that page taps into app
 * navigation. The start URL is built from the mission id and a login EID. Custom-scheme links are
 * rewritten to http and parsed with splitQuery. "trail" and "more" links then fetch mission
 * resources through the presenter and open TrailContentActivity or MissionListActivity for a
 * result. An OK result from either is passed back up, and this activity finishes. File inputs on
 * the page go through onShowFileChooser, which parks a callback in mUploadMessage until
 * onActivityResult answers it. Connection state is shared through the static
 * MainActivity.haveConnection and the unConnection flag, and the static WebView lives from
 * onCreate until onDestroy nulls it.
 */
package co.evsaren.hiking.hikingbiji.ui.mission;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkActivity;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.ui.guide.GuideDialog;
import co.evsaren.hiking.hikingbiji.ui.mission.missionlist.MissionListActivity;
import co.evsaren.hiking.hikingbiji.ui.mission.trailcontent.TrailContentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Supplies the base network-checking activity with its layout and lost-connection view ids, and
 * serves as its own MissionContract view.
 */
public class MissionActivity extends CheckNetworkActivity<MissionContract.View, MissionContract.Presenter> implements MissionContract.View {
    /**
     * Names the preference file which, with the FIRST_START_MISSION key, lets the guide dialog
     * appear on the first launch only.
     */
    public static final String HIKING_MISSION = "BijiNoteAppMission";
    /**
     * Request code shared by onShowFileChooser and onActivityResult, so the picked file is matched
     * to the page's pending upload.
     */
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID = 5174;
    public static final String FIRST_START_MISSION = "isFirstStartMission";

    @BindView(R.id.swipeRefreshLayout_mission) public SwipeRefreshLayout swipeRefreshLayoutMission;
    @BindView(R.id.textView_mission_title) public TextView textViewMissionTitle;
    @BindView(R.id.fab_mission_collect) public FloatingActionButton fabMissionCollect;
    @BindView(R.id.fab_mission_mainFab) public FloatingActionButton fabMissionMainFab;
    @BindView(R.id.fab_mission_share) public FloatingActionButton fabMissionShare;
    @BindView(R.id.constraintLayout_mission_main) public ConstraintLayout constraintLayoutMissionMain;
    @BindView(R.id.constraintLayout_mission_backButton) public ConstraintLayout constraintLayoutMissionBackButton;
    @BindView(R.id.imageView_mission_back) public ImageView imageViewMissionBack;
    @BindView(R.id.imageView_mission_navi) public ImageView imageViewMissionNavi;

    /**
     * Pending upload callback from the page; each callback is answered once, with a result or
     * null, and then cleared so a later chooser starts fresh.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Static, so it can be reached without an instance; onDestroy sets it to null, which is why
     * the lifecycle and refresh code checks it before use.
     */
    public static WebView webView_mission;
    private String mission_id;
    /**
     * Starts as "" so the page-view event in onPageStarted has a title to log before the mission
     * resources arrive.
     */
    private String missionTitle = "";

    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    /**
     * Tracks whether the share button is shown, so animateFAB knows which way to animate next.
     */
    private boolean isFabOpen = false;
    private boolean isCollect = false;
    /**
     * Tracks whether the badge navigation panel is visible; onViewClicked flips it on each tap of
     * the navi icon.
     */
    private boolean isNaviShow = false;

    private View include_mission_navigation;
    private RecyclerView recyclerView_badgenavigation;

    private AlertDialog progressDialog;

    /**
     * Set when a link is blocked because the device is offline; onPageFinished clears it once
     * online, and initOnStartNetwork reloads the page while it is still set.
     */
    private boolean unConnection = false;

    private MissionContract.Presenter mPresenter;

    @Override
    public Context getAppContext() {
        return this;
    }
    @Override
    public MissionContract.Presenter createPresenter() {
        // Keeps the new presenter in mPresenter, since onCreate and the link handlers call it
        // directly after super.onCreate has run.
        MissionContract.Presenter presenter = new MissionPresenter();
        mPresenter = presenter;
        return mPresenter;
    }
    @Override
    public int getLayoutId() { return R.layout.activity_mission; }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_mission_lostConnectionView;
    }

    /**
     * Toggles the share button open or closed and rotates the main button to match; the share
     * button is made unclickable while closed so hidden taps do nothing.
     */
    public void animateFAB() {
        LogUtil.dd("MissionActivity animateFAB");

        if(isFabOpen) {
            fabMissionMainFab.startAnimation(rotate_backward);
            fabMissionShare.startAnimation(fab_close);
            fabMissionShare.setClickable(false);
            isFabOpen = false;
        }
        else {
            fabMissionMainFab.startAnimation(rotate_forward);
            fabMissionShare.startAnimation(fab_open);
            fabMissionShare.setClickable(true);
            isFabOpen = true;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        super.onActivityResult(requestCode, resultCode, mIntent);

        // Only OK results are handled, except a cancelled file chooser, which the else branch
        // below still has to answer.
        if(resultCode == RESULT_OK) {
            LogUtil.dd("MissionActivity onActivityResult: "+resultCode);

            // parseResult turns the chooser's returned intent into the Uri array the page expects,
            // and the callback is cleared afterwards.
            if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID) {
                if (null == mUploadMessage) return;
                mUploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, mIntent));
                mUploadMessage = null;
            }
            // 1011 and 1014 are the request codes used to start TrailContentActivity and
            // MissionListActivity; on OK the child's intent is forwarded as this activity's result
            // and this screen closes.
            if(requestCode == 1011) {
                setResult(RESULT_OK, mIntent);
                finish();
            }
            else if(requestCode == 1014) {
                setResult(RESULT_OK, mIntent);
                finish();
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID && mUploadMessage != null) {
            // a cancelled chooser must still release the pending file request
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }
    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history and leaves the activity only when
        // nothing is left to go back to.
        if(webView_mission != null && webView_mission.canGoBack()) {
            webView_mission.goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before the FAB fields below are touched, or they would still be
        // null.
        ButterKnife.bind(this);
        LogUtil.d("MissionActivity onCreate");

        fabMissionCollect.setScaleType(ImageView.ScaleType.CENTER);
        fabMissionMainFab.setScaleType(ImageView.ScaleType.CENTER);
        fabMissionShare.setScaleType(ImageView.ScaleType.CENTER);

        // Looked up by hand rather than bound, and stored in the static field that the rest of the
        // class uses.
        webView_mission = findViewById(R.id.webView_mission);

        include_mission_navigation = findViewById(R.id.include_mission_navigation);
        recyclerView_badgenavigation = findViewById(R.id.recyclerView_badgenavigation);

        // Without extras mission_id stays null, and initOnStartNetwork then skips the title
        // lookup.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            mission_id = extras.getString("mission_id");
        }
        // The flag is written false before the guide is shown, so the guide appears only on the
        // first start even if this launch is cut short.
        if (getSharedPreferences(HIKING_MISSION, MODE_PRIVATE).getBoolean(FIRST_START_MISSION, true)) {
            getSharedPreferences(HIKING_MISSION, MODE_PRIVATE).edit().putBoolean(FIRST_START_MISSION, false).apply();
            GuideDialog.show(this, GuideDialog.APP_MISSION_GUIDE, true);
        }

        fab_open = AnimationUtils.loadAnimation(this, R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(this, R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(this, R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(this, R.anim.rotate_backward);

        webView_mission.setFocusable(true);
        webView_mission.setFocusableInTouchMode(true);
        // JavaScript and DOM storage are on for the page's scripts; LOAD_NO_CACHE makes every load
        // and reload fetch from the network.
        webView_mission.getSettings().setJavaScriptEnabled(true);
        webView_mission.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView_mission.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView_mission.getSettings().setDomStorageEnabled(true);
        webView_mission.getSettings().setDatabaseEnabled(true);
        webView_mission.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView_mission.getSettings().setSaveFormData(false);
        webView_mission.getSettings().setSavePassword(false);
        webView_mission.getSettings().setUseWideViewPort(true);
        webView_mission.getSettings().setLoadWithOverviewMode(true);
        webView_mission.getSettings().setAllowContentAccess(true);
        webView_mission.getSettings().setAllowFileAccess(true);

        LogUtil.d("MissionActivity onCreate: mission_id: "+mission_id);
        // Falls back to the EID saved at login when the presenter has none; an empty string is
        // treated the same as null.
        if(Objects.equals(mPresenter.getEid(), null) || Objects.equals(mPresenter.getEid(), "")) {
            mPresenter.setEid(getSharedPreferences("BijiNoteUserLoginInfo", MODE_PRIVATE).getString("EID", ""));
        }
        if(!Objects.equals(mPresenter.getEid(), null) && !Objects.equals(mPresenter.getEid(), "")) {
            // Example: with EID "E1" and mission id "7" this loads service_url +
            // "index.php?q=app&id=7&limited=app&eid=E1". A system property can override the
            // service URL resource.
            webView_mission.loadUrl(System.getProperty("hikingbiji.service_url", getResources().getString(R.string.service_url)) + "index.php?q=app&id=" + mission_id + "&limited=app" + "&eid=" + mPresenter.getEid());
        } else {
            // With no EID the same URL is loaded without the eid parameter.
            webView_mission.loadUrl(System.getProperty("hikingbiji.service_url", getResources().getString(R.string.service_url)) + "index.php?q=app&id=" + mission_id + "&limited=app");
        }

        webView_mission.setWebChromeClient(new WebChromeClient() {
            // Any earlier callback is answered with null first so it is not left hanging. The
            // chooser intent is limited to one file of any type. If no activity can handle it, the
            // callback is dropped and false returned, so the WebView treats the chooser as not
            // shown.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                mUploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                intent.setType("*/*");
                try {
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID);
                } catch (ActivityNotFoundException e) {
                    mUploadMessage = null;
                    return false;
                }
                return true;
            }
        });

        webView_mission.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.dd("MissionActivity WebView onPageFinished: url: "+url);

                // The page is shown again only if the shared flag reports a connection; the
                // refresh spinner is stopped either way.
                if(MainActivity.haveConnection) {
                    if(constraintLayoutMissionMain.getVisibility() != View.VISIBLE) {
                        constraintLayoutMissionMain.setVisibility(View.VISIBLE);
                    }
                    unConnection = false;
                }
                if(swipeRefreshLayoutMission.isRefreshing()) {
                    swipeRefreshLayoutMission.setRefreshing(false);
                }
            }

            @Override
            public void onPageStarted(final WebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);
                LogUtil.dd("MissionActivity WebView onPageStarted: url: " + url);
                // Logs a page-view event with the mission id and title, using "" for either when
                // null; the title may still be "" if resources have not arrived yet.
                MinevelUtil.logEventMissionView(getAppContext(),
                        (getMissionId(MissionActivity.this)!=null)?getMissionId(MissionActivity.this):"",
                        (getMissionTitle(MissionActivity.this)!=null)?getMissionTitle(MissionActivity.this):"");
            }
        });

        // Clears all cookies, then sets an EID cookie for the WebView's current URL.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(webView_mission.getUrl(), "EID="+mPresenter.getEid());

        // Pull-to-refresh reloads the page, and onPageFinished stops the spinner.
        swipeRefreshLayoutMission.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(){
                if(!Objects.equals(webView_mission, null)) {
                    webView_mission.reload();
                }
            }
        });

        // Runs after the WebView is set up, so a deep link opens its trail on top of the mission
        // page.
        checkDeepLink();
    }

    /**
     * Acts only when the intent carries both trail_id and trail_title. It fetches the mission
     * resources for that trail, then opens TrailContentActivity with request code 1011. Errors go
     * to crash reporting, and the subscription is disposed at ON_DESTROY.
     */
    private void checkDeepLink() {
        String trailId = getIntent().getStringExtra("trail_id");
        String trailTitle = getIntent().getStringExtra("trail_title");
        if (trailId != null && trailTitle != null) {
            mPresenter.getMissionResources(MissionActivity.this, mission_id, trailId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Consumer<GetMissionResources>() {
                        @Override
                        public void accept(GetMissionResources getMissionResources) {
                            Intent intent = new Intent(MissionActivity.this, TrailContentActivity.class);
                            intent.putExtra("enter_from", 1);
                            intent.putExtra("trail_id", trailId);
                            intent.putExtra("trail_title", trailTitle);
                            intent.putExtra("mission_id", getMissionId(MissionActivity.this));
                            intent.putExtra("mt_id", getMissionResources.getMtId());
                            intent.putExtra("round_id", getMissionResources.getRoundId());
                            intent.putExtra("mission_title", getMissionResources.getTitle());
                            intent.putExtra("mission_type", getMissionResources.getType());
                            startActivityForResult(intent, 1011);
                        }
                    }, e -> {e.printStackTrace();
                        DeviceController.sendCrashlytics(e);});
        }
    }

    /**
     * Case-insensitive host match. If the service host is H, then H and m.H match, but xH does
     * not, because the suffix must start with a dot. A null host or an empty service host gives
     * false.
     */
    private boolean isServiceHost(String host) {
        String serviceHost = Uri.parse(System.getProperty("hikingbiji.service_url", getString(R.string.service_url))).getHost().toLowerCase(Locale.ROOT);
        if (host == null || serviceHost.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals(serviceHost) || h.endsWith("." + serviceHost);
    }

    /**
     * Static accessors that read or write the private fields of the given instance; each setter
     * returns the value it just stored.
     */
    public static String getMissionTitle(MissionActivity missionActivity) {return missionActivity.missionTitle;}
    public static String setMissionTitle(MissionActivity missionActivity, String title) {
        missionActivity.missionTitle = title;
        return missionActivity.missionTitle;
    }
    public static ValueCallback getUploadMessage(MissionActivity missionActivity) {return missionActivity.mUploadMessage;}
    public static ValueCallback setUploadMessage(MissionActivity missionActivity, ValueCallback valueCallback) {
        missionActivity.mUploadMessage = valueCallback;
        return missionActivity.mUploadMessage;
    }
    public static String getMissionId(MissionActivity missionActivity) {return missionActivity.mission_id;}
    /**
     * Stores the argument as given into unConnection.
     */
    public static boolean setUnConnection(MissionActivity missionActivity, boolean isConnection) {
        missionActivity.unConnection = isConnection;
        return missionActivity.unConnection;
    }
    public static void showLostConnection(MissionActivity missionActivity, int typeCode) {
        missionActivity.showLostConnectionView(typeCode);
    }
    public static BaseContract.Presenter getPresenter(MissionActivity missionActivity) {return missionActivity.mPresenter;}

    /**
     * Returns null when there is no query or it has no '='. Otherwise each pair is URL-decoded as
     * UTF-8, in order. Example: "id=12&name=A%20B" gives {id=12, name=A B}. A repeated key keeps
     * its last value. A pair with no '=' throws inside substring, which is caught, reported and
     * skipped.
     */
    public static Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        LogUtil.dd("MissionActivity splitQuery: url: "+url);
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String query = url.getQuery();
        LogUtil.dd("MissionActivity splitQuery: query: "+query);
        if(Objects.equals(query, null) || !query.contains("=")) {
            return null;
        }
        // A single pair has no '&', so it is split at its first '=' without the loop.
        if(!query.contains("&")) {
            int index = query.indexOf("=");
            query_pairs.put(URLDecoder.decode(query.substring(0, index), "UTF-8"), URLDecoder.decode(query.substring(index + 1), "UTF-8"));
        } else {
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                try {
                    int idx = pair.indexOf("=");
                    query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                } catch (Exception e) {
                    DeviceController.sendCrashlytics(e);
                    Log.e("app-hiking", "splitQuery: Exception: "+e.fillInStackTrace());
                }
            }
        }
        return query_pairs;
    }
    /**
     * Cancels the presenter's calls first, then destroys the WebView and nulls the static field,
     * so pause, resume and refresh skip it afterwards.
     */
    @Override
    public void onDestroy() {
        LogUtil.dd("MissionActivity onDestroy");
        mPresenter.clearCall();
        if(!Objects.equals(webView_mission, null)) {
            webView_mission.destroy();
            webView_mission = null;
        }

        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause and resume to the WebView so page timers and media follow the activity.
        if(!Objects.equals(webView_mission, null)) webView_mission.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if(!Objects.equals(webView_mission, null)) webView_mission.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.dd("MissionActivity onStart");
    }

    @OnClick({R.id.constraintLayout_mission_backButton, R.id.imageView_mission_navi, R.id.fab_mission_collect, R.id.fab_mission_mainFab, R.id.fab_mission_share})
    public void onViewClicked(View view) {
        LogUtil.dd("MissionActivity onViewClicked");
        switch (view.getId()) {
            case R.id.constraintLayout_mission_backButton:
                onBackPressed();
                break;
            case R.id.imageView_mission_navi:
                // Each tap flips the flag, then shows or hides the badge navigation panel to
                // match.
                isNaviShow = !isNaviShow;
                if(isNaviShow) {
                    include_mission_navigation.setVisibility(View.VISIBLE);
                } else {
                    include_mission_navigation.setVisibility(View.GONE);
                }
                break;
            case R.id.fab_mission_mainFab:
                animateFAB();
                break;
            case R.id.fab_mission_share:
                // Shares a fixed plain-text subject and link through the system chooser, whose
                // title comes from resources.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");

                share.putExtra(Intent.EXTRA_SUBJECT, "在 Google Play 上的山徑手記APP");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=co.evsaren.hiking.hikingbiji&hl=zh-TW&ah=2hhfaZ1sAkSARmztQNmQIwZRGfM");

                startActivity(Intent.createChooser(share, getString(R.string.notification_share)));
                break;
        }
    }
    @Override
    public void initOnCreateNetwork() {
        LogUtil.dd("MissionActivity initOnCreateNetwork");
    }
    @Override
    public void initOnStartNetwork() {
        LogUtil.dd("MissionActivity initOnStartNetwork");
        // Fetches the mission resources to fill the title; both a null title and the literal
        // string "null" become "".
        if(!Objects.equals(mission_id, null) && !Objects.equals(mission_id, "")) {
            mPresenter.getMissionResources(MissionActivity.this, mission_id, "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Consumer<GetMissionResources>() {
                        @Override
                        public void accept(GetMissionResources r) {
                            setMissionTitle(MissionActivity.this, (!Objects.equals(r.getTitle(), null)&&!Objects.equals(r.getTitle(), "null"))?r.getTitle() : "");
                            textViewMissionTitle.setText(getMissionTitle(MissionActivity.this));
                        }
                    }, e -> DeviceController.sendCrashlytics(e));
        }

        // After an offline block, the page is reloaded when network start-up runs again.
        if(unConnection) {
            if (webView_mission != null) {
                LogUtil.dd("MissionActivity onReceive: reload");
                webView_mission.reload();
            }
        }
    }

    /**
     * Handles every link the page opens, testing in order: the certificate-list scheme, a fixed
     * app-screen prefix, connectivity, browser-only links, custom schemes, and finally service
     * host versus external host.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
            LogUtil.dd("MissionActivity shouldOverrideUrlLoading");
            final String url = request.getUrl().toString();

            LogUtil.dd("MissionActivity MyWebViewClient shouldOverrideUrlLoading: url: "+url);

            String[] split = url.split(":");
            String head = split[0];
            LogUtil.dd("MissionActivity MyWebViewClient shouldOverrideUrlLoading: head: "+head);

            // The certificate-list scheme returns a RETURN_TYPE extra as an OK result and closes
            // this screen.
            if(Objects.equals(head, "certificate-list")) {
                LogUtil.dd("MissionActivity MyWebViewClient shouldOverrideUrlLoading - certificate-list");
                Intent resultIntent = new Intent();
                resultIntent.putExtra("RETURN_TYPE", 236140);
                setResult(RESULT_OK, resultIntent);
                finish();
                return true;
            }

            // Links with this prefix go straight to the system through ACTION_VIEW, ahead of the
            // connectivity check.
            if(url.startsWith("https://trails.example/app/?screen=")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            // Refreshes the shared connection flag on each link. When offline, it hides the page,
            // shows lost-connection view type 0, marks unConnection and blocks the load.
            MainActivity.haveConnection = DeviceChecker.checkInternet(MissionActivity.this);
            if(!MainActivity.haveConnection) {
                constraintLayoutMissionMain.setVisibility(View.INVISIBLE);
                showLostConnection(MissionActivity.this, 0);
                unConnection = true;
                return true;
            }

            // Links marked browser_only, or one fixed URL, are handed to an external viewer
            // instead of this WebView.
            if (url.contains("browser_only=true") || url.equals("https://trails.example/index.php?q=minisite&id=262&nav=2189&sub-act=post")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            if(!Objects.equals("http", head) && !Objects.equals(null, head) && !Objects.equals("", head)) {
                StringBuffer buffer = new StringBuffer("http");
                for(int i=1; i<split.length; i++) {buffer.append(":").append(split[i]);}
                LogUtil.dd("MissionActivity MyWebViewClient shouldOverrideUrlLoading: newUrl: "+buffer);
                try {
                    final Map<String, String> urlSplit = splitQuery(new URL(buffer.toString()));
                    LogUtil.dd("MissionActivity MyWebViewClient shouldOverrideUrlLoading: splitQuery: "+MissionActivity.splitQuery(new URL(buffer.toString())));
                        // Both cases return true at once; the activity opens later, when the
                        // asynchronous resource fetch emits on the main thread.
                        switch (head) {
                            case "trail":
                                LogUtil.d("MissionActivity MyWebViewClient shouldOverrideUrlLoading: trail");

                                ((MissionContract.Presenter) getPresenter(MissionActivity.this)).getMissionResources(MissionActivity.this, getMissionId(MissionActivity.this), urlSplit.get("id"))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MissionActivity.this, Lifecycle.Event.ON_DESTROY)))
                                        .subscribe(new Consumer<GetMissionResources>() {
                                            @Override
                                            public void accept(GetMissionResources getMissionResources) {
                                                LogUtil.d("MissionActivity MyWebViewClient shouldOverrideUrlLoading: trail - trail_id:"+urlSplit.get("id"));
                                                LogUtil.d("MissionActivity MyWebViewClient shouldOverrideUrlLoading: trail - mission_id:"+mission_id);
                                                LogUtil.d("MissionActivity MyWebViewClient shouldOverrideUrlLoading: trail - mt_id:"+getMissionResources.getMtId());
                                                Intent intent = new Intent(MissionActivity.this, TrailContentActivity.class);
                                                intent.putExtra("enter_from", 1);
                                                intent.putExtra("trail_id", urlSplit.get("id"));
                                                intent.putExtra("trail_title", urlSplit.get("name"));
                                                intent.putExtra("mission_id", getMissionId(MissionActivity.this));
                                                intent.putExtra("round_id", getMissionResources.getRoundId());
                                                intent.putExtra("mt_id", getMissionResources.getMtId());
                                                intent.putExtra("mission_title", getMissionResources.getTitle());
                                                intent.putExtra("mission_type", getMissionResources.getType());
                                                startActivityForResult(intent, 1011);
                                            }
                                        }, e -> {e.printStackTrace();
                                            DeviceController.sendCrashlytics(e);});
                                return true;
                            case "more":
                                LogUtil.dd("MissionActivity MyWebViewClient shouldOverrideUrlLoading: more");

                                ((MissionContract.Presenter) getPresenter(MissionActivity.this)).getMissionResources(MissionActivity.this, getMissionId(MissionActivity.this), "")
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MissionActivity.this, Lifecycle.Event.ON_DESTROY)))
                                        .subscribe(new Consumer<GetMissionResources>() {
                                            @Override
                                            public void accept(GetMissionResources getMissionResources) {
                                                LogUtil.dd("shouldOverrideUrlLoading: urlSplit.get(\"part\"): "+urlSplit.get("part"));
                                                Intent intent = new Intent(MissionActivity.this, MissionListActivity.class);
                                                intent.putExtra("mission_id", getMissionId(MissionActivity.this));
                                                intent.putExtra("part_id", urlSplit.get("part"));
                                                intent.putExtra("mission_title", getMissionResources.getTitle());
                                                intent.putExtra("mission_type", getMissionResources.getType());
                                                startActivityForResult(intent, 1014);
                                            }
                                        }, e -> {e.printStackTrace();
                                            DeviceController.sendCrashlytics(e);});
                                return true;
                        }
                } catch (UnsupportedEncodingException e) {
                    Log.e("app-hiking", "MissionActivity shouldOverrideUrlLoading UnsupportedEncodingException "+e);
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    Log.e("app-hiking", "MissionActivity shouldOverrideUrlLoading MalformedURLException "+e);
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                }
            }
            // Reached by http links and by custom schemes no case handled. Service-host links
            // reload in this WebView with the EID appended: "/p" becomes "/p?eid=E1", and "/p?a=1"
            // becomes "/p?a=1&eid=E1".
            try {
                URL urlObj = new URL(url);
                if (isServiceHost(urlObj.getHost())) {
                    if (Objects.equals(urlObj.getQuery(), null)) {
                        view.loadUrl(url + "?eid=" + ((MissionContract.Presenter) getPresenter(MissionActivity.this)).getEid());
                    } else {
                        view.loadUrl(url + "&eid=" + ((MissionContract.Presenter) getPresenter(MissionActivity.this)).getEid());
                    }
                } else {
                    // Other hosts open in a custom tab pinned to the Chrome package; if that
                    // package is absent the launch throws ActivityNotFoundException, which is
                    // caught and reported.
                    CustomTabsIntent customTab = new CustomTabsIntent.Builder().build();
                    customTab.intent.setPackage("com.android.chrome");
                    customTab.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    customTab.launchUrl(MissionActivity.this, Uri.parse(url));
                }
            } catch (MalformedURLException e) {
                Log.e("app-hiking", "MissionActivity MyWebViewClient shouldOverrideUrlLoading UnsupportedEncodingException "+e);
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                Log.e("app-hiking", "MissionActivity MyWebViewClient shouldOverrideUrlLoading  MalformedURLException "+e);
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
            // Every path returns true, so the WebView never loads a tapped URL by itself; loads
            // happen only through view.loadUrl above or are handed to other apps.
            return true;
        }
    }
}
