/*
 * Shows one event's detail page in a WebView and lets the user share the event or toggle its
 * collected mark from a floating-button menu. createContentView binds the views and reads the
 * event arguments, then onViewCreated configures and loads the WebView. The collect button goes
 * through the presenter, whose callback flips the static isCollect flag. On leaving, onDestroyView
 * restores the parent list's add button and removes the list row if the event ended uncollected. A
 * page start with no connection hides the content and sets unConnection, and startNetworkTasks
 * reloads the page while that mark is set.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent.myeventcontent;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent.MyEventFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import retrofit2.Call;

/**
 * The parent list fragment arrives through the constructor, so the lint check against fragments
 * without a default constructor is silenced here.
 */
@SuppressLint("ValidFragment")
public class MyEventContentFragment extends CheckNetworkFragmentTest<MyEventContentContract.View, MyEventContentContract.Presenter>
        implements MyEventContentContract.View {

    private static final String TAG = "EventContentFragment";
    public Unbinder unbinder;
    private String event_id;
    /**
     * Row index of this event in the parent list; it is -1 when the argument is absent and is
     * passed to removeItem unchanged.
     */
    private int list_position;
    private String event_title;
    private String eid;
    /**
     * Static, so the presenter's callback can reach it. It is reset to true in createContentView,
     * flipped by CollectCallback on each successful server reply, and read in onDestroyView to
     * decide whether to drop the list row.
     */
    public static boolean isCollect = true;
    @BindView(R.id.fab_myeventcontent_collect)
    public FloatingActionButton fabMyeventcontentCollect;
    @BindView(R.id.fab_myeventcontent_mainFab)
    public FloatingActionButton fabMyeventcontentMainFab;
    @BindView(R.id.fab_myeventcontent_share)
    public FloatingActionButton fabMyeventcontentShare;
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    /**
     * Tracks whether the share and collect buttons are expanded; the menu starts collapsed.
     */
    private boolean isFabOpen = false;
    /**
     * Set when a page start finds no connection and cleared when a later page finishes while
     * MainActivity.haveConnection is true; startNetworkTasks reloads only while it is set.
     */
    private boolean unConnection = false;
    /**
     * Static, and nulled in onDestroyView, which is why the lifecycle and network methods check it
     * for null before use.
     */
    public static WebView webView_myeventcontent;
    private Call<EventCollectionResponse> callEventCollection;
    private MyEventFragment myEventFragment;
    @BindView(R.id.constraintLayout_myeventcontent_mainView)
    public ConstraintLayout constraintLayoutMyeventcontentMainView;

    /**
     * The parent is used to hide and restore its add button and to remove this event's row.
     */
    public MyEventContentFragment(MyEventFragment myEventFragment) {
        this.myEventFragment = myEventFragment;
    }


    @Override
    public MyEventContentContract.Presenter createPresenter() {
        // Assigns the inherited presenter field as well as returning it, so that collectEvent can
        // call it later.
        return presenter = new MyEventContentPresenter();
    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_myeventcontent_lostConnectionView;
    }

    /**
     * Left empty because the content comes from the WebView load in initWebview, not from these
     * hooks.
     */
    @Override
    public void loadNetworkData() {

    }

    @Override
    public void loadLocalData() {
    }

    @Override
    public void initViewNetworkTasks() {

    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myevent_content, container, false);
        // Binding must come before the setScaleType calls, because the button fields stay null
        // until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        fabMyeventcontentCollect.setScaleType(ImageView.ScaleType.CENTER);
        fabMyeventcontentMainFab.setScaleType(ImageView.ScaleType.CENTER);
        fabMyeventcontentShare.setScaleType(ImageView.ScaleType.CENTER);
        webView_myeventcontent = view.findViewById(R.id.webView_myeventcontent);
        // Each new view starts with the event counted as collected; successful toggles flip the
        // flag from this value.
        isCollect = true;

        fab_open = AnimationUtils.loadAnimation(getContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_backward);

        // getArguments must be non-null. event_id is used in the page URL, the share text and the
        // collect request.
        event_id = getArguments().getString("event_id");
        event_title = getArguments().getString("event_title");
        list_position = getArguments().getInt("list_position", -1);
        // The add button stays hidden while this detail is shown; onDestroyView shows it again.
        myEventFragment.hideAddButton();

        fabMyeventcontentCollect.setScaleType(ImageView.ScaleType.CENTER);
        fabMyeventcontentMainFab.setScaleType(ImageView.ScaleType.CENTER);
        fabMyeventcontentShare.setScaleType(ImageView.ScaleType.CENTER);
        return view;
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public void startNetworkTasks() {
        // Only a page start that found no connection triggers a reload, so calls made while the
        // page loaded normally do nothing.
        if (unConnection) {
            if (webView_myeventcontent != null) {
                Log.d(TAG, "onReceive: " + "reload");
                webView_myeventcontent.reload();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The EID stored in the login preferences is sent with every collect request.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        eid = sharedPreferences.getString("EID", "");
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so that page callbacks firing after this point skip their view work.
        webView_myeventcontent = null;
        myEventFragment.showAddButton();
        // Example: the event opens with isCollect true and one successful toggle makes it false,
        // so leaving removes the row at list_position; a second successful toggle restores true
        // and the row stays.
        if (!isCollect && !Objects.equals(myEventFragment, null)) // the event is no longer collected
            myEventFragment.removeItem(list_position);

        // super runs before unbind. After unbind, the bound button and layout fields are null.
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public void onPause() {
        // Forwards the lifecycle to the WebView so it pauses while the fragment is hidden; the
        // static field may already be null.
        if (webView_myeventcontent != null) {
            webView_myeventcontent.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView_myeventcontent != null) {
            webView_myeventcontent.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Opening spins the main button forward, shows the two small buttons and makes them clickable.
     * Closing reverses both steps, so hidden buttons cannot take clicks.
     */
    public void animateFAB() {
        if (isFabOpen) {
            fabMyeventcontentMainFab.startAnimation(rotate_backward);
            fabMyeventcontentShare.startAnimation(fab_close);
            fabMyeventcontentCollect.startAnimation(fab_close);
            fabMyeventcontentShare.setClickable(false);
            fabMyeventcontentCollect.setClickable(false);
            isFabOpen = false;
        } else {
            fabMyeventcontentMainFab.startAnimation(rotate_forward);
            fabMyeventcontentShare.startAnimation(fab_open);
            fabMyeventcontentCollect.startAnimation(fab_open);
            fabMyeventcontentShare.setClickable(true);
            fabMyeventcontentCollect.setClickable(true);
            isFabOpen = true;
        }
    }

    /**
     * One handler serves all three buttons, switched on the clicked view's id.
     */
    @OnClick({R.id.fab_myeventcontent_share, R.id.fab_myeventcontent_collect, R.id.fab_myeventcontent_mainFab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_myeventcontent_collect:
                collectEvent(fabMyeventcontentCollect, event_id);
                break;
            case R.id.fab_myeventcontent_mainFab:
                animateFAB();
                break;
            case R.id.fab_myeventcontent_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, event_title);
                // The shared text is the eventUrl resource with the id appended; for id 42 it is
                // that base followed by 42.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.eventUrl) + event_id);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.notification_share)));
                break;
        }
    }


    /**
     * The icon and toast show the new state before the server replies: with isCollect false the
     * collected icon and success toast appear, otherwise the collectable icon and cancel toast.
     * The button stays unclickable until CollectCallback re-enables it, which blocks a second
     * request while one is pending.
     */
    private void collectEvent(final FloatingActionButton collectButton, final String event_id) {
        Log.i(TAG, "event_id: " + event_id);
        Log.i(TAG, "isCollect: " + isCollect);
        collectButton.setClickable(false);
        if (!isCollect) {
            collectButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_collected_black_24dp));
            Toast.makeText(getActivity(), getString(R.string.collect_event_succeed), Toast.LENGTH_SHORT).show();

        } else {
            collectButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_collectable_black_24dp));
            Toast.makeText(getActivity(), getString(R.string.cancel_collect_succeed), Toast.LENGTH_SHORT).show();
        }
        // getToken is inherited from the base fragment; the button reference lets the callback
        // re-enable it.
        presenter.eventCollection(getToken(), event_id, eid,collectButton);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the static WebView and event_id, both of which createContentView sets.
        initWebview();
    }

    private void initWebview() {
        webView_myeventcontent.setFocusable(true);
        webView_myeventcontent.setFocusableInTouchMode(true);

        WebSettings settings = webView_myeventcontent.getSettings();
        // JavaScript, DOM storage and database storage are turned on, and LOAD_NO_CACHE makes each
        // load fetch from the network.
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        webView_myeventcontent.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView_myeventcontent.getSettings().setSaveFormData(false);
        webView_myeventcontent.getSettings().setSavePassword(false);
        // A system property named hikingbiji.service_url replaces the service_url resource as the
        // base URL. For event_id 42, the appended path is
        // index.php?q=event&act=detail&id=42&limited=app.
        webView_myeventcontent.loadUrl(System.getProperty("hikingbiji.service_url", getResources().getString(R.string.service_url)) + "index.php?q=event&act=detail&id=" + event_id + "&limited=app");
        webView_myeventcontent.setWebChromeClient(new WebChromeClient());
        webView_myeventcontent.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Both fields can be null once the view is destroyed or unbound, and the view work
                // is skipped then.
                if (!Objects.equals(constraintLayoutMyeventcontentMainView, null) && !Objects.equals(webView_myeventcontent, null)) {
                    if (constraintLayoutMyeventcontentMainView.getVisibility() != View.VISIBLE) {
                        constraintLayoutMyeventcontentMainView.setVisibility(View.VISIBLE);
                    }
                    // The mark is cleared only when the connection flag, refreshed in
                    // onPageStarted, reports a connection.
                    if (unConnection && MainActivity.haveConnection) {
                        unConnection = false;
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // This also refreshes the shared MainActivity.haveConnection flag. With no
                // connection, the content is hidden, the lost-connection view is shown and
                // unConnection is set, so startNetworkTasks will reload.
                if (!(MainActivity.haveConnection = DeviceChecker.checkInternet(getContext()))) {
                    if (!Objects.equals(constraintLayoutMyeventcontentMainView, null))
                        constraintLayoutMyeventcontentMainView.setVisibility(View.INVISIBLE);
                    setLostConnectionVisibility(View.VISIBLE);
                    unConnection = true;
                }
            }
        });
        CookieManager cookieManager = CookieManager.getInstance();
        // Clears stored cookies with no completion callback, then allows cookies again.
        cookieManager.removeAllCookies(null);
        cookieManager.setAcceptCookie(true);
    }


    // "trail" links open the trail page; every link is also handed to a Chrome custom tab.
    public class MyWebViewClient extends WebViewClient {

        MyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading: " + "url: " + url);
            Uri uri = Uri.parse(url);
            if (Objects.equals(uri.getScheme(), "trail")) {
                Intent trailIntent = new Intent(getContext(), TrailContentActivity.class);
                Log.d(TAG, "shouldOverrideUrlLoading: " + "uri.getQueryParameters(\"id\"): " + uri.getQueryParameters("id").get(0));
                trailIntent.putExtra("trail_id", uri.getQueryParameters("id").get(0));
                startActivityForResult(trailIntent, 1023);
            }
            // The tab is pinned to the Chrome package. When Chrome is missing, the launch throws
            // ActivityNotFoundException, which is reported and logged.
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                customTabsIntent.launchUrl(getContext(), uri);
            } catch (ActivityNotFoundException e) {
                DeviceController.sendCrashlytics(e);
                Log.e(TAG, "e : " + e.getMessage());
            }

            // Returning true stops the WebView from loading any clicked link itself.
            return true;
        }
    }

}
