/*
 * Holds int constants for ring packets: command codes sent through sendARCRINGCommand, plus the
 * token and magic number that createARCRINGPacket puts in every ring packet.
 */
package com.midetor.spplibrary.ble;

public class BleCommandsArcRing {

    /**
     * Written with a leading zero, so it is an octal literal; its value is 4 either way.
     */
    public static final int resultId = 04;
    public static final int Setup_Ring = 0x78;
    public static final int Receice_Setup_Ring = 0x79;
    public static final int Pair_Ring = 0xA9;
    public static final int Get_Ring = 0xA8;
    public static final int Unbind_ring = 0xaa;
    public static final int Get_Version = 0xab;

    public static final int token = 0x01;
    public static final int magic_number = 0x01;
    public static final int package_count = 0x08;
}
