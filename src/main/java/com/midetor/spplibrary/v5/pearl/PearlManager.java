package com.midetor.spplibrary.v5.pearl;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.midetor.spplibrary.GaiaLinkManager;
import com.midetor.spplibrary.v5.Device;
import com.midetor.spplibrary.v5.Result;
import com.midetor.spplibrary.v5.common.UpgradePlugin;
import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;

/**
 * The Pearl II (product id 98, of the sibling 233621 app): the GAIA v3 link only, as no vendor
 * of its own is registered here.
 */
public class PearlManager extends GaiaLinkManager {
    private static PearlManager pearlManager;

    public static synchronized PearlManager getInstance() {
        if (pearlManager == null) {
            pearlManager = new PearlManager();
        }
        return pearlManager;
    }

    public void connectPearl(Context context, Device device, MutableLiveData<Result<Device, BluetoothStatus>> result) {
        GaiaClientService.getPublicationManager().subscribe(subscriber);
        connect(device, result);
    }

    @Override
    protected UpgradePlugin upgradePlugin() {
        return null;
    }
}
