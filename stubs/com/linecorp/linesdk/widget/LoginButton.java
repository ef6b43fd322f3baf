// Stand-in for the LINE login SDK (not served here): a text button that, once a LoginDelegate is
// set, starts the LINE login screen for a result (request code LOGIN_REQUEST_CODE, the code its
// activity reads the result under). No such screen exists here: on a device nothing opens; under
// Robolectric the started intent is recorded, and a test answers it with a result intent (see
// LineLoginApi). It never signs anyone in by itself.
package com.linecorp.linesdk.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.linecorp.linesdk.LoginDelegate;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;

import java.util.ArrayList;

public class LoginButton extends TextView {

    public static final String ACTION_LOGIN = "com.linecorp.linesdk.LOGIN";
    public static final int LOGIN_REQUEST_CODE = 1;

    private String channelId;
    private boolean lineAppAuthentication;
    private LineAuthenticationParams authenticationParams;
    private LoginDelegate loginDelegate;

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (getText().length() == 0) {
            setText("LINE Login");
        }
        setOnClickListener(v -> startLogin());
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void enableLineAppAuthentication(boolean enable) {
        this.lineAppAuthentication = enable;
    }

    public void setAuthenticationParams(LineAuthenticationParams params) {
        this.authenticationParams = params;
    }

    public void setLoginDelegate(LoginDelegate loginDelegate) {
        this.loginDelegate = loginDelegate;
    }

    private void startLogin() {
        Activity activity = findActivity(getContext());
        if (activity == null || loginDelegate == null) {
            return;
        }
        // The intent goes to this app's own package with a stub action that no activity answers,
        // while the SDK opens its own login activity or the LINE app.
        Intent intent = new Intent(ACTION_LOGIN).setPackage(activity.getPackageName())
                .putExtra("channelId", channelId)
                .putExtra("lineAppAuthentication", lineAppAuthentication);
        if (authenticationParams != null) {
            ArrayList<String> scopes = new ArrayList<>();
            for (Scope scope : authenticationParams.getScopes()) {
                scopes.add(scope.getCode());
            }
            intent.putStringArrayListExtra("scopes", scopes);
        }
        try {
            // The result comes back to the activity's onActivityResult under LOGIN_REQUEST_CODE;
            // the SDK instead hands it to the delegate and its login listeners.
            activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Log.w("LoginButton", "LINE login is not available here", e);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
