package com.garvolin.connect.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Keeps the CPU awake for the track upload while the screen is off: the wake lock is taken on
 * SCREEN_OFF and let go on SCREEN_ON or USER_PRESENT. The other actions it is registered for, such
 * as the trace service's GPS status, need nothing from it.
 */
public class TrackReceiver extends BroadcastReceiver {
	private final PowerManager.WakeLock wakeLock;

	public TrackReceiver(PowerManager.WakeLock wakeLock) {
		this.wakeLock = wakeLock;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (null == wakeLock) {
			return;
		}
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			if (!wakeLock.isHeld()) {
				wakeLock.acquire();
			}
		} else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
		}
	}
}
