// Stand-in for the LINE login SDK (not served here): result codes of a login attempt.
package com.linecorp.linesdk;

/**
 * Only three codes; the SDK also has SERVER_ERROR, NETWORK_ERROR and AUTHENTICATION_AGENT_ERROR.
 */
public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    INTERNAL_ERROR
}
