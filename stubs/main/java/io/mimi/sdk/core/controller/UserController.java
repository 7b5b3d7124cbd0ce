// Stand-in for the Mimi SDK's user controller: keeps the current user in memory (none until one
// signs in) and tells the listeners when it changes.
package io.mimi.sdk.core.controller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.mimi.sdk.core.model.MimiUser;

public class UserController {
    private final List<UserControllerListener> listeners = new CopyOnWriteArrayList<>();
    private MimiUser user;

    public void addListener(UserControllerListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** True while a user is signed in. */
    public boolean isConnected() { return user != null; }

    void change(MimiUser newUser) {
        MimiUser old = user;
        user = newUser;
        if (old != newUser) for (UserControllerListener l : listeners) l.didChange(old, newUser);
    }
}
