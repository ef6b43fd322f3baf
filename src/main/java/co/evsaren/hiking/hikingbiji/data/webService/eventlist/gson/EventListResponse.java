/*
 * Gson maps a getEventList reply's return_code and return_msg onto this object, and return_msg
 * becomes a list of EventList entries. The accessors hand back the stored fields as they are.
 */
package co.evsaren.hiking.hikingbiji.data.webService.eventlist.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getEventList.
 */
public class EventListResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Starts as an empty list, so a reply without return_msg still yields a non-null list. The
     * getter returns this same list, not a copy.
     */
    @SerializedName("return_msg")
    @Expose
    private List<EventList> returnMessages = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<EventList> getReturnMessages() {
        return returnMessages;
    }

    public void setReturnMessages(List<EventList> returnMessages) {
        this.returnMessages = returnMessages;
    }

    /**
     * The reply itself carries the successful list, so this returns the reply.
     */
    public EventListResponse getEventListSuccess() {
        return this;
    }

}
