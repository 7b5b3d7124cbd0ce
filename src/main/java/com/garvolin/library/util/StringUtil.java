package com.garvolin.library.util;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;

import javax.crypto.Cipher;

/**
 * String checks and the byte/number/hex conversions the device protocols use. "Big" means big-endian
 * (most significant byte first) and "Small" little-endian. Hex text from bytesToHex and
 * formatHexString is upper case, two digits per byte.
 */
public class StringUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * True for null and "". Blank text such as " " is not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Reads the byte as unsigned, so -1 gives 255.
     */
    public static int convert(byte b) {
        return b & 0xFF;
    }

    /**
     * Bit index (0 = lowest) of the byte, as 0 or 1.
     */
    public static int getBit(byte b, int index) {
        return (b >> index) & 1;
    }

    /**
     * "" for null or no bytes, unlike formatHexString.
     */
    public static String bytesToHex(byte[] bytes) {
        String hex = formatHexString(bytes, "");
        return hex == null ? "" : hex;
    }

    /**
     * Hex digits of each byte joined by separator, e.g. {0x01, 0xAB} with " " gives "01 AB". Returns
     * null for null or no bytes.
     */
    public static String formatHexString(byte[] bytes, String separator) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Two hex digits at least, so a version byte 3 gives "03" and 0x25 gives "25".
     */
    public static String hex10To16(int value) {
        return String.format("%02X", value);
    }

    public static String hex10To16(byte value) {
        return hex10To16(convert(value));
    }

    /**
     * Lower-case hex with no padding, e.g. 28 gives "1c" and 7140 gives "1be4".
     */
    public static String intTohex(int value) {
        return Integer.toHexString(value);
    }

    /**
     * Hex text to bytes, an odd leading digit standing alone: "e4" gives {(byte) 0xE4}, "c" gives
     * {0x0C} (the Kotlin callers take [0] of a one- or two-digit string).
     */
    public static byte[] hexToByte(String hex) {
        return toBytes(hex.length() % 2 == 1 ? "0" + hex : hex);
    }

    /**
     * Hex text to bytes, two digits per byte: "01230030" gives {0x01, 0x23, 0x00, 0x30}.
     */
    public static byte[] toBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * Each pair of hex digits is one character code: "4142" gives "AB".
     */
    public static String HexToASCII(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            sb.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return sb.toString();
    }

    /**
     * A reversed copy: turns little-endian bytes into big-endian ones and back.
     */
    public static byte[] covertToBigEndian(byte[] bytes) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[bytes.length - 1 - i];
        }
        return result;
    }

    /**
     * The 4 big-endian bytes of the IEEE-754 float.
     */
    public static byte[] floatToBytes(float value) {
        return intToByteBig(Float.floatToIntBits(value));
    }

    public static float bytesToFloat(byte[] bytes) {
        return Float.intBitsToFloat(byteToIntBig(bytes));
    }

    /**
     * The low 2 bytes, big-endian: 0x1234 gives {0x12, 0x34}.
     */
    public static byte[] intToBytes2(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] intToByteBig(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * Big-endian; with more than 4 bytes only the last 4 count.
     */
    public static int byteToIntBig(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * Little-endian: {0x34, 0x12, 0, 0} gives 0x1234.
     */
    public static int byteToIntSmall(byte[] bytes) {
        return byteToIntBig(covertToBigEndian(bytes));
    }

    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }

    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * A step count is the big-endian value of the first 4 bytes.
     */
    public static int calculateSteps(byte[] bytes) {
        byte[] steps = new byte[Math.min(4, bytes.length)];
        System.arraycopy(bytes, 0, steps, 0, steps.length);
        return byteToIntBig(steps);
    }

    /**
     * A temperature measurement (Bluetooth characteristic 0x2A1C): byte 0 holds the flags, bytes 1-4
     * an IEEE-11073 32-bit FLOAT, a signed 24-bit little-endian mantissa and a signed exponent of
     * ten. For example 00 72 0E 00 FE is 3698 x 10^-2 = 36.98. The unit is the device's (flag bit 0
     * set means Fahrenheit).
     */
    public static float getFloatForTemp(byte[] bytes) {
        int mantissa = (bytes[1] & 0xFF) | (bytes[2] & 0xFF) << 8 | bytes[3] << 16;
        return (float) (mantissa * Math.pow(10, bytes[4]));
    }

    /**
     * A progress percentage (0-100) for a progress bar, to two decimals.
     */
    public static float getFloatForPercentage(double percentage) {
        return Math.round(percentage * 100) / 100f;
    }

    /**
     * A progress percentage as text with two decimals and a " %" suffix, e.g. 12.5 gives "12.50 %".
     * The number is always written with a dot, so callers can cut the last two characters and parse
     * it.
     */
    public static String getStringForPercentage(double percentage) {
        return String.format(Locale.US, "%.2f %%", percentage);
    }

    public static float getFloatMax(float[] values) {
        float max = values.length == 0 ? 0 : values[0];
        for (float value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    /**
     * Position of value in array, or -1.
     */
    public static int getStringArrayIndex(String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * True when both coordinates are 0: a location that was not fixed.
     */
    public static boolean isZeroPoint(double latitude, double longitude) {
        return Math.abs(latitude) < 1e-6 && Math.abs(longitude) < 1e-6;
    }

    /**
     * RSA-encrypts data (as UTF-8) with publicKey, the Base64 text of an X.509 key with no PEM header
     * lines, in PKCS#1 v1.5 blocks of the key size less 11 bytes, so longer data is encrypted block
     * by block. Returns the Base64 text of the joined cipher blocks, or null when the key is not
     * usable.
     */
    public static String encryptByPublicKey(String data, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int block = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
            byte[] bytes = data.getBytes("UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < bytes.length; offset += block) {
                out.write(cipher.doFinal(bytes, offset, Math.min(block, bytes.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
