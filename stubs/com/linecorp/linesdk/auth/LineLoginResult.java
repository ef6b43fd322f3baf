// Stand-in for the LINE login SDK (not served here): the outcome of a login attempt. Only a test
// builds a SUCCESS result (and puts it in the result intent, see LineLoginApi).
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;

import java.io.Serializable;

/**
 * Carries no credential or ID token, unlike the SDK result, which also offers getLineCredential
 * and isSuccess.
 */
public class LineLoginResult implements Serializable {

    private final LineApiResponseCode responseCode;
    private final LineProfile lineProfile;
    private final LineApiError errorData;

    public LineLoginResult(LineApiResponseCode responseCode, LineProfile lineProfile, LineApiError errorData) {
        this.responseCode = responseCode;
        this.lineProfile = lineProfile;
        this.errorData = errorData;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineProfile getLineProfile() {
        return lineProfile;
    }

    public LineApiError getErrorData() {
        return errorData;
    }
}
