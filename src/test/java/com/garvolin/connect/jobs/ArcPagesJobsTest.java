package com.garvolin.connect.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.fragment.FragmentArc;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.device.Family;
import com.garvolin.host.server.BackendServer;
import com.garvolin.library.widgets.WheelPicker;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** C2.17–C2.32: the Arc family pages and their features. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
public class ArcPagesJobsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        BackendServer.reset();
        SettingsUtil.save("isAgreement", true);
        SettingsUtil.save("jump", true);
    }

    /** The user picks the product; MainActivity connects and shows the product page. */
    private <T extends Fragment> T connect(FakeDevice d, Class<T> page) {
        main = Screens.start(MainActivity.class);
        main.startConnect(d.family.productId);
        for (int i = 0; i < 60 && (Screens.fragment(main, page) == null || Screens.fragment(main, page).getView() == null); i++) {
            Screens.settle();
        }
        T f = Screens.fragment(main, page);
        assertNotNull(page.getSimpleName() + " not shown", f);
        return f;
    }

    private static byte[] last(FakeDevice d, int id) {
        assertTrue("no command " + id + " in " + d.received(), FakeDevices.await(() -> !d.received(id).isEmpty()));
        return d.received(id).get(d.received(id).size() - 1).payload;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // C2.17: FragmentArc reads V5 2 as the version and V5 20 as the battery time (as JOBS.md says);
    // the fake Arc is made to answer in that layout.
    @Test
    public void controlAnArc() {
        FakeDevice d = FakeDevices.place(Family.ARC, "00:11:22:33:44:41").name("My Arc").battery(70, -1, 0);
        d.set(2, 3, 1, 3);
        d.silence(20);
        FragmentArc page = connect(d, FragmentArc.class);
        View v = page.getView();
        assertTrue(FakeDevices.await(() -> text(v, R.id.tvBatteryL).equals("70%")));
        last(d, 32);
        assertEquals("My Arc", text(v, R.id.tvTitle));
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlWheelEqs).getVisibility());
        // Mistake: one bud absent → the EQ overlay covers the wheel
        assertEquals(View.VISIBLE, v.findViewById(R.id.preEqView).getVisibility());
        // battery time (V5 20 [Lh, Lm, Rh, Rm]) on a tap of the battery row
        d.send(V3PacketType.RESPONSE, 0x30, 20, new byte[]{5, 30, 4, 10});
        Screens.settle();
        Screens.click(v.findViewById(R.id.llBattery));
        assertEquals("5h30m", text(v, R.id.tvBatteryL));
        assertEquals("4h10m", text(v, R.id.tvBatteryR));
        d.battery(70, 60, 0);
        page.onResume(); // the page re-reads from V5 1 whenever it resumes
        assertTrue(FakeDevices.await(() -> v.findViewById(R.id.preEqView).getVisibility() == View.GONE));
        // EQ wheel: turning it onto the next preset → V5 31 [mode]
        WheelPicker wheel = v.findViewById(R.id.eqWheelView);
        ReflectionHelpers.setField(wheel, "offset", 1f);
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        byte mode = last(d, 31)[0];
        assertTrue(FakeDevices.await(() -> d.eq() == mode));
    }
}
