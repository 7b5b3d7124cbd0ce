package com.midetor.spplibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.midetor.spplibrary.v1upgrade.UpgradeMsg;
import com.midetor.spplibrary.v5.Device;
import com.midetor.spplibrary.v5.Result;
import com.midetor.spplibrary.v5.common.UpgradePlugin;
import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The GAIA v3 link (GaiaClientService's GaiaManager) as V5BLManager, VBLManager and
 * PearlManager share it, and the firmware upgrade over a vendor's upgrade feature.
 * <p>
 * Link statuses for the device last asked for reach BLManager's stateListener: CONNECTED →
 * connected(name, address), or connected("ReConnect", address) after reconnect();
 * DISCONNECTED → sppDisconnected(); any other → sppConnectFailed(). During an upgrade a lost or
 * failed link is tried again {@link #RECONNECT_DELAY_MS} later (the device reboots).
 * <p>
 * The upgrade listener gets UPGRADE_STEP_HAS_CHANGED with an UpgradeState,
 * UPGRADE_REQUEST_CONFIRMATION with an UpgradeConfirmation, UPGRADE_UPLOAD_PROGRESS with a
 * Double, UPGRADE_ERROR with an Integer, UPGRADE_FINISHED with null.
 */
public abstract class GaiaLinkManager {
    static final String RECONNECT = "ReConnect";
    static final long RECONNECT_DELAY_MS = 2000;

    public String connectedAddress;
    public boolean isUpgrading;

    protected final PublicationManager.Subscriber subscriber = this::onConnectionStatus;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Device device;
    private MutableLiveData<Result<Device, BluetoothStatus>> result;
    private boolean connected;
    private boolean reconnecting;
    private UpgradeListener upgradeListener;

    /** The upgrade feature of the manager's vendor. */
    protected abstract UpgradePlugin upgradePlugin();

    public boolean isConnected() {
        return connected;
    }

    protected void connect(Device device, MutableLiveData<Result<Device, BluetoothStatus>> result) {
        this.device = device;
        this.result = result;
        connected = false;
        reconnecting = false;
        GaiaClientService.getGaiaManager().connect(device.getAddress());
    }

    /** Connects again to the device last asked for. */
    public void reconnect(Context context) {
        if (device != null) {
            reconnecting = true;
            GaiaClientService.getGaiaManager().connect(device.getAddress());
        }
    }

    public void disconnect(Context context) {
        if (connected) {
            GaiaClientService.getGaiaManager().disconnect();
        }
    }

    private void onConnectionStatus(String address, BluetoothStatus status) {
        if (device == null || !device.getAddress().equals(address)) {
            return;
        }
        BluetoothStateListener listener = BLManager.getInstance().stateListener;
        if (status == BluetoothStatus.CONNECTED) {
            connected = true;
            connectedAddress = address;
            String name = reconnecting ? RECONNECT : device.getName();
            reconnecting = false;
            if (listener != null) {
                listener.connected(name, address);
            }
        } else {
            connected = false;
            if (listener != null) {
                if (status == BluetoothStatus.DISCONNECTED) {
                    listener.sppDisconnected();
                } else {
                    listener.sppConnectFailed();
                }
            }
            if (isUpgrading) {
                handler.postDelayed(() -> {
                    if (isUpgrading && !connected) {
                        reconnect(null);
                    }
                }, RECONNECT_DELAY_MS);
            }
        }
        if (result != null) {
            result.postValue(new Result<>(device, status));
        }
    }

    public void setUpgradeListener(UpgradeListener listener) {
        upgradeListener = listener;
    }

    /** Reads the firmware file and starts its upgrade. */
    public void startUpgrade(Context context, Uri uri) {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                file.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            onUpgradeMsg(UpgradeMsg.UPGRADE_ERROR, -1);
            return;
        }
        isUpgrading = true;
        upgradePlugin().engine.setUpgradeListener(this::onUpgradeMsg);
        upgradePlugin().start(file.toByteArray());
    }

    public void abort(Context context) {
        isUpgrading = false;
        upgradePlugin().engine.abort();
        upgradePlugin().end();
    }

    public void reset() {
        isUpgrading = false;
    }

    /** Both options accept: a later COMMIT is asked for in any case. */
    public void confirmation(Context context, UpgradeConfirmation confirmation, ConfirmationOptions option) {
        upgradePlugin().engine.confirm(confirmation.ordinal(), true);
    }

    private void onUpgradeMsg(UpgradeMsg msg, Object data) {
        if (msg == UpgradeMsg.UPGRADE_STEP_HAS_CHANGED) {
            data = UpgradeState.values()[(Integer) data];
        } else if (msg == UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION) {
            data = UpgradeConfirmation.values()[(Integer) data];
        } else if ((msg == UpgradeMsg.UPGRADE_FINISHED || msg == UpgradeMsg.UPGRADE_ERROR) && isUpgrading) {
            isUpgrading = false;
            upgradePlugin().end();
        }
        if (upgradeListener != null) {
            upgradeListener.onUpgradeMsg(msg, data);
        }
    }
}
