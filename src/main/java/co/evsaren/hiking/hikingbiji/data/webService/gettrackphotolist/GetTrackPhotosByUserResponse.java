/*
 * Gson target for the track-photo reply: return_code beside a return_msg array read into
 * getTrackPhotosByUser items, one per photo, in reply order.
 */
package co.evsaren.hiking.hikingbiji.data.webService.gettrackphotolist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getTrackPhotosByUser.
 */
public class GetTrackPhotosByUserResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * An empty reply array and a missing key both leave this an empty list; only an explicit JSON
     * null makes it null.
     */
    @SerializedName("return_msg")
    @Expose
    private ArrayList<getTrackPhotosByUser> returnMessage = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList<getTrackPhotosByUser> getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(ArrayList<getTrackPhotosByUser> returnMessage) {
        this.returnMessage = returnMessage;
    }
}
