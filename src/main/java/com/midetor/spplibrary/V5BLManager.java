/*
 * Singleton front for one device family. Commands, vendor release and the upgrade plugin all reach
 * the v5Vendor held by the BLManager singleton, while connecting is left to the inherited connect.
 * BLManager's v5Vendor and its v5Plugin must exist before any of these calls.
 */
package com.midetor.spplibrary;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.midetor.spplibrary.v5.Device;
import com.midetor.spplibrary.v5.Result;
import com.midetor.spplibrary.v5.common.UpgradePlugin;
import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;

/**
 * The V5 devices (Arc, Arc JP, Arc II, Arc III): commands of feature 0x30 through
 * BLManager's V5Vendor.
 */
public class V5BLManager extends GaiaLinkManager {
    public static V5BLManager vblManager;

    /**
     * Takes the inherited subscriber when the instance is built, so a later reassignment of
     * subscriber does not change this field.
     */
    public final PublicationManager.Subscriber v5Subscriber = subscriber;

    public static synchronized V5BLManager getInstance() {
        if (vblManager == null) {
            vblManager = new V5BLManager();
        }
        return vblManager;
    }

    public void connectV5(Context context, Device device, MutableLiveData<Result<Device, BluetoothStatus>> result) {
        connect(device, result);
    }

    public void sendCommand(Context context, int id) {
        // Same as the three-argument form, with null as the payload.
        sendCommand(context, id, null);
    }

    public void sendCommand(Context context, int id, byte[] payload) {
        BLManager.getInstance().v5Vendor.v5Plugin.sendCommand(id, payload);
    }

    public void releaseVendor() {
        GaiaClientService.getGaiaManager().unregisterVendor(BLManager.getInstance().v5Vendor);
    }

    @Override
    protected UpgradePlugin upgradePlugin() {
        return BLManager.getInstance().v5Vendor.upgradePlugin;
    }
}
