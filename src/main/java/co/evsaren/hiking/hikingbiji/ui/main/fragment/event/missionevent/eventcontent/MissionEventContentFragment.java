/*
 * Shows a mission's introduction page, loaded by minisite id into a WebView, with pull-to-refresh,
 * a share button and a badge navigation panel. While the view is built, two Retrofit calls run in
 * parallel: one fetches the minisite details (kept in getMinisiteInfo) and one fetches the
 * navigation list. MyWebViewClient intercepts every link. Custom schemes such as trail: and track:
 * become screens or dialogs, and other links are reloaded in place, with the user's eid appended
 * when the link points at the service host. Navigation visibility, the offline flag unConnection
 * and the cached minisite info are shared between the network callbacks, the WebView client and
 * the EventBus handler. The EventBus handler receives events only between onStart and onStop.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.missionevent.eventcontent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService;
import co.evsaren.hiking.hikingbiji.data.util.BackPressImpl;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.OnBackPressListener;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getminisiteinfo.GetMinisiteInfo;
import co.evsaren.hiking.hikingbiji.data.webService.getminisiteinfo.GetMinisiteInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getminisitenav.GetMinisiteNavResponse;
import co.evsaren.hiking.hikingbiji.ui.mission.trailcontent.TrailContentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 任務簡介頁面的Fragment
 */

