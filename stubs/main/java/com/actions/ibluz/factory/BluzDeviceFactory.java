// Stand-in for Actions' iBluz BluzDeviceFactory (a closed vendor jar): remembers the GATT service and read/write
// characteristic UUIDs and makes the BLE device link that uses them.
package com.actions.ibluz.factory;

import android.content.Context;

import com.actions.ibluz.device.BluzDeviceBle;

import java.util.Map;
import java.util.UUID;

public final class BluzDeviceFactory {
    private static UUID service, read, write;

    private BluzDeviceFactory() {
    }

    /** Keys keyServiceUUID, keyReadCharacteristicUUID, keyWriteCharacteristicUUID; the flag selects nothing here. */
    public static void setUUID(Map<String, UUID> uuids, boolean flag) {
        service = uuids.get("keyServiceUUID");
        read = uuids.get("keyReadCharacteristicUUID");
        write = uuids.get("keyWriteCharacteristicUUID");
    }

    /** Only "BLE" links exist in this stand-in; other types give null. */
    public static IBluzDevice getDevice(Context context, String type) {
        return "BLE".equals(type) ? new BluzDeviceBle(context, service, read, write) : null;
    }
}
