/*
 * Holds int constants for ARC III packets: service, type and result identifiers plus two command
 * codes.
 */
package com.midetor.spplibrary.ble;

public class BleCommandsArcIII {
    public final static int SVCId = 0x01;
    public static final int TypeId = 0x80;
    public static final int result = 0x30;
    public static final int resultId = 0x20;

    public static final int ARCIII_SET_TIME = 0;
    public static final int ARCIII_AUTO_SCREEN = 1;
}
