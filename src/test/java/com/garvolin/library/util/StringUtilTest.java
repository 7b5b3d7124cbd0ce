/*
 * Pins down StringUtil's byte, hex, number and text conversions with small worked values, and its
 * RSA public-key encryption, checked by decrypting with the matching private key. Each test stands
 * alone, and the Robolectric runner supplies android.util.Base64 to the encryption test.
 */
package com.garvolin.library.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The conversions the device protocols and the sign-in rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilTest {

    @Test
    public void isEmptyMeansNullOrNoCharacters() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        // A single space counts as not empty, so nothing is trimmed.
        assertFalse(StringUtil.isEmpty(" "));
    }

    @Test
    public void hexTextIsUpperCaseTwoDigitsPerByte() {
        // Each byte becomes two uppercase hex digits with any leading zero kept, so 0x0E becomes
        // "0E".
        assertEquals("FE0EF4", StringUtil.bytesToHex(new byte[]{(byte) 0xFE, 0x0E, (byte) 0xF4}));
        assertEquals("", StringUtil.bytesToHex(new byte[0]));
        assertEquals("01 AB", StringUtil.formatHexString(new byte[]{1, (byte) 0xAB}, " "));
        // Empty input gives null here, unlike bytesToHex, which returns an empty string.
        assertNull(StringUtil.formatHexString(new byte[0], ""));
        // Version bytes 0x03 0x25 read as "0325" (shown as 3.2.5).
        assertEquals("0325", StringUtil.hex10To16(StringUtil.convert((byte) 3)) + StringUtil.hex10To16((byte) 0x25));
        // convert reads a byte as unsigned, so -1 (0xFF) becomes 255.
        assertEquals(255, StringUtil.convert((byte) -1));
        assertArrayEquals(new byte[]{0x01, 0x23, 0x00, 0x30}, StringUtil.toBytes("01230030"));
        // 7140 is 0x1BE4; the check drops the first two characters and keeps the last two, "e4" in
        // lower case.
        assertEquals("e4", StringUtil.intTohex(7140).substring(2));
        assertArrayEquals(new byte[]{(byte) 0xE4}, StringUtil.hexToByte("e4"));
        assertEquals("AB", StringUtil.HexToASCII("4142"));
        // 0x22 is binary 0010 0010, with bits 1 and 5 set, counting from 0 at the least
        // significant bit.
        assertEquals(1, StringUtil.getBit((byte) 0x22, 5));
        assertEquals(0, StringUtil.getBit((byte) 0x22, 0));
    }

    @Test
    public void numbersArePackedBigOrLittleEndian() {
        // Two bytes, high byte first.
        assertArrayEquals(new byte[]{0x12, 0x34}, StringUtil.intToBytes2(0x1234));
        assertArrayEquals(new byte[]{0, 0, 0x12, 0x34}, StringUtil.intToByteBig(0x1234));
        assertEquals(0x1234, StringUtil.byteToIntBig(new byte[]{0, 0, 0x12, 0x34}));
        assertEquals(0x1234, StringUtil.byteToIntSmall(new byte[]{0x34, 0x12, 0, 0}));
        // 0x27 and 0x10 read big-endian give 0x2710 = 10000.
        assertEquals(10000, StringUtil.calculateSteps(new byte[]{0, 0, 0x27, 0x10, 1}));
        assertEquals(1700000000000L, StringUtil.bytesToLong(StringUtil.longToBytes(1700000000000L)));
        // Floats go to the device little-endian: reversed IEEE-754 bytes, and back.
        byte[] little = StringUtil.covertToBigEndian(StringUtil.floatToBytes(72.5f));
        // 72.5f is 0x42910000 in IEEE-754, so its bytes reversed read 00 00 91 42.
        assertArrayEquals(new byte[]{0, 0, (byte) 0x91, 0x42}, little);
        assertEquals(72.5f, StringUtil.bytesToFloat(StringUtil.covertToBigEndian(little)), 0);
    }

    @Test
    public void temperatureIsTheIeee11073FloatAfterTheFlags() {
        // flags 0, mantissa 0x000E72 = 3698, exponent -2
        assertEquals(36.98f, StringUtil.getFloatForTemp(new byte[]{0, 0x72, 0x0E, 0, (byte) 0xFE}), 0.001f);
        // a negative mantissa: -50 x 10^-1
        assertEquals(-5.0f, StringUtil.getFloatForTemp(new byte[]{0, (byte) 0xCE, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}), 0.001f);
    }

    @Test
    public void progressTextEndsWithSpacePercentAndParsesBack() {
        // 12.3456 is rounded to two decimals and followed by a space and a percent sign, so
        // removing the last two characters parses back to 12.35.
        String text = StringUtil.getStringForPercentage(12.3456);
        assertEquals("12.35 %", text);
        assertEquals(12.35, Double.parseDouble(text.substring(0, text.length() - 2)), 0);
        assertEquals(12.35f, StringUtil.getFloatForPercentage(12.3456), 0);
    }

    @Test
    public void encryptByPublicKeyIsDecryptableWithThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key gives 128-byte cipher blocks, and PKCS#1 padding leaves at most 117 plain
        // bytes per block, so the 210 UTF-8 bytes of data need two blocks.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        // Longer than one 117-byte RSA block.
        String data = "pässword-" + "0123456789".repeat(20);

        byte[] encrypted = Base64.decode(StringUtil.encryptByPublicKey(data, publicKey), Base64.DEFAULT);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The output is a run of 128-byte blocks, each decrypted on its own and then joined; the
        // bytes are decoded as UTF-8 only after joining, since a multi-byte character could fall
        // across a block boundary.
        for (int offset = 0; offset < encrypted.length; offset += 128) {
            out.write(cipher.doFinal(encrypted, offset, 128));
        }
        assertEquals(data, new String(out.toByteArray(), StandardCharsets.UTF_8));
        assertNull(StringUtil.encryptByPublicKey(data, ""));
    }
}
