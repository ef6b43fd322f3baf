/*
 * Holds the return_msg object of a badge list reply: a count and the badges of the current page,
 * as Gson fills them.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getBadgeList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of badges and the total count of badges the user holds.
 */
public class GetBadgeList {

    /**
     * The count arrives as a string and may differ from the size of badgeList on this page, so
     * parse it before doing arithmetic.
     */
    @SerializedName("badge_count")
    @Expose
    private String badgeCount;

    @SerializedName("badge_list")
    @Expose
    private List<Badge> badgeList = new ArrayList<>();

    public String getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(String badgeCount) {
        this.badgeCount = badgeCount;
    }

    public List<Badge> getBadgeList() {
        return badgeList;
    }

    public void setBadgeList(List<Badge> badgeList) {
        this.badgeList = badgeList;
    }
}
