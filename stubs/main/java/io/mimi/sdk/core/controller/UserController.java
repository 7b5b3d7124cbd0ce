// Stand-in for the Mimi SDK's user controller: keeps the current user in memory (none until one
// signs in) and tells the listeners when it changes. Signing in is local: there is no Mimi cloud to
// check the password against, so any email is accepted (for the app's Mimi sign-in screen).
package io.mimi.sdk.core.controller;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.mimi.sdk.core.model.MimiUser;

public class UserController {
    private final List<UserControllerListener> listeners = new CopyOnWriteArrayList<>();
    private MimiUser user;

    public void addListener(UserControllerListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(UserControllerListener listener) { listeners.remove(listener); }

    /** The signed-in user, or null. */
    public MimiUser getCurrentUser() { return user; }

    /** True while a user is signed in. */
    public boolean isConnected() { return user != null; }

    /**
     * Signs in and keeps the user. The id is 32 hex characters derived from the email, so the same
     * email always gives the same user; the password is not checked.
     */
    public void logIn(String email, String password) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        String id = UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        change(new MimiUser(id, false, null));
    }

    void change(MimiUser newUser) {
        MimiUser old = user;
        user = newUser;
        if (old != newUser) for (UserControllerListener l : listeners) l.didChange(old, newUser);
    }
}