public class MissionEventContentFragment
        extends
        CheckNetworkFragmentTest
                <MissionEventContentContract.View, MissionEventContentContract.Presenter>
        implements
        MissionEventContentContract.View,
        OnBackPressListener {

    private static final String TAG = "MissionEventContentFrag";

    //FAB相關
    @BindView(R.id.fab_missioncontent_mainFab)
    public FloatingActionButton fabMissioncontentMainFab;
    @BindView(R.id.fab_missioncontent_share)
    public FloatingActionButton fabMissioncontentShare;
    @BindView(R.id.fab_missioncontent_collect)
    public FloatingActionButton fabMissioncontentCollect;
    /**
     * Loaded in createContentView. animateFAB uses them, so the FAB click handler must not run
     * before the view is created.
     */
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    /**
     * Tracks whether the share FAB is currently expanded; animateFAB flips it on every call.
     */
    private boolean isFabOpen = false;
    private boolean isCollect = false;
    /**
     * Shared by the navigation callback, closeNavi, setNaviShow and onStringEvent. It must match
     * the visibility of include_missioncontent_navigation, because onStringEvent toggles from this
     * flag and not from the view's real state.
     */
    private boolean isNaviShow = false;

    public static final String HIKING_MISSION = "BijiNoteAppMission";
    public static final String FIRST_START_MISSION = "isFirstStartMission";

    /**
     * Read from the fragment arguments in createContentView. Both network calls, the start URL and
     * the extras of the trail and track intents depend on it.
     */
    private String minisite_id;

    @BindView(R.id.constraintLayout_missioncontent_main)
    public ConstraintLayout constraintLayoutMissioncontentMain;

    /**
     * Static, so every instance shares it; onDestroyView therefore destroys it only when it still
     * belongs to this fragment's own view.
     */
    public static WebView webView_missioncontent;
    /**
     * Null until the minisite info call succeeds. Every reader checks for null first, because a
     * link can be tapped before the response arrives.
     */
    private GetMinisiteInfo getMinisiteInfo;

    /**
     * The navigation panel. closeNavi, the navigation callback and onStringEvent show or hide it
     * directly.
     */
    private View include_missioncontent_navigation;
    private RecyclerView recyclerView_badgenavigation;

    public Unbinder unbinder;
    /**
     * Kept so onDestroyView can cancel requests still running when the view goes away.
     */
    private Call<GetMinisiteInfoResponse> callGetMinisiteInfo;
    private Call<GetMinisiteNavResponse> callGetMinisiteNav;

    @BindView(R.id.swipeRefreshLayout_missioncontent)
    public SwipeRefreshLayout swipeRefreshLayoutMissioncontent;

    @BindView(R.id.recyclerView_badgenavigation)
    public RecyclerView recyclerViewBadgenavigation;

    @BindView(R.id.progressBar_loadingview)
    public ProgressBar progressBarLoadingview;

    @BindView(R.id.textView_loadingview_message)
    public TextView textViewLoadingviewMessage;

    /**
     * Set when a link is intercepted while offline. startNetworkTasks then reloads the page, and
     * onPageFinished clears the flag once a load completes with a connection.
     */
    private boolean unConnection = false;

    private AlertDialog progressDialog;

    /**
     * These static accessors take the fragment explicitly, so the WebView clients and callbacks
     * can reach its private state; each setter returns the value it was given.
     */
    public static String getMinisiteId(MissionEventContentFragment missionEventContentFragment) {
        return missionEventContentFragment.minisite_id;
    }

    public static View getNavigationView(MissionEventContentFragment missionEventContentFragment) {
        return missionEventContentFragment.include_missioncontent_navigation;
    }

    public static BaseContract.Presenter getPresenter(MissionEventContentFragment missionEventContentFragment) {
        return missionEventContentFragment.presenter;
    }

    /**
     * Asks for the minisite details with the token, the minisite id and the constant "1". On
     * success it reveals the main layout and caches the returned info for the trail and track
     * handlers.
     */
    private void getMinisiteInfo() {
        callGetMinisiteInfo = NormalRetrofit.getmInstance()
                .getAPI()
                .getMinisiteInfo(getToken(), minisite_id, "1");
        callGetMinisiteInfo.enqueue(new Callback<GetMinisiteInfoResponse>() {
            @Override
            public void onResponse(Call<GetMinisiteInfoResponse> call, Response<GetMinisiteInfoResponse> response) {
                // Any status other than 200 is reported to crash reporting (only when an error
                // body exists) and leaves the cached info null.
                if (response.code() != 200) {
                    if (response.errorBody() != null)
                        DeviceController.sendCrashlytics(response.errorBody());
                    return;
                }
                // A null context means the fragment is no longer attached, so the bound views must
                // not be touched.
                if (Objects.equals(getContext(), null)) {
                    return;
                }
                Log.i(TAG, "returnCode: " + response.body().getReturnCode());

                constraintLayoutMissioncontentMain.setVisibility(View.VISIBLE);
                getMinisiteInfo = response.body().getReturnMessage();
            }

            @Override
            public void onFailure(Call<GetMinisiteInfoResponse> call, Throwable t) {
                DeviceController.sendCrashlytics(t);
                Log.e(TAG, "onFailure: ", t.fillInStackTrace());

            }
        });
    }

    /**
     * Fetches the badge navigation list for the same minisite. It only posts an event (code
     * 236114) when the list has more than two entries, and otherwise changes nothing.
     */
    private void getMinisiteNav() {
        callGetMinisiteNav = NormalRetrofit.getmInstance().getAPI()
                .getMinisiteNav(getToken(), minisite_id, "1");
        callGetMinisiteNav.enqueue(new Callback<GetMinisiteNavResponse>() {
            @Override
            public void onResponse(Call<GetMinisiteNavResponse> call, Response<GetMinisiteNavResponse> response) {
                if (response.code() != 200) {
                    if (response.errorBody() != null)
                        DeviceController.sendCrashlytics(response.errorBody());
                    return;
                }
                if (Objects.equals(getContext(), null)) {
                    return;
                }

                if (response.body().getReturnMessage().size() > 2) {
                    if (!Objects.equals(response.body().getReturnMessage().size(), 0)) {
                        StringEvent event = new StringEvent();
                        event.setEventCode(236114);
                        EventBus.getDefault().post(event);
                    } else {
                        isNaviShow = false;
                        include_missioncontent_navigation.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMinisiteNavResponse> call, Throwable t) {
                DeviceController.sendCrashlytics(t);
            }
        });
    }

    /**
     * Returns the flag it just stored, so a caller can set it and use it in one expression.
     */
    public static boolean setNaviShow(MissionEventContentFragment missionEventContentFragment, boolean isNaviShow) {
        missionEventContentFragment.isNaviShow = isNaviShow;
        return isNaviShow;
    }

    /**
     * Only the share FAB is animated and made clickable; the collect FAB keeps its state.
     * setClickable(false) on close stops taps on the hidden button.
     */
    public void animateFAB() {

        if (isFabOpen) {
            fabMissioncontentMainFab.startAnimation(rotate_backward);
            fabMissioncontentShare.startAnimation(fab_close);
            fabMissioncontentShare.setClickable(false);
            isFabOpen = false;

        } else {
            fabMissioncontentMainFab.startAnimation(rotate_forward);
            fabMissioncontentShare.startAnimation(fab_open);
            fabMissioncontentShare.setClickable(true);

            isFabOpen = true;
        }
    }

    /**
     * Routes every link in the page. It first checks connectivity, then treats a non-http scheme
     * as an app command, and otherwise reloads the link inside the same WebView. Every path
     * returns true, so the WebView never handles navigation on its own.
     */
    public class MyWebViewClient extends WebViewClient {

        MyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            //透過判斷頭判斷導向
            String head = url.split(":")[0];
            Log.i(TAG, "head: " + head);

            // Refreshes the app-wide connection flag on every tap. When offline it hides the
            // content, shows the lost-connection view and marks unConnection, so startNetworkTasks
            // reloads once the network returns.
            MainActivity.haveConnection = DeviceChecker.checkInternet(getContext());
            if (!MainActivity.haveConnection){
                constraintLayoutMissioncontentMain.setVisibility(View.INVISIBLE);
                updateContentVisibility(MissionEventContentFragment.this, View.VISIBLE);
                unConnection = true;
                return true;
            }

            // Built here but only used by the "direct start" button of the track dialog, which
            // opens MainActivity with the track extras.
            Intent intent = new Intent(getContext(), MainActivity.class);

            if (!Objects.equals("http", head) && !Objects.equals(null, head) && !Objects.equals("", head)) {
                //進行url組合
                StringBuffer httpUrl = new StringBuffer("http");
                // Joins every piece after the first colon back together with colons, so colons
                // inside the rest of the link survive the rewrite.
                for (int i = 1; i < url.split(":").length; i++) {
                    httpUrl.append(":");
                    httpUrl.append(url.split(":")[i]);
                }
                Log.i(TAG, "httpUrl: " + httpUrl);

                try {
                    Map<String, String> splitQuery = splitQuery(new URL(httpUrl.toString()));
                    Log.i(TAG, "splitQuery: " + splitQuery(new URL(httpUrl.toString())));
                    // Schemes that match no case, plus status, begin and finish, leave the switch
                    // and fall through to the normal reload below with the original URL. Parse
                    // errors take the same path after being reported.
                    switch (head) {
                        // Badge links are consumed with no action.
                        case "badge":
                            return true;
                        case "trail":
                            // Opens the trail page with request code 1011 and enter_from 1. The
                            // title is null when the minisite info has not arrived yet.
                            Intent intent1 = new Intent(getActivity(), TrailContentActivity.class);
                            intent1.putExtra("enter_from", 1);
                            Log.i(TAG, "trail_id: " + splitQuery.get("id"));
                            intent1.putExtra("trail_id", splitQuery.get("id"));
                            intent1.putExtra("trail_title", Objects.equals(getMinisiteInfo, null) ? null : getMinisiteInfo.getMinisiteTitle());
                            intent1.putExtra("minisite_id", getMinisiteId(MissionEventContentFragment.this));
                            startActivityForResult(intent1, 1011);
                            return true;
                        //跳至記錄軌跡
                        case "track":
                            // While a GPS recording is running, the user may only be told to end
                            // it; confirming passes a back press to the activity.
                            if (LocationUpdatesService.getIsRecording(getContext())){
                                new AlertDialog.Builder(getContext())
                                        .setMessage(getString(R.string.please_end_current_record))
                                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                                            getActivity().onBackPressed();
                                        })
                                        .show();
                            } else {
                                // Offers two choices: download the resources for offline use, or
                                // start tracking at once.
                                new AlertDialog.Builder(getContext())
                                        .setPositiveButton(R.string.action_offline_download, (dialog, which) -> {
                                            // The offline download needs the minisite title to
                                            // build its paths, so without cached info the button
                                            // does nothing.
                                            if (Objects.equals(getMinisiteInfo, null)) {
                                                return;
                                            }
                                            // The download gets two paths,
                                            // "minisiteId/minisiteTitle" and "trackId/trailName".
                                            // For example, id 7, title T, track 12 and trail A
                                            // give "7/T" and "12/A".
                                            Log.d(TAG, "shouldOverrideUrlLoading: getMinisiteInfo.getTitle(): " + getMinisiteInfo.getMinisiteTitle());
                                            ((MissionEventContentContract.Presenter) getPresenter(MissionEventContentFragment.this)).downloadResource(
                                                    getContext(),
                                                    minisite_id + "/" + getMinisiteInfo.getMinisiteTitle(),
                                                    splitQuery.get("id") + "/" + splitQuery.get("trail_name")
                                            );
                                        })
                                        .setNegativeButton(R.string.action_direct_start, (dialog, which) -> {
                                            // Direct start passes the track id, trail name,
                                            // minisite id and, when the info is cached, the
                                            // minisite title to MainActivity.
                                            intent.putExtra("track_id", splitQuery.get("id"));
                                            intent.putExtra("trail_name", splitQuery.get("trail_name"));
                                            Log.e(TAG, "onPageStarted: getMinisiteInfo is null? : " + Objects.equals(getMinisiteInfo, null));

                                            if (!Objects.equals(getMinisiteInfo, null))
                                                intent.putExtra("minisite_title", getMinisiteInfo.getMinisiteTitle());
                                            intent.putExtra("minisite_id", getMinisiteId(MissionEventContentFragment.this));

                                            // A gpx value in the link wins. When it is missing or
                                            // empty, the presenter is asked for stored mission
                                            // resources, and gpx_url is left out if those have no
                                            // URL either.
                                            if (!Objects.equals(splitQuery.get("gpx"), null) && !Objects.equals(splitQuery.get("gpx"), "")) {
                                                Log.i(TAG, "gpx_url: " + splitQuery.get("gpx"));
                                                intent.putExtra("gpx_url", splitQuery.get("gpx"));
                                            } else {
                                                GetMissionResources getMissionResources = ((MissionEventContentContract.Presenter) getPresenter(MissionEventContentFragment.this)).getMissionResources(
                                                        getContext(),
                                                        getMinisiteId(MissionEventContentFragment.this),
                                                        splitQuery.get("id")
                                                );
                                                if (!Objects.equals(getMissionResources, null) && !Objects.equals(getMissionResources.getGpxUrl(), null) && !Objects.equals(getMissionResources.getGpxUrl(), "")) {
                                                    intent.putExtra("gpx_url", getMissionResources.getGpxUrl());
                                                }
                                            }
                                            startActivity(intent);
                                        })
                                        .show();
                            }
                            return true;
                        case "status":
                            break;
                        case "begin":
                            break;
                        case "finish":
                            break;
                    }
                } catch (UnsupportedEncodingException e) {
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                }

            }

            Log.d(TAG, "shouldOverrideUrlLoading: url: " + url);
            // Only links whose host matches the service host get the user's eid appended. Other
            // sites are loaded unchanged.
            if (isServiceUrl(url)) {
                String urlWithEid = url + "&eid=" + ((MissionEventContentContract.Presenter) getPresenter(MissionEventContentFragment.this)).getEid();
                Log.d(TAG, "shouldOverrideUrlLoading: urlWithEid: " + urlWithEid);
                view.loadUrl(urlWithEid);
            } else {
                view.loadUrl(url);
            }

            return true;

        }
    }

    /**
     * Compares hosts case-insensitively against the service URL; a system property overrides the
     * string resource. A link without a host, such as an opaque "mailto:" link, never matches.
     */
    private boolean isServiceUrl(String url) {
        String serviceHost = Uri.parse(System.getProperty("hikingbiji.service_url", getResources().getString(R.string.service_url))).getHost();
        String host = Uri.parse(url).getHost();
        return host != null && serviceHost != null && host.equalsIgnoreCase(serviceHost);
    }

    /**
     * Parses a URL query into decoded name and value pairs in order. It returns null when there is
     * no query at all, and an empty map when the only pair lacks "=".
     */
    public static Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Log.d(TAG, "splitQuery: url: " + url);
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String query = url.getQuery();
        Log.d(TAG, "splitQuery: query: " + query);
        if (Objects.equals(query, null)) {
            return null;
        }
        // A query with no "&" is one pair. It is split at the first "=", so "id=5" gives {id=5}
        // and "x=a=b" gives {x=a=b}.
        if (!query.contains("&")) {
            int idx = query.indexOf("=");
            if (idx >= 0)
                query_pairs.put(URLDecoder.decode(query.substring(0, idx), "UTF-8"), URLDecoder.decode(query.substring(idx + 1), "UTF-8"));
            return query_pairs;
        }
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            // A piece without "=" is skipped, so "id=5&flag" gives only {id=5}. A repeated name
            // keeps its last value but stays in its first position.
            if (idx < 0) {
                continue;
            }
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return query_pairs;
    }

    /**
     * Hides the panel and resets the flag together, so the next toggle event shows it again.
     */
    public void closeNavi() {
        isNaviShow = false;
        include_missioncontent_navigation.setVisibility(View.GONE);
    }

    public static GetMinisiteInfo getMinisiteInfoValue(MissionEventContentFragment missionEventContentFragment) {
        return missionEventContentFragment.getMinisiteInfo;
    }

    public static GetMinisiteInfo setMinisiteInfo(MissionEventContentFragment missionEventContentFragment, GetMinisiteInfo getMinisiteInfo) {
        missionEventContentFragment.getMinisiteInfo = getMinisiteInfo;
        return getMinisiteInfo;
    }

    public static boolean isUnConnection(MissionEventContentFragment missionEventContentFragment) {
        return missionEventContentFragment.unConnection;
    }

    public static boolean setUnConnection(MissionEventContentFragment missionEventContentFragment, boolean unConnection) {
        missionEventContentFragment.unConnection = unConnection;
        return unConnection;
    }

    /**
     * Delegates to the base fragment's lost-connection view; type is a View visibility constant.
     */
    public static void updateContentVisibility(MissionEventContentFragment missionEventContentFragment, int type) {
        missionEventContentFragment.setLostConnectionVisibility(type);

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ButterKnife must bind before the FAB lines below, because those fields are null until
        // then.
        View view = inflater.inflate(R.layout.fragment_event_missioncontent, container, false);

        unbinder = ButterKnife.bind(this, view);
        fabMissioncontentCollect.setScaleType(ImageView.ScaleType.CENTER);
        fabMissioncontentMainFab.setScaleType(ImageView.ScaleType.CENTER);
        fabMissioncontentShare.setScaleType(ImageView.ScaleType.CENTER);

        webView_missioncontent = (WebView) view.findViewById(R.id.webView_missioncontent);
        include_missioncontent_navigation = (View) view.findViewById(R.id.include_missioncontent_navigation);
        recyclerView_badgenavigation = (RecyclerView) view.findViewById(R.id.recyclerView_badgenavigation);

        // Read before the two requests and the URL below, all of which embed it.
        minisite_id = getArguments().getString("minisite_id");
        fab_open = AnimationUtils.loadAnimation(getContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_backward);

        //透過restful API 抓取minisite基本資料
        getMinisiteInfo();
        getMinisiteNav();

        //顯示任務內容網頁
        webView_missioncontent.setFocusable(true);
        webView_missioncontent.setFocusableInTouchMode(true);
        // JavaScript and DOM storage are on, and caching is off, so a reload always fetches the
        // page again.
        webView_missioncontent.getSettings().setJavaScriptEnabled(true);
        webView_missioncontent.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView_missioncontent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView_missioncontent.getSettings().setDomStorageEnabled(true);
        webView_missioncontent.getSettings().setDatabaseEnabled(true);
        webView_missioncontent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView_missioncontent.getSettings().setSaveFormData(false);
        webView_missioncontent.getSettings().setSavePassword(false);

        // When the presenter has no eid yet, it falls back to the saved login preferences (key
        // "EID", default empty).
        if (Objects.equals(presenter.getEid(), null) || Objects.equals(presenter.getEid(), "")) {
            presenter.setEid(getContext().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).getString("EID", ""));
        }

        // With an eid the start URL carries it; without one the page is requested with only the
        // minisite id and "limited=app".
        if (!Objects.equals(presenter.getEid(), null) && !Objects.equals(presenter.getEid(), "")) {
            webView_missioncontent.loadUrl(System.getProperty("hikingbiji.service_url", getResources().getString(R.string.service_url)) + "/index.php?q=minisite&id=" + minisite_id + "&limited=app&eid=" + presenter.getEid());
        } else {
            webView_missioncontent.loadUrl(System.getProperty("hikingbiji.service_url", getResources().getString(R.string.service_url)) + "/index.php?q=minisite&id=" + minisite_id + "&limited=app");
        }

        webView_missioncontent.setWebChromeClient(new WebChromeClient());

        // An anonymous subclass of MyWebViewClient, so link routing is inherited and only page
        // completion is added.
        webView_missioncontent.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The main layout is revealed when the start page (with or without eid) finishes
                // loading, even if the minisite info call has not returned.
                if (Objects.equals(url,"http://notes-service.example//index.php?q=minisite&id="+ MissionEventContentFragment.getMinisiteId(MissionEventContentFragment.this) +"&limited=app&eid=" + ((MissionEventContentContract.Presenter) MissionEventContentFragment.getPresenter(MissionEventContentFragment.this)).getEid()) ||
                        Objects.equals(url,"http://notes-service.example//index.php?q=minisite&id="+ MissionEventContentFragment.getMinisiteId(MissionEventContentFragment.this) +"&limited=app")){
                    constraintLayoutMissioncontentMain.setVisibility(View.VISIBLE);
                }
                // After an offline interruption, the first page to finish while connected restores
                // the content and clears the offline mark.
                if (unConnection && MainActivity.haveConnection) {
                    if (!(constraintLayoutMissioncontentMain.getVisibility() == View.VISIBLE)){
                        constraintLayoutMissioncontentMain.setVisibility(View.VISIBLE);
                    }
                    unConnection = false;
                }
                // Stops the pull-to-refresh spinner that onRefresh started through reload.
                if (!Objects.equals(swipeRefreshLayoutMissioncontent, null)) {
                    if (swipeRefreshLayoutMissioncontent.isRefreshing()) {
                        swipeRefreshLayoutMissioncontent.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });


        //移除cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.setAcceptCookie(true);

        Log.i(TAG, "minisite_id: " + minisite_id);

        // Pull-to-refresh reloads the current page rather than the start URL.
        swipeRefreshLayoutMissioncontent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView_missioncontent.reload();
            }
        });

        return view;
    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_missioncontent_lostConnectionView;
    }

    @Override
    public boolean onBackPressed() {
        // Back handling is delegated to BackPressImpl for this fragment.
        return new BackPressImpl(this).onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Clears the presenter's calls and posts event code 236115 before the views are released.
        presenter.clearCall();
        StringEvent stringEvent = new StringEvent();
        stringEvent.setEventCode(236115);
        EventBus.getDefault().post(stringEvent);

        // Cancelling keeps the callbacks from touching views that unbind below is about to
        // release.
        if (!Objects.equals(callGetMinisiteInfo, null)) {
            callGetMinisiteInfo.cancel();
        }
        if (!Objects.equals(callGetMinisiteNav, null)) {
            callGetMinisiteNav.cancel();
        }
        // Because the field is static, another instance may have replaced it. The WebView is
        // destroyed only when it is still the one inside this fragment's view.
        if (webView_missioncontent != null && getView() != null
                && webView_missioncontent == getView().findViewById(R.id.webView_missioncontent)) {
            webView_missioncontent.destroy();
            webView_missioncontent = null;
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events reach this fragment only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(StringEvent stringEvent) {

        if (!Objects.equals(stringEvent, null)) {
            if (!Objects.equals(stringEvent.getEventCode(), null)) {
                // Code 236116 toggles the navigation panel based on isNaviShow.
                if (stringEvent.getEventCode() == 236116) {

                    isNaviShow = !isNaviShow;
                    if (isNaviShow) {
                        include_missioncontent_navigation.setVisibility(View.VISIBLE);

                    } else {
                        include_missioncontent_navigation.setVisibility(View.GONE);
                    }


                }
            }
        }


    }

    @OnClick({R.id.fab_missioncontent_mainFab, R.id.fab_missioncontent_collect, R.id.fab_missioncontent_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The main FAB only opens or closes the share FAB; the collect FAB has no action.
            case R.id.fab_missioncontent_mainFab:
                animateFAB();
                break;
            case R.id.fab_missioncontent_collect:
                break;
            case R.id.fab_missioncontent_share:
                // Sends a plain-text share with a fixed subject and store link through the system
                // chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "在 Google Play 上的山徑手帳APP");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.trailnotes&hl=zh-TW&ah=AH_TOKEN_PLACEHOLDER");
                startActivity(Intent.createChooser(shareIntent, getString(R.string.notification_share)));
                break;
        }
    }

    @Override
    public void initViewNetworkTasks() {

    }

    @Override
    public void loadLocalData() {

    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public MissionEventContentContract.Presenter createPresenter() {
        // Also stores the presenter in the base class field, which createContentView and
        // onDestroyView use directly.
        return presenter = new MissionEventContentPresenter();
    }

    /**
     * 連線狀態為有網路時執行的方法
     */
    @Override
    public void startNetworkTasks() {
        // The navigation list is fetched again on every reconnect.
        getMinisiteNav();
        //加此判斷，使得第一次啟動webView頁面時，不會因為網路狀態影響再次請求url
        if (unConnection && (webView_missioncontent != null) ) {
            Log.d(TAG, "onReceive: reload");
            webView_missioncontent.reload();
        }
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

}
