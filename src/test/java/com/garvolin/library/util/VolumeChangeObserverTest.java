/*
 * Registers a VolumeChangeObserver for volume-change broadcasts, sets the music volume, and sends
 * broadcasts for the music and ring streams, draining the main looper so the receiver runs. The
 * listener's collected volumes show which broadcasts reached it: only music-stream ones while
 * registered, and none after unregistering.
 */
package com.garvolin.library.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The volume sliders of the device screens follow the music volume through this observer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VolumeChangeObserverTest {

    @Test
    public void reportsMusicVolumeChangesWhileRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        VolumeChangeObserver observer = new VolumeChangeObserver(app);
        List<Integer> volumes = new ArrayList<>();
        observer.setVolumeChangeListener(volumes::add);
        observer.registerReceiver();

        // The broadcast is sent by the test itself below, and the listener must receive the
        // current music volume, 5.
        observer.changeVolume(5);
        app.sendBroadcast(volumeChanged(AudioManager.STREAM_MUSIC));
        // The ring-stream broadcast must add no entry.
        app.sendBroadcast(volumeChanged(AudioManager.STREAM_RING));
        // Broadcasts are delivered on the main looper, so nothing reaches the receiver until the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(5, observer.getCurrentMusicVolume());
        assertEquals(List.of(5), volumes);

        observer.unregisterReceiver();
        // After unregistering, a music broadcast must leave the list at its single entry.
        app.sendBroadcast(volumeChanged(AudioManager.STREAM_MUSIC));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(5), volumes);
    }

    private static Intent volumeChanged(int stream) {
        // Uses the platform's action and extra names for volume changes, setting only the
        // stream-type extra.
        return new Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", stream);
    }
}
