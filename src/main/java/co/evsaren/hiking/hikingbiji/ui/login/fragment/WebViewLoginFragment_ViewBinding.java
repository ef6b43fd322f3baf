/*
 * ButterKnife binding for WebViewLoginFragment: the constructor finds the WebView and the back
 * image in the inflated view, assigns them to the fragment's fields and wires the back image's
 * click to onViewClicked, and unbind undoes all of this. The clicked view is kept in view7f0b0440
 * so unbind can remove its listener.
 */
package co.evsaren.hiking.hikingbiji.ui.login.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class WebViewLoginFragment_ViewBinding implements Unbinder {
    private WebViewLoginFragment target;
    private View view7f0b0440;

    @UiThread
    public WebViewLoginFragment_ViewBinding(final WebViewLoginFragment target, View source) {
        this.target = target;
        target.webViewWebviewloginLoginPage = (WebView) Utils.findRequiredViewAsType(source, R.id.webView_webviewlogin_loginPage, "field 'webViewWebviewloginLoginPage'", WebView.class);
        // The error text names both the field and the click method, because a missing view breaks
        // both of them.
        View view = Utils.findRequiredView(source, R.id.imageView_webviewlogin_back, "field 'imageViewWebviewloginBack' and method 'onViewClicked'");
        target.imageViewWebviewloginBack = (ImageView) Utils.castView(view, R.id.imageView_webviewlogin_back, "field 'imageViewWebviewloginBack'", ImageView.class);
        view7f0b0440 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap
        // triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewLoginFragment webViewLoginFragment = target;
        // Clearing target first makes a second unbind throw IllegalStateException; removing the
        // listener means the view no longer holds a reference back to the fragment.
        if (webViewLoginFragment != null) {
            target = null;
            webViewLoginFragment.webViewWebviewloginLoginPage = null;
            webViewLoginFragment.imageViewWebviewloginBack = null;
            view7f0b0440.setOnClickListener(null);
            view7f0b0440 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
