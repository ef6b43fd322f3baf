/*
 * Shows one event's detail page in a WebView, with a main floating button that opens a share
 * button and a collect button. The event id, title and collect state arrive as fragment arguments;
 * the id builds both the page URL and the shared link, and a collect tap is passed to
 * EventContentPresenter. As each page starts, a WebViewClient checks connectivity. When offline it
 * hides the page, shows the lost-connection view and sets unConnection, and startNetworkTasks
 * reloads the page while that flag is set. An EventBus StringEvent is posted when the fragment is
 * created and another when its view is destroyed.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.BackPressImpl;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.OnBackPressListener;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class EventContentFragment extends CheckNetworkFragmentTest<EventContentContract.View, EventContentContract.Presenter> implements EventContentContract.View, OnBackPressListener {

    private static final String TAG = "EventContentFragment";


    /**********************************
     * UI
     **********************************/
    @BindView(R.id.fab_eventcontent_mainFab)
    public FloatingActionButton fabEventcontentMainFab;

    @BindView(R.id.fab_eventcontent_collect)
    public FloatingActionButton fabEventcontentCollect;

    @BindView(R.id.fab_eventcontent_share)
    public FloatingActionButton fabEventcontentShare;

    @BindView(R.id.imageView_eventcontent_back)
    public ImageView imageViewEventcontentBack;

    @BindView(R.id.constraintLayout5)
    public ConstraintLayout constraintLayout5;

    @BindView(R.id.constraintLayout_eventcontent_main)
    public ConstraintLayout constraintLayoutEventcontentMain;


    /**********************************
     * 資料
     **********************************/
    private String event_id;
    /**
     * Used as the subject line of the share intent.
     */
    private String event_title;
    /**
     * True while the share and collect buttons are shown.
     */
    private boolean isFabOpen = false;
    /**
     * Set when a page starts while offline, and cleared in onPageFinished only once
     * MainActivity.haveConnection is true again.
     */
    private boolean unConnection = false;
    /**
     * Starts from the "is_collect" argument and flips on each collect tap.
     */
    private boolean isCollect = false;

    /**********************************
     * Butter Knife
     **********************************/
    public Unbinder unbinder;

    /**********************************
     * Animation
     **********************************/
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;

    /**********************************
     * Web View
     **********************************/
    public static WebView webViewEventcontentContainer;


    /**********************************
     * Presenter 生命週期
     **********************************/
    @OnClick(R.id.imageView_eventcontent_back)
    public void onViewClicked() {
        // Removes this fragment through the parent's child fragment manager, so it must be hosted
        // as a child fragment; onDestroyView then runs the cleanup.
        getParentFragment().getChildFragmentManager().beginTransaction().remove(this).commit();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringEvent stringEvent = new StringEvent();
        // This code is posted here and a different code in onDestroyView, so EventBus subscribers
        // see both the start and the end of this fragment.
        stringEvent.setEventCode(236112);
        EventBus.getDefault().post(stringEvent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isCollect is read from the arguments in createContentView, which must run first. The
        // collect button is also hidden when the presenter has no user id (null or empty).
        if (isCollect) {
            fabEventcontentCollect.setImageResource(R.drawable.ic_collected_black_24dp);
        } else {
            fabEventcontentCollect.setImageResource(R.drawable.ic_collectable_black_24dp);
        }
        if (Objects.equals(presenter.getEid(), null) || Objects.equals(presenter.getEid(), "")) {
            fabEventcontentCollect.setVisibility(View.GONE);
        }
        initWebview();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_eventcontent, container, false);
        // ButterKnife binds the annotated views here, and every @BindView field is null until this
        // line.
        unbinder = ButterKnife.bind(this, view);
        fabEventcontentCollect.setScaleType(ImageView.ScaleType.CENTER);
        fabEventcontentMainFab.setScaleType(ImageView.ScaleType.CENTER);
        fabEventcontentShare.setScaleType(ImageView.ScaleType.CENTER);
        //將畫面中的所有view設定起始狀態
        webViewEventcontentContainer = view.findViewById(R.id.webView_eventcontent_container);
        fab_open = AnimationUtils.loadAnimation(getContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_backward);
        // getArguments() must hold these keys. A missing boolean reads as false, and a null
        // event_id is joined into the URL and share text as the text "null".
        event_id = getArguments().getString("event_id");
        event_title = getArguments().getString("event_title");
        isCollect = getArguments().getBoolean("is_collect");
        constraintLayout5.setVisibility(View.GONE);
        fabEventcontentCollect.setScaleType(ImageView.ScaleType.CENTER);
        fabEventcontentMainFab.setScaleType(ImageView.ScaleType.CENTER);
        fabEventcontentShare.setScaleType(ImageView.ScaleType.CENTER);
        return view;
    }

    @Override
    public EventContentContract.Presenter createPresenter() {
        presenter = new EventContentPresenter();
        return presenter;
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public boolean onBackPressed() {
        return new BackPressImpl(this).onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Pending presenter calls are cancelled and the static WebView is dropped first, so the
        // WebView callbacks that check for null stop touching this view. Unbinding comes last,
        // after super has torn the view down.
        presenter.clearCall();
        webViewEventcontentContainer = null;
        StringEvent endEvent = new StringEvent();
        endEvent.setEventCode(236113);
        EventBus.getDefault().post(endEvent);
        super.onDestroyView();
        unbinder.unbind();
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
    public int getLostConnectionViewId() {
        return R.id.include_eventcontent_lostConnectionView;
    }


    /**********************************
     * 自訂方法
     **********************************/

    @OnClick({R.id.fab_eventcontent_mainFab, R.id.fab_eventcontent_share, R.id.fab_eventcontent_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_eventcontent_mainFab:
                animateFAB();
                break;
            case R.id.fab_eventcontent_collect:
                // collect event
                presenter.collectEvent(getContext(), this, fabEventcontentCollect, event_id, isCollect);
                isCollect = !isCollect;
                break;
            case R.id.fab_eventcontent_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, event_title);
                // The shared text is the eventUrl resource followed directly by the event id.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.eventUrl) + event_id);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.notification_share)));
                break;

        }
    }

    /**
     * Toggles the secondary buttons; closing also makes them unclickable, so taps on the hidden
     * buttons do nothing.
     */
    public void animateFAB() {

        if (isFabOpen) {

            fabEventcontentMainFab.startAnimation(rotate_backward);
            fabEventcontentShare.startAnimation(fab_close);
            fabEventcontentCollect.startAnimation(fab_close);
            fabEventcontentShare.setClickable(false);
            fabEventcontentCollect.setClickable(false);
            isFabOpen = false;

        } else {

            fabEventcontentMainFab.startAnimation(rotate_forward);
            fabEventcontentShare.startAnimation(fab_open);
            fabEventcontentCollect.startAnimation(fab_open);
            fabEventcontentShare.setClickable(true);
            fabEventcontentCollect.setClickable(true);
            isFabOpen = true;

        }
    }

    private void initWebview() {
        webViewEventcontentContainer.setFocusable(true);
        webViewEventcontentContainer.setFocusableInTouchMode(true);
        // JavaScript and DOM and database storage are turned on for the page. LOAD_NO_CACHE sends
        // every load to the network, so an offline load fails instead of showing a cached copy.
        webViewEventcontentContainer.getSettings().setJavaScriptEnabled(true);
        webViewEventcontentContainer.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webViewEventcontentContainer.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewEventcontentContainer.getSettings().setDomStorageEnabled(true);
        webViewEventcontentContainer.getSettings().setDatabaseEnabled(true);
        webViewEventcontentContainer.setScrollBarStyle(0);
        webViewEventcontentContainer.getSettings().setSaveFormData(false);
        webViewEventcontentContainer.getSettings().setSavePassword(false);
        // The base URL can be overridden by the hikingbiji.service_url system property, otherwise
        // the service_url resource is used; the event id and limited=app are appended either way.
        webViewEventcontentContainer.loadUrl(System.getProperty("hikingbiji.service_url", getResources().getString(R.string.service_url)) + "index.php?q=event&act=detail&id=" + event_id + "&limited=app");
        webViewEventcontentContainer.setWebChromeClient(new WebChromeClient());
        webViewEventcontentContainer.setWebViewClient(new EventContentFragment.MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Either field can be null once the view is gone, because onDestroyView clears the
                // static WebView and unbinding clears the bound layout.
                if (!Objects.equals(constraintLayoutEventcontentMain, null) && !Objects.equals(webViewEventcontentContainer, null)) {
                    if (constraintLayoutEventcontentMain.getVisibility() != View.VISIBLE)
                        constraintLayoutEventcontentMain.setVisibility(View.VISIBLE);

                    // The reload stays pending after a page that finished while offline, because
                    // only a page start that found a connection lets this clear it.
                    if (unConnection && MainActivity.haveConnection) {
                        unConnection = false;
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted: onPageStarted url: " + url);
                // Each page start checks the network again and writes the result into the shared
                // MainActivity.haveConnection flag.
                MainActivity.haveConnection = DeviceChecker.checkInternet(getContext());
                if (!MainActivity.haveConnection) {
                    if (!Objects.equals(constraintLayoutEventcontentMain, null)) {
                        constraintLayoutEventcontentMain.setVisibility(View.INVISIBLE);
                    }
                    setLostConnectionVisibility(View.VISIBLE);
                    unConnection = true;

                }
            }
        });

        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback means no result is reported. All cookies are cleared, and cookies are
        // then accepted for later loads.
        cookieManager.removeAllCookies(null);
        cookieManager.setAcceptCookie(true);
    }

    public class MyWebViewClient extends WebViewClient {
        MyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens in this same WebView; returning true tells the WebView the app has
            // handled the load itself.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void startNetworkTasks() {
        // Reloads only after a page start found no connection and only while the view still
        // exists; the reload's onPageStarted then checks the network again.
        if (unConnection && webViewEventcontentContainer != null) {
            Log.d(TAG, "onReceive: reload");
            webViewEventcontentContainer.reload();
        }
    }
}
