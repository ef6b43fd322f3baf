/*
 * Wraps a badge list reply: Gson puts return_code into returnCode and the return_msg object into a
 * GetBadgeList.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getBadgeList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the paged getBadgeList.
 */
public class GetBadgeListResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Has no default value, so it stays null when the reply lacks return_msg. Check it before
     * calling getBadgeList.
     */
    @SerializedName("return_msg")
    @Expose
    private GetBadgeList returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public GetBadgeList getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(GetBadgeList returnMessage) {
        this.returnMessage = returnMessage;
    }
}
