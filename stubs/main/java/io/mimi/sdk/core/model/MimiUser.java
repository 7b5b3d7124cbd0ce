// Stand-in for the Mimi SDK's user: id (hex string, 32 characters or more for the headset), and
// whether it is an anonymous account with its anonymous id.
package io.mimi.sdk.core.model;

public class MimiUser {
    private final String id;
    private final boolean anonymous;
    private final String anonymousId;

    public MimiUser(String id, boolean anonymous, String anonymousId) {
        this.id = id;
        this.anonymous = anonymous;
        this.anonymousId = anonymousId;
    }

    public String getId() { return id; }

    public boolean getAnonymous() { return anonymous; }

    public String getAnonymousId() { return anonymousId; }
}
