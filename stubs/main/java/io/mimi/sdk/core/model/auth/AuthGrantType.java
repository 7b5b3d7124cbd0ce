// Stand-in for the Mimi SDK's OAuth grant types, with their form values.
package io.mimi.sdk.core.model.auth;

public enum AuthGrantType {
    REFRESH_TOKEN("refresh_token"), PASSWORD("password");

    private final String type;

    AuthGrantType(String type) { this.type = type; }

    public String getType() { return type; }
}
