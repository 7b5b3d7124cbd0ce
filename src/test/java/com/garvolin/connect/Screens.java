package com.garvolin.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.server.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the job tests do as a user: start a screen as its caller does, let the app's work and the
 * stand-ins' replies run, follow the screen it starts, tap views, read what is shown.
 */
public final class Screens {
    private Screens() {
    }

    /** Builds the screen with the caller's Intent and brings it to the front. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent == null
                ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** Starts the screen that {@code from} asked for, checking it is of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Runs the main looper and gives the server stand-in's replies (on Rx threads) time to arrive. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with its clock moving in small steps (the fakes answer in real time) until the condition holds. */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        return condition.getAsBoolean();
    }

    /** The user picks the product on the device list; MainActivity connects and shows the product page. */
    public static <T extends Fragment> T page(MainActivity main, String productId, Class<T> page) {
        main.startConnect(productId);
        until(() -> fragment(main, page) != null && fragment(main, page).getView() != null);
        settle();
        T f = fragment(main, page);
        assertNotNull(page.getSimpleName() + " not shown " + main.getSupportFragmentManager().getFragments(), f);
        return f;
    }

    /** The payload of the last command with this id that the fake device received, once one has come. */
    public static byte[] last(FakeDevice d, int id) {
        assertTrue("no command " + id + " in " + d.received(), FakeDevices.await(() -> !d.received(id).isEmpty()));
        return d.received(id).get(d.received(id).size() - 1).payload;
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        settle();
    }

    public static void tap(View root, int id) {
        click(root.findViewById(id));
    }

    /** The view of the dialog fragment the screen shows. */
    public static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment f = fragment(activity, type);
        assertNotNull(type.getSimpleName() + " not shown", f);
        return f.getView();
    }

    /** Opens a choice dialog from its row, picks the option and confirms it, as the user does. */
    public static void choose(FragmentActivity activity, int row, Class<? extends DialogFragment> type, int option) {
        click(activity, row);
        View dialog = dialog(activity, type);
        tap(dialog, option);
        tap(dialog, R.id.btOk);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** All texts visible under the view, in layout order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The fragment of the given type that the screen holds, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Signs a user up on the server stand-in and stores the session as the login screens
     * (LoginRegActivity, LoginPwdActivity) do for an account without profile details.
     */
    public static long login(String email, String nickName) {
        long userId = BackendServer.registerUser(email, nickName);
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication());
        sp.setToken(BackendServer.tokenFor(email));
        sp.setUserId(userId);
        sp.setEmail(email);
        sp.setMobile(email);
        sp.setUserName(nickName);
        sp.setHeadImg("");
        sp.setRegistime(BackendServer.store().first("users", "userId", userId).get("registDate").getAsString());
        sp.setWXOpenId("");
        sp.setHrRest(60);
        sp.setVo2(35);
        sp.setIsLogin(true);
        Constants.isCheckToken = true;
        return userId;
    }
}
