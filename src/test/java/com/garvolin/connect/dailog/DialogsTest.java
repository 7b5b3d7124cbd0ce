/*
 * Checks the value each device dialog passes to its typed ConfirmListener. Each test builds a
 * dialog on a host activity, registers a listener that collects values into a list, shows the
 * dialog, drains the main looper, taps OK and compares the list.
 */
package com.garvolin.connect.dailog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.garvolin.connect.R;
import com.garvolin.connect.TestApp;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The values the device dialogs hand to their typed ConfirmListener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DialogsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a freshly set-up host activity
     * that the dialogs attach to.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class)
            .setup().get();

    @Test
    public void autoOffReportsThePickedPosition() {
        List<Integer> got = new ArrayList<>();
        AutoOffDialog dialog = new AutoOffDialog(host);
        dialog.setConfirmListener(got::add);
        dialog.show();
        idle();
        // The listener receives 3 for the 30-minute button, not the minute count 30, so the dialog
        // passes the button's position in the group.
        dialog.binding.rRadioGroup.check(R.id.R30Minute);
        dialog.binding.getRoot().findViewById(R.id.btOk).performClick();
        assertEquals(List.of(3), got);
    }

    @Test
    public void renameCutsANameOverTheFamilyByteLimit() {
        // The rename limit depends on the product id held by the BLManager singleton. Its state
        // outlives a test, so each rename test sets it before building a dialog.
        BLManager.getInstance().productId = ProductId.ALLY_PLUS_V1.id;
        List<String> got = new ArrayList<>();
        for (String name : new String[] {"My Garvolin Ally Plus II", "Short"}) {
            DeviceRenameDialog dialog = new DeviceRenameDialog(host);
            dialog.setConfirmListener(got::add);
            dialog.setEtDeviceName(name);
            dialog.show();
            idle();
            dialog.binding.getRoot().findViewById(R.id.btOk).performClick();
        }
        // The first name is cut to 19 characters, while "Short" passes unchanged.
        assertEquals(List.of("My Garvolin Ally Pl", "Short"), got);
    }

    @Test
    public void renameCutsAMultiByteNameBeforeASplitCharacter() {
        BLManager.getInstance().productId = ProductId.ALLY_PLUS_V1.id;
        List<String> got = new ArrayList<>();
        DeviceRenameDialog dialog = new DeviceRenameDialog(host);
        dialog.setConfirmListener(got::add);
        dialog.setEtDeviceName("Garvolin Café Café");
        dialog.show();
        idle();
        dialog.binding.getRoot().findViewById(R.id.btOk).performClick();
        // Both expected names fit 19 bytes. If é takes two bytes, "Garvolin Café Caf" is 18 bytes,
        // and adding the last é would make 20. The whole character is dropped rather than split.
        assertEquals(List.of("Garvolin Café Caf"), got);
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, so work the dialog posts on show has run
        // before the test touches its views.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
