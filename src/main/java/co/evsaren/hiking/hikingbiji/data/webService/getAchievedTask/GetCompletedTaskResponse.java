package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getAchievedTask / getCompletedTask: the completed tasks of the page.
 */
public class GetCompletedTaskResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    @SerializedName("return_msg")
    @Expose
    private List<CompletedTask> returnMessage = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<CompletedTask> getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(List<CompletedTask> returnMessage) {
        this.returnMessage = returnMessage;
    }
}
