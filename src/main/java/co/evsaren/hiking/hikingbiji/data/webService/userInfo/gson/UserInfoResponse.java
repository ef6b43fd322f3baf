/*
 * Holds the profile reply as Gson reads it: a return code string and, under the key return_msg, a
 * list of UserInfo profiles.
 */
package co.evsaren.hiking.hikingbiji.data.webService.userInfo.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getUserInfo.
 */
public class UserInfoResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * The initializer runs in the implicit no-argument constructor Gson uses, so a reply without
     * return_msg leaves an empty list rather than null.
     */
    @SerializedName("return_msg")
    @Expose
    private List<UserInfo> userInfos = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }
}
