// Stand-in for the LINE login SDK (not served here): the profile of a signed-in LINE user. Only a
// test builds one; the stand-in never signs anyone in by itself.
package com.linecorp.linesdk;

import java.io.Serializable;

/**
 * Holds only id and name; the SDK's profile also has a picture URL and a status message.
 */
public class LineProfile implements Serializable {

    private final String userId;
    private final String displayName;

    public LineProfile(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
