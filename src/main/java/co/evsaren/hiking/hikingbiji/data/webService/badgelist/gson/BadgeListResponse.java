/*
 * Gson model of the getBadgeList reply made with a token. return_msg is parsed with GetBadgeList,
 * the type the paged call uses, so both replies yield the same object type.
 */
package co.evsaren.hiking.hikingbiji.data.webService.badgelist.gson;

import co.evsaren.hiking.hikingbiji.data.webService.getBadgeList.GetBadgeList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getBadgeList with a token: the same badge list as the paged call.
 */
public class BadgeListResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Any change to the fields of GetBadgeList also changes how this reply is parsed.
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
