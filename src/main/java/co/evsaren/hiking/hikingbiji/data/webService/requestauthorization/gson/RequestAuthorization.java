/*
 * Holds the token object returned when the app asks for authorization: token type, access token
 * and lifetime, all as strings.
 */
package co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An app token: sent as "token_type access_token"; expires_in is in seconds.
 */
public class RequestAuthorization {

    @SerializedName("token_type")
    @Expose
    private String tokenType;

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    /**
     * A string even though it counts seconds, so it must be parsed before being added to a clock;
     * for "3600" the token expires an hour after the reply.
     */
    @SerializedName("expires_in")
    @Expose
    private String expiresIn;

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }
}
