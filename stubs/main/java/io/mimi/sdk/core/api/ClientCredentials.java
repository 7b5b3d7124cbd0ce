// Stand-in for the Mimi SDK's OAuth client credentials, which the project's AuthInterceptor sends.
package io.mimi.sdk.core.api;

public final class ClientCredentials {
    private final String id;
    private final String secret;

    public ClientCredentials(String id, String secret) {
        this.id = id;
        this.secret = secret;
    }

    public String getId() { return id; }

    public String getSecret() { return secret; }
}
