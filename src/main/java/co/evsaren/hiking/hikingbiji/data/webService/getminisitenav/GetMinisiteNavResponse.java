/*
 * Gson target for the mini-site navigation reply: return_code plus the return_msg array, read in
 * order into GetMinisiteNav items.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getminisitenav;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getMinisiteNav.
 */
public class GetMinisiteNavResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Gson builds this class through its no-argument constructor, so an absent key leaves this
     * empty list, while an explicit JSON null replaces it with null.
     */
    @SerializedName("return_msg")
    @Expose
    private List<GetMinisiteNav> returnMessage = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<GetMinisiteNav> getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(List<GetMinisiteNav> returnMessage) {
        this.returnMessage = returnMessage;
    }
}
