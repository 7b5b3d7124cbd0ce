package com.qualcomm.qti.gaiaclient.core.upgrade.data;

/** Stand-in for the Qualcomm GAIA client's UpgradeState: the firmware-upgrade steps the screens show. */
public enum UpgradeState { INITIALISATION, VALIDATION, REBOOT, VERIFICATION, COMPLETE }
