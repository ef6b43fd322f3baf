// Stand-in for the LINE login SDK (not served here): there is no LINE app or server here, so a
// login result comes only from the result intent: a test puts a LineLoginResult in it under
// EXTRA_LOGIN_RESULT. Without one the result is CANCEL (no intent) or INTERNAL_ERROR.
package com.linecorp.linesdk.auth;

import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

public final class LineLoginApi {

    /** Intent extra holding the LineLoginResult of a login attempt. */
    public static final String EXTRA_LOGIN_RESULT = "com.linecorp.linesdk.LOGIN_RESULT";

    private LineLoginApi() {
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, null);
        }
        // A test must place the result under this extra; the SDK instead fills the intent from its
        // own login activity.
        Object result = intent.getSerializableExtra(EXTRA_LOGIN_RESULT);
        if (result instanceof LineLoginResult) {
            return (LineLoginResult) result;
        }
        return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null,
                new LineApiError("no LINE login result in the intent"));
    }
}
