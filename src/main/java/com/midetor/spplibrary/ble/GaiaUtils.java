package com.midetor.spplibrary.ble;

/**
 * Byte helpers for the packet classes. Multi-byte values are big-endian unless reverse is true,
 * in which case the least significant byte comes first.
 */
public final class GaiaUtils {

    private GaiaUtils() {
    }

    public static int extractIntFromByteArray(byte[] source, int offset, int length, boolean reverse) {
        int result = 0;
        for (int i = 0; i < length; i++) {
            int index = reverse ? offset + length - 1 - i : offset + i;
            result = (result << 8) | (source[index] & 0xFF);
        }
        return result;
    }

    public static void copyIntIntoByteArray(int value, byte[] target, int offset, int length, boolean reverse) {
        for (int i = 0; i < length; i++) {
            int index = reverse ? offset + length - 1 - i : offset + i;
            target[index] = (byte) (value >> (8 * (length - 1 - i)));
        }
    }

    /**
     * For log lines, e.g. 0x0302.
     */
    public static String getGAIACommandToString(int command) {
        return String.format("0x%04X", command);
    }
}
