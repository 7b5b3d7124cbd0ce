/*
 * Singleton front for one device family. Ordinary commands go to the plugin and Mimi commands to
 * the mimiPlugin of the myV3Vendor held by the BLManager singleton. That same vendor also supplies
 * the upgrade plugin and is the one unregistered on release.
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
 * The VBL devices (Ally Plus II/JP, Roam NC family, ET10, Roam Sport): commands of feature 0x10
 * and Mimi commands of feature 0x20 through BLManager's MyV3Vendor.
 */
public class VBLManager extends GaiaLinkManager {
    private static VBLManager vblManager;

    /**
     * Takes the inherited subscriber when the instance is built, so a later reassignment of
     * subscriber does not change this field.
     */
    public final PublicationManager.Subscriber mySubscriber = subscriber;

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized VBLManager getInstance() {
        if (vblManager == null) {
            vblManager = new VBLManager();
        }
        return vblManager;
    }

    public void connectAlly(Context context, Device device, MutableLiveData<Result<Device, BluetoothStatus>> result) {
        connect(device, result);
    }

    public void sendCommand(Context context, int id) {
        sendCommand(context, id, null);
    }

    public void sendCommand(Context context, int id, byte[] payload) {
        BLManager.getInstance().myV3Vendor.plugin.sendCommand(id, payload);
    }

    public void sendMimiCommand(Context context, int id) {
        sendMimiCommand(context, id, null);
    }

    public void sendMimiCommand(Context context, int id, byte[] payload) {
        // Differs from sendCommand only in the plugin used. Both read myV3Vendor from BLManager on
        // every call, so it must be set there beforehand.
        BLManager.getInstance().myV3Vendor.mimiPlugin.sendCommand(id, payload);
    }

    public void releaseVendor() {
        GaiaClientService.getGaiaManager().unregisterVendor(BLManager.getInstance().myV3Vendor);
    }

    @Override
    protected UpgradePlugin upgradePlugin() {
        return BLManager.getInstance().myV3Vendor.upgradePlugin;
    }
}
