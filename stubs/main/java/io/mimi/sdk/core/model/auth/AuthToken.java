// Stand-in for the Mimi SDK's OAuth token answer, as the project's AuthInterceptor reads it with
// Moshi from an "oauth2/token" response body.
package io.mimi.sdk.core.model.auth;

import com.squareup.moshi.Json;

public final class AuthToken {
    @Json(name = "access_token") private String accessToken;
    @Json(name = "refresh_token") private String refreshToken;

    public String getAccessToken() { return accessToken; }

    public String getRefreshToken() { return refreshToken; }
}
