/*
 * Gathers the profile values the user edits into one mutable holder that is filled through setters
 * and then read field by field when the profile is sent. It carries no Gson annotations, so it is
 * not a reply shape. Every field starts null, and nothing here checks the format of any value.
 */
package co.evsaren.hiking.hikingbiji.data.webService.modifyuserinfo;

/**
 * The profile fields the user edits before modifyUserInfo sends them; avatarPath is a local image
 * file, or null to keep the current picture.
 */
public class EditUserInfo {

    private String avatarPath;
    private String userName;
    private String email;
    /**
     * Birthday and gender are free text; this class enforces no date format and no set of allowed
     * values.
     */
    private String birthday;
    private String gender;
    private String phone;
    private String websiteUri;
    private String description;

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsiteUri() {
        return websiteUri;
    }

    public void setWebsiteUri(String websiteUri) {
        this.websiteUri = websiteUri;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
