// Stand-in for the Mimi hearing-test SDK's entry point. There is no Mimi cloud: the user and
// processing controllers work locally from the start, and start() connects to nothing. Kotlin
// callers use both MimiCore.processingController and MimiCore.getProcessingController(), so each
// controller is a static field and has a static getter.
package io.mimi.sdk.core;

import android.content.Context;

import io.mimi.sdk.core.controller.AuthController;
import io.mimi.sdk.core.controller.UserController;
import io.mimi.sdk.core.controller.processing.ProcessingController;

public final class MimiCore {
    public static final UserController userController = new UserController();
    public static final ProcessingController processingController = new ProcessingController();
    private static final AuthController authController = new AuthController(userController);

    private MimiCore() { }

    /** Nothing to connect to: the client id and secret would sign in to Mimi's cloud. */
    public static void start(Context context, Environment environment, String clientId, String clientSecret, MimiConfiguration configuration) { }

    public static UserController getUserController() { return userController; }

    public static ProcessingController getProcessingController() { return processingController; }

    public static AuthController getAuthController() { return authController; }
}
