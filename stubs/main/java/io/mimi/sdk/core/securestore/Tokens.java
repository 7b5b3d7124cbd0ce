// Stand-in for the Mimi SDK's stored token pair, taken from an AuthToken.
package io.mimi.sdk.core.securestore;

import io.mimi.sdk.core.model.auth.AuthToken;

public final class Tokens {
    private final String accessToken;
    private final String refreshToken;

    private Tokens(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public static Tokens from(AuthToken token) { return new Tokens(token.getAccessToken(), token.getRefreshToken()); }

    public String getAccessToken() { return accessToken; }

    public String getRefreshToken() { return refreshToken; }
}
