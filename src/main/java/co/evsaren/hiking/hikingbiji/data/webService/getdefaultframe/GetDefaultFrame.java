/*
 * Holds the return_msg object of the default-frame reply, mapping its default_frame key to a
 * string that stays null when the key is absent.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getdefaultframe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * URL of the default photo frame.
 */
public class GetDefaultFrame {

    @SerializedName("default_frame")
    @Expose
    private String defaultFrame;

    public String getDefaultFrame() {
        return defaultFrame;
    }

    public void setDefaultFrame(String defaultFrame) {
        this.defaultFrame = defaultFrame;
    }
}
