/*
 * Gson model of the getBadgeInfo reply, with return_code as a string and return_msg parsed as one
 * BadgeInfo.
 */
package co.evsaren.hiking.hikingbiji.data.webService.badgeinfo.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getBadgeInfo: return_msg is the badge object.
 */
public class BadgeInfoResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * A single object, not a list, so a return_msg array would make Gson fail.
     */
    @SerializedName("return_msg")
    @Expose
    private BadgeInfo returnMessages;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public BadgeInfo getReturnMessages() {
        return returnMessages;
    }

    public void setReturnMessages(BadgeInfo returnMessages) {
        this.returnMessages = returnMessages;
    }
}
