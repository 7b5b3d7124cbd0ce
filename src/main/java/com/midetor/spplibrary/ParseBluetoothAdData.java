package com.midetor.spplibrary;

import java.util.Arrays;

/**
 * Reads the manufacturer data out of an LE scan record, a list of AD structures
 * length (1) | type (1) | data (length - 1).
 */
public class ParseBluetoothAdData {
    public static final ParseBluetoothAdData INSTANCE = new ParseBluetoothAdData();

    private static final int TYPE_MANUFACTURER = 0xFF;

    public static class AdData {
        private final byte[] manufacturerByte;

        AdData(byte[] manufacturerByte) {
            this.manufacturerByte = manufacturerByte;
        }

        /**
         * The manufacturer data (company id first), or null when the record has none.
         */
        public byte[] getManufacturerByte() {
            return manufacturerByte;
        }
    }

    /**
     * The data of the record's manufacturer-specific structure (type 0xFF).
     */
    public AdData parse(byte[] scanRecord) {
        for (int i = 0; i + 1 < scanRecord.length && scanRecord[i] != 0; i += (scanRecord[i] & 0xFF) + 1) {
            int end = Math.min(scanRecord.length, i + 1 + (scanRecord[i] & 0xFF));
            if ((scanRecord[i + 1] & 0xFF) == TYPE_MANUFACTURER) {
                return new AdData(Arrays.copyOfRange(scanRecord, i + 2, end));
            }
        }
        return new AdData(null);
    }

    /**
     * For records carrying FE 0E F4: the bytes from 0E F4 to the end of the structure that holds
     * them.
     */
    public AdData parseFe(byte[] scanRecord) {
        for (int i = 0; i + 1 < scanRecord.length && scanRecord[i] != 0; i += (scanRecord[i] & 0xFF) + 1) {
            int end = Math.min(scanRecord.length, i + 1 + (scanRecord[i] & 0xFF));
            for (int j = i + 1; j + 2 < end; j++) {
                if (scanRecord[j] == (byte) 0xFE && scanRecord[j + 1] == 0x0E && scanRecord[j + 2] == (byte) 0xF4) {
                    return new AdData(Arrays.copyOfRange(scanRecord, j + 1, end));
                }
            }
        }
        return new AdData(null);
    }
}
