/*
 * Exercises JsonCacheUtil's list storage under one key on the Robolectric application context. A
 * key never written reads as an empty list, a write with true appends, a write with false replaces
 * the whole list, and clear empties it again.
 */
package com.garvolin.library.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The list of paired devices ("address_productId" per entry) is kept with JsonCacheUtil. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonCacheUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void entriesAreAppendedReplacedAndCleared() {
        String key = "devices_address_id_garvolin";
        assertEquals(List.of(), JsonCacheUtil.bufRead(context, key));

        // Entries follow the paired-device form: address, underscore, product id.
        JsonCacheUtil.bufWrite(context, "AA:BB_1", key, true);
        JsonCacheUtil.bufWrite(context, "CC:DD_2", key, true);
        assertEquals(List.of("AA:BB_1", "CC:DD_2"), JsonCacheUtil.bufRead(context, key));

        // false drops both earlier entries and leaves only the new one.
        JsonCacheUtil.bufWrite(context, "EE:FF_3", key, false);
        assertEquals(List.of("EE:FF_3"), JsonCacheUtil.bufRead(context, key));

        JsonCacheUtil.clear(context, key);
        assertEquals(List.of(), JsonCacheUtil.bufRead(context, key));
    }
}
