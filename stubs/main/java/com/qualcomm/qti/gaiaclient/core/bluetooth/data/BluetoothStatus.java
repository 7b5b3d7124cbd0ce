package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

/** Stand-in for the Qualcomm GAIA client's BluetoothStatus: the states of the GAIA link told to subscribers. */
public enum BluetoothStatus { CONNECTED, DISCONNECTED, CONNECTION_FAILED, NO_BLUETOOTH, DEVICE_NOT_FOUND }
