/*
 * One element of the return_msg array in the mini-site navigation reply, holding a title and a
 * url; either stays null when its key is missing from the element.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getminisitenav;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One navigation entry of a mini-site.
 */
public class GetMinisiteNav {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("url")
    @Expose
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
