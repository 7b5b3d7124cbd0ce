package com.qualcomm.qti.gaiaclient.core.data;

/** Stand-in for the Qualcomm GAIA client's Reason: why a packet failed (V3Plugin.onFailed). */
public enum Reason { NOT_CONNECTED, TIMEOUT }
