/*
 * Gson maps a getTrailInfo reply onto a return code and a single GetTrailInfo object.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getTrailInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getTrailInfo.
 */
public class GetTrailInfoResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * A single object, not a list, with no default, so it is null when the reply has no
     * return_msg.
     */
    @SerializedName("return_msg")
    @Expose
    private GetTrailInfo returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public GetTrailInfo getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(GetTrailInfo returnMessage) {
        this.returnMessage = returnMessage;
    }
}
