/*
 * Hosts the web login page in a WebView and turns a successful login into a stored token.
 * createContentView inflates the layout, binds the views and calls initWebview, which configures
 * the WebView, clears cookies, loads the login page and installs a client. That client watches for
 * the two landing URLs: when one is reached the page is hidden, the EID cookie is read and saved
 * to shared preferences, and the activity is told to open the main screen. The lockWebView and
 * unConnection flags carry state between onPageStarted, onPageFinished and onConnectionRestored,
 * which reloads the page after a lost connection.
 */
package co.evsaren.hiking.hikingbiji.ui.login.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragment;
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog;
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity;

import io.reactivex.rxjava3.core.Completable;

import java.net.HttpCookie;
import java.util.List;
import java.util.Objects;

public class WebViewLoginFragment extends CheckNetworkFragment {
    private static final String TAG = "WebViewLoginFragment";
    private Context applicationContext;
    public SsoLoginActivity loginActivity;

    /**
     * Set when a landing URL starts loading; it stops onPageFinished from showing the WebView
     * again while login finishes.
     */
    private boolean lockWebView = false;
    /**
     * Set when a page starts without a connection; onPageFinished clears it once the connection is
     * back, and it gates the reload in onConnectionRestored.
     */
    private boolean unConnection = false;

    @BindView(R.id.imageView_webviewlogin_back)
    public ImageView imageViewWebviewloginBack;
    @BindView(R.id.webView_webviewlogin_loginPage)
    public WebView webViewWebviewloginLoginPage;

    public AlertDialog progressDialog;
    public Unbinder unbinder;

