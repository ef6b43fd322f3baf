/*
 * Gson target for the track-list reply: return_code and the return_msg array mapped into an
 * ArrayList of GetMyTrackList items in reply order.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getmytracklist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getMyTrackList.
 */
public class GetMyTrackListResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Starts as an empty list, which survives when return_msg is absent; a JSON null for the key
     * sets it to null.
     */
    @SerializedName("return_msg")
    @Expose
    private ArrayList<GetMyTrackList> returnMessage = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList<GetMyTrackList> getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(ArrayList<GetMyTrackList> returnMessage) {
        this.returnMessage = returnMessage;
    }
}
