// Stand-in for the Mimi SDK's OAuth scopes, with their form values.
package io.mimi.sdk.core.model.auth;

public enum AuthScope {
    EMAIL("email");

    private final String scope;

    AuthScope(String scope) { this.scope = scope; }

    public String getScope() { return scope; }
}
