/*
 * Gson reads a jewel list reply into a return code and a list of getAchievedTask Jewel entries,
 * the kind that has no total count.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getJewelList;

import co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask.Jewel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getJewelList: the jewels of the user.
 */
public class GetJewelListResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Empty by default, so a reply without return_msg gives an empty list instead of null.
     */
    @SerializedName("return_msg")
    @Expose
    private List<Jewel> returnMessage = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<Jewel> getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(List<Jewel> returnMessage) {
        this.returnMessage = returnMessage;
    }
}
