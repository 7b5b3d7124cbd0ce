package com.midetor.spplibrary.v1upgrade;

/**
 * The kinds of upgrade message an UpgradeListener receives.
 */
public enum UpgradeMsg {
    UPGRADE_STEP_HAS_CHANGED,
    UPGRADE_UPLOAD_PROGRESS,
    UPGRADE_REQUEST_CONFIRMATION,
    UPGRADE_FINISHED,
    UPGRADE_ERROR
}
