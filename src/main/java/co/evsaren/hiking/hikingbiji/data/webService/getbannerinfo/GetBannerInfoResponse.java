/*
 * Gson maps a getBannerInfo reply onto a return code and an ArrayList of banners.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getBannerInfo.
 */
public class GetBannerInfoResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Starts empty, so a reply without return_msg gives zero banners rather than null. The getter
     * hands out this same list.
     */
    @SerializedName("return_msg")
    @Expose
    private ArrayList<GetBannerInfo> returnMessage = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList<GetBannerInfo> getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(ArrayList<GetBannerInfo> returnMessage) {
        this.returnMessage = returnMessage;
    }
}
