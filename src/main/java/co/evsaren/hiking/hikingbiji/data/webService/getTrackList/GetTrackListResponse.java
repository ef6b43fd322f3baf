/*
 * Gson maps a getTrackList reply onto a return code and an ArrayList of tracks.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getTrackList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getTrackList.
 */
public class GetTrackListResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Starts empty, so a reply lacking return_msg gives zero tracks instead of null. Setting null
     * through the setter removes that guarantee.
     */
    @SerializedName("return_msg")
    @Expose
    private ArrayList<GetTrackList> returnMessage = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList<GetTrackList> getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(ArrayList<GetTrackList> returnMessage) {
        this.returnMessage = returnMessage;
    }
}
