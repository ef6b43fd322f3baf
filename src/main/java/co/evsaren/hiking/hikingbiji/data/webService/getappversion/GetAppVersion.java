/*
 * Holds the version string from a getAppVersion reply. Nothing here compares it with the installed
 * version.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getappversion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The newest app version number the server knows.
 */
public class GetAppVersion {

    @SerializedName("version")
    @Expose
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
