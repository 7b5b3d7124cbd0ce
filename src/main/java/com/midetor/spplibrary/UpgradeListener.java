package com.midetor.spplibrary;

import com.midetor.spplibrary.v1upgrade.UpgradeMsg;

/**
 * Firmware upgrade progress, reported by V1BLManager, V5BLManager and VBLManager.
 */
public interface UpgradeListener {
    void onUpgradeMsg(UpgradeMsg msg, Object data);
}
