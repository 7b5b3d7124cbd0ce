package com.qualcomm.qti.gaiaclient.core.upgrade.data;

/** Stand-in for the Qualcomm GAIA client's UpgradeConfirmation: what a firmware upgrade asks the user to confirm. */
public enum UpgradeConfirmation { IN_PROGRESS, TRANSFER_COMPLETE, COMMIT }
