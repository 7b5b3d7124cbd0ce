package com.qualcomm.qti.libraries.upgrade.data;

/** Stand-in for Qualcomm's upgrade library ConfirmationOptions: the answers to an UpgradeConfirmation. */
public enum ConfirmationOptions { CONFIRM, INTERACTIVE_COMMIT }
