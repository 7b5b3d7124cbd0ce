// Stand-in for the Mimi SDK's sign-in controller: signing out drops the current user.
package io.mimi.sdk.core.controller;

public class AuthController {
    private final UserController users;

    public AuthController(UserController users) { this.users = users; }

    public void logOut() { users.change(null); }
}
