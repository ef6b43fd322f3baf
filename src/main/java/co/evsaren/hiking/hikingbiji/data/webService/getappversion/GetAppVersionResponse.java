/*
 * Gson maps a getAppVersion reply onto a return code and a GetAppVersion object.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getappversion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getAppVersion.
 */
public class GetAppVersionResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Has no default value, so it stays null when return_msg is absent. Check it before reading
     * the version.
     */
    @SerializedName("return_msg")
    @Expose
    private GetAppVersion returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public GetAppVersion getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(GetAppVersion returnMessage) {
        this.returnMessage = returnMessage;
    }
}
