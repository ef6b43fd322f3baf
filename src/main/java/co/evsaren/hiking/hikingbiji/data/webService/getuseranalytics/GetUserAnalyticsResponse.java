/*
 * Gson target for the analytics reply, pairing return_code with one GetUserAnalytics object read
 * from return_msg.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getuseranalytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getUserAnalytics.
 */
public class GetUserAnalyticsResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Null when return_msg is missing or JSON null, so callers check it before reading the totals.
     */
    @SerializedName("return_msg")
    @Expose
    private GetUserAnalytics returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public GetUserAnalytics getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(GetUserAnalytics returnMessage) {
        this.returnMessage = returnMessage;
    }
}
