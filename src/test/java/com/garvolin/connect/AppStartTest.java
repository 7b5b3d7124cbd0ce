/*
 * Drives the app from its launch screen under Robolectric, with Bluetooth adapter and device
 * shadows in place. Each test calls launch() to build the splash screen and advance the main
 * looper past its delay. It then calls next() to build whatever activity the previous one started,
 * from the Intent it recorded, so screens chain as the system would chain them. dialog() and
 * fragment() look up what a screen shows, and click() presses a dialog button and then runs the
 * looper. print() and collect() write each screen's visible texts to standard output.
 */
package com.garvolin.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.StartActivity;
import com.garvolin.connect.activity.WelcomeActivity;
import com.garvolin.connect.dailog.AgreementDialog;
import com.garvolin.connect.fragment.FragmentDeviceList;
import com.garvolin.connect.fragment.FragmentEnduroAnc;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.device.Family;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A1/A2: the app started from its launcher: StartActivity's splash, then the agreement on a first
 * run and the main screen with the product list, and a fake headset paired from that list (the
 * backend stand-in runs too). Prints the screens it passes through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
public class AppStartTest {

    /** A1, A2: first run shows the agreement; accepting it reaches the product list. */
    @Test
    public void firstRunAsksTheAgreementThenShowsTheProductList() {
        // The first two tests expect the agreement dialog, so they rely on each test starting with
        // no saved agreement. The other two tests save it first.
        WelcomeActivity welcome = next(launch(), WelcomeActivity.class);
        AgreementDialog dialog = dialog(welcome, AgreementDialog.class);
        assertTrue(!dialog.isCancelable());
        click(dialog, R.id.btSetPermission);
        assertTrue(SettingsUtil.get("isAgreement", false));
        assertTrue(welcome.isFinishing());
        MainActivity main = next(welcome, MainActivity.class);
        assertNotNull(fragment(main, FragmentDeviceList.class));
    }

    /** A2: declining closes the app without saving, so the next launch asks again. */
    @Test
    public void decliningLeavesTheAppAndAsksAgainNextTime() {
        WelcomeActivity welcome = next(launch(), WelcomeActivity.class);
        click(dialog(welcome, AgreementDialog.class), R.id.btCancelPermission);
        assertTrue(welcome.isFinishing());
        // No started Intent was recorded, so declining started no screen. The relaunch below fails
        // unless the agreement dialog shows again.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        dialog(next(launch(), WelcomeActivity.class), AgreementDialog.class);
    }

    /** A1: a later start with the agreement accepted goes straight to the main screen. */
    @Test
    public void laterRunGoesStraightToTheMainScreen() {
        SettingsUtil.save("isAgreement", true);
        MainActivity main = next(launch(), MainActivity.class);
        assertNotNull(fragment(main, FragmentDeviceList.class));
    }

    /** A6: with a fake Enduro ANC placed beside the phone, picking it on the list pairs it and shows its page. */
    @Test
    public void aPlacedHeadsetIsPairedFromTheProductList() {
        SettingsUtil.save("isAgreement", true);
        // The adapter is switched on and the Bluetooth and location permissions are granted before
        // launch, so they hold from the first screen onward.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        FakeDevice headset = FakeDevices.place(Family.ENDURO_ANC, "00:11:22:33:44:30");
        MainActivity main = next(launch(), MainActivity.class);
        View list = fragment(main, FragmentDeviceList.class).getView();
        // Climbs from the TextView with the headset's name up to the view whose parent is the
        // RecyclerView, which is the row's item view, and clicks it. The name must be on the list,
        // because find returns null otherwise.
        for (View v = find(list, main.getString(R.string.EnduroAnc)); ; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) {
                v.performClick();
                break;
            }
        }
        // Polls at most 100 times with 50 ms of looper time each, so at most 5 s, until the
        // headset's page fragment is attached. A further 500 ms then lets the page fill in.
        for (int i = 0; i < 100 && fragment(main, FragmentEnduroAnc.class) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        print(main);
        assertTrue(Screens.texts(fragment(main, FragmentEnduroAnc.class).getView()).contains("80%"));
        assertTrue(!headset.received(2).isEmpty());
    }

    // Searches depth-first in child order and returns the first TextView whose text has exactly
    // these characters, or null. contentEquals compares content, so styled text also matches.
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static StartActivity launch() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        print(start);
        // Advancing the looper by 1000 ms runs the splash's delayed start of the next screen,
        // after which the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(start.isFinishing());
        return start;
    }

    /** Starts the activity that {@code from} started, as the system would, and prints it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, so each started Intent can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded Intent carries its extras over. Idling afterwards runs work
        // posted during setup, such as showing a dialog.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        print(controller.get());
        return controller.get();
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        T dialog = fragment(activity, type);
        assertNotNull(type.getSimpleName() + " not shown", dialog);
        StringBuilder texts = new StringBuilder();
        // The dialog has its own window, so its texts are collected from that decor view, which
        // print() on the activity does not reach.
        collect(dialog.getDialog().getWindow().getDecorView(), texts);
        System.out.println("  dialog " + type.getSimpleName() + ":" + texts);
        return dialog;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches only the activity's top-level fragments, not nested ones. The first instance of
        // the type wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void click(DialogFragment dialog, int id) {
        View button = dialog.getDialog().findViewById(id);
        button.performClick();
        // Idling lets whatever the button posted, such as finishing or starting a screen, happen
        // before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen " + activity.getClass().getSimpleName() + ":" + texts);
    }

    /** The texts a user sees on the screen, in layout order. */
    private static void collect(View view, StringBuilder texts) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView counts, buttons included, but empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
