/*
 * Gson target for the track-info reply, reading return_code and a return_msg array of GetTrackInfo
 * entries, so even a single track comes back as a list.
 */
package co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getTrackInfo.
 */
public class GetTrackInfoResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Empty until Gson fills it; an absent key keeps it empty, while JSON null makes it null.
     */
    @SerializedName("return_msg")
    @Expose
    private ArrayList<GetTrackInfo> returnMessage = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList<GetTrackInfo> getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(ArrayList<GetTrackInfo> returnMessage) {
        this.returnMessage = returnMessage;
    }
}
