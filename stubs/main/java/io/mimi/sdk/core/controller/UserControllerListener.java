// Stand-in for the Mimi SDK's user listener: told when the signed-in user changes.
package io.mimi.sdk.core.controller;

import io.mimi.sdk.core.model.MimiUser;

public interface UserControllerListener {
    void didChange(MimiUser oldUser, MimiUser newUser);
}
