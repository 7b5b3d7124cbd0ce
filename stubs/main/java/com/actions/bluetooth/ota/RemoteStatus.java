// Stand-in for Actions' OTA RemoteStatus (a closed vendor jar): what the device reports when asked to prepare.
package com.actions.bluetooth.ota;

public class RemoteStatus {
    /** The battery level (%) below which the device refuses an update. */
    public final int batteryThreshold;

    RemoteStatus(int batteryThreshold) {
        this.batteryThreshold = batteryThreshold;
    }
}