    public View loadingView;
    public TextView loadingMessage;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login_webviewlogin, container, false);
        unbinder = ButterKnife.bind(this, root);

        loadingView = root.findViewById(R.id.include_webviewlogin_loadingView);
        loadingMessage = loadingView.findViewById(R.id.textView_loadingview_message);

        // Runs after binding and after the loading views are found, because initWebview and its
        // client use all of them.
        initWebview();
        return root;
    }

    @Override
    public void onConnectionChecked() {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onConnectionRestored() {
        // Reloads only if a page started while offline; the null check covers a callback arriving
        // after onDestroyView has unbound the WebView.
        if (unConnection && webViewWebviewloginLoginPage != null) {
            Log.d(TAG, "onReceive: reload");
            webViewWebviewloginLoginPage.reload();
        }
    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_webviewlogin_lostConnectionView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginActivity = (SsoLoginActivity) getActivity();

        // Stored for the preference write in onPageFinished, which reads it through
        // getApplicationContextOf.
        applicationContext = getContext().getApplicationContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound WebView and back button to null, which is why the WebView callbacks check
        // for null.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initWebview() {
        webViewWebviewloginLoginPage.setFocusable(true);
        webViewWebviewloginLoginPage.setFocusableInTouchMode(true);
        webViewWebviewloginLoginPage.getSettings().setJavaScriptEnabled(true);
        webViewWebviewloginLoginPage.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE sends every load to the network instead of reusing cached pages.
        webViewWebviewloginLoginPage.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewWebviewloginLoginPage.getSettings().setDomStorageEnabled(true);
        webViewWebviewloginLoginPage.getSettings().setDatabaseEnabled(true);
        webViewWebviewloginLoginPage.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Together with the next line, the WebView keeps neither form entries nor passwords.
        webViewWebviewloginLoginPage.getSettings().setSaveFormData(false);
        webViewWebviewloginLoginPage.getSettings().setSavePassword(false);

        webViewWebviewloginLoginPage.loadUrl("https://member.trailnotes.example/login/login?next=https://app.trailnotes.example");
        // Stored cookies are cleared and new ones accepted, so the login response can set the
        // session cookie that onPageFinished reads.
        CookieManager instance = CookieManager.getInstance();
        instance.removeAllCookies(null);
        instance.setAcceptCookie(true);

        webViewWebviewloginLoginPage.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted: url: " + url);
                // Connection is checked again on every page start and kept in the shared static
                // MainActivity.haveConnection, which onPageFinished reads as well.
                MainActivity.haveConnection = DeviceChecker.checkInternet(getContext());
                Log.d(TAG, "shouldOverrideUrlLoading: url: " + url);
                // Either landing URL means the login succeeded: the page is hidden behind the
                // logging-in message and lockWebView is set.
                if (Objects.equals(url, "https://app.trailnotes.example/#_=_") || Objects.equals(url, "https://app.trailnotes.example/")) {
                    loadingMessage.setText(getString(R.string.notification_logining));
                    if (!Objects.equals(webViewWebviewloginLoginPage, null))
                        webViewWebviewloginLoginPage.setVisibility(View.INVISIBLE);
                    lockWebView = true;
                }
                // When offline, the page is hidden and unConnection is set so it can be shown or
                // reloaded once the connection returns.
                if (!MainActivity.haveConnection) {
                    if (!Objects.equals(webViewWebviewloginLoginPage, null))
                        webViewWebviewloginLoginPage.setVisibility(View.INVISIBLE);
                    unConnection = true;
                }
            }

            @Override
            @SuppressLint("ApplySharedPref")
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (Objects.equals(url, "https://app.trailnotes.example/#_=_") || Objects.equals(url, "https://app.trailnotes.example/")) {
                    // The cookie string is a ';'-separated list. For "A=1;EID=xyz" the pieces are
                    // "A=1" and "EID=xyz", and the second one gives the name EID with the value
                    // xyz.
                    String cookies = instance.getCookie("http://tw.app.trailnotes.example/");
                    Log.i(WebViewLoginFragment.TAG, "url: " + url);
                    // Without any cookies there is no token to read, so the method returns early
                    // and also skips the connection handling at the end.
                    if (Objects.equals(cookies, null)) {
                        return;
                    }
                    for (String cookie : cookies.split(";")) {
                        List<HttpCookie> l = HttpCookie.parse(cookie);
                        for (int i = 0; i < l.size(); i++) {
                            Log.i(WebViewLoginFragment.TAG, "l.get(" + i + ").getName(): " + l.get(i).getName());
                        }
                        // Only the first parsed cookie of each piece is checked against the name
                        // EID.
                        if (Objects.equals(l.get(0).getName(), "EID")) {
                            Log.i(WebViewLoginFragment.TAG, "Objects.equals(l.get(0).getName(), USER_TOKEN) :" + Objects.equals(l.get(0).getName(), "EID"));
                            String EID = l.get(0).getValue();
                            // Uses the application context saved in onCreate; commit writes
                            // synchronously, which is the warning that ApplySharedPref suppresses.
                            SharedPreferences dataSP = getApplicationContextOf(WebViewLoginFragment.this).getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
                            dataSP.edit().putString("EID", EID).commit();
                            dataSP.edit().putBoolean("FIRST_OPEN", false).commit();

                            // The empty first action runs before goToMainActivity; no scheduler is
                            // set, so both run on the calling thread.
                            Completable.fromAction(() -> {
                            })
                                    .andThen(Completable.fromAction(() -> loginActivity.goToMainActivity()))
                                    .subscribe();
                            // Stops at the first EID cookie.
                            break;
                        }
                    }
                } else {
                    // Any other page is shown, unless a landing URL has already locked the view.
                    if (!Objects.equals(webViewWebviewloginLoginPage, null) && !lockWebView)
                        webViewWebviewloginLoginPage.setVisibility(View.VISIBLE);
                }
                // Once a page finishes with the connection back, the WebView is made visible again
                // and unConnection is cleared.
                if (unConnection && MainActivity.haveConnection && !Objects.equals(webViewWebviewloginLoginPage, null)) {
                    if (webViewWebviewloginLoginPage.getVisibility() != View.VISIBLE) {
                        webViewWebviewloginLoginPage.setVisibility(View.VISIBLE);
                    }
                    unConnection = false;
                }
            }
        });
    }

    @OnClick(R.id.imageView_webviewlogin_back)
    public void onViewClicked() {
        // The back image hands off to the activity's normal back handling.
        getActivity().onBackPressed();
    }

    private void showProgressDialog() {
        progressDialog = AlertProgressDialog.show(getActivity(), getString(R.string.please_wait), getString(R.string.notification_logining), false);
    }

    private void hideProgressDialog() {
        progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Loads every link inside this same WebView and returns true, so no outside browser is opened.
     */
    public class MyWebViewClient extends WebViewClient {
        MyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Static accessor that the anonymous client uses to reach the fragment's applicationContext.
     */
    public static Context getApplicationContextOf(WebViewLoginFragment fragment) {
        return fragment.applicationContext;
    }

}
