/*
 * Carries the access and refresh tokens of an oauth/token answer; a key missing from the JSON
 * leaves its getter returning null.
 */
package app.token;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The OAuth token of a session, from oauth/token. */
public class TokenResponse implements Serializable {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }
}
