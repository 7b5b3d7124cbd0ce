/*
 * Checks the byte layouts that GaiaPacketBLE, GaiaPacketFeatureBLE and GaiaPacketRingBLE build and
 * parse. The tests use plain command words, feature/id pairs and ring frames with a little-endian
 * length. Each test builds a packet from fields and compares its bytes, or parses bytes and reads
 * the fields back. Input shorter than a type's header must throw GaiaException.
 */
package com.midetor.spplibrary.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The byte layouts of the BLE packets that the managers send and parse. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GaiaPacketTest {

    @Test
    public void commandIsVendorCommandPayloadBigEndian() throws Exception {
        // Vendor 11 and command 0x0302 give 00 0B 03 02: both fields big-endian, two bytes each.
        GaiaPacket battery = new GaiaPacketBLE(11, 0x0302);
        assertEquals(0, battery.mFeatureId); // the managers send it with getBytes()
        assertArrayEquals(new byte[]{0x00, 0x0B, 0x03, 0x02}, battery.getBytes());
        assertArrayEquals(new byte[]{0x00, 0x0B, 0x03, 0x00, 0x01, 0x02},
                new GaiaPacketBLE(11, 0x0300, new byte[]{1, 2}).getBytes());
    }

    @Test
    public void acknowledgementSetsBit15AndStartsWithStatus() throws Exception {
        GaiaPacket sent = new GaiaPacketBLE(11, 0x0302);
        // The command word 0x8302 has bit 15 set; masking with 0x7FFF leaves 0x0302 = 770.
        // Everything after the four header bytes, including the leading status 0x00, is the
        // payload.
        GaiaPacket reply = new GaiaPacketBLE(new byte[]{0x00, 0x0B, (byte) 0x83, 0x02, 0x00, 0x0E, 0x74});
        assertTrue(reply.isAcknowledgement());
        assertFalse(sent.isAcknowledgement());
        assertEquals(11, reply.getVendorId());
        // The reply's getCommand() equals the sent packet's even though its command word carries
        // 0x8000.
        assertEquals(sent.getCommand(), reply.getCommand()); // the key of the ack timeout
        assertEquals(770, reply.getCommandId() & 0x7FFF);
        assertArrayEquals(new byte[]{0x00, 0x0E, 0x74}, reply.getPayload());

        // The acknowledgement is vendor, then command | 0x8000, then the status byte, then the
        // data; with null data only the status follows.
        assertArrayEquals(new byte[]{0x00, 0x0B, (byte) 0x83, 0x02, 0x00, 0x05},
                sent.getAcknowledgementPacketBytes(0, new byte[]{5}));
        assertArrayEquals(new byte[]{0x00, 0x0B, (byte) 0x83, 0x02, 0x01},
                sent.getAcknowledgementPacketBytes(1, null));
    }

    @Test
    public void featureCommandSplitsTheCommandWordIntoFeatureAndIdBytes() throws Exception {
        // Feature 0x20 and id 54 each take one byte after the vendor, and the payload follows.
        GaiaPacket eq = new GaiaPacketFeatureBLE(11, 0x20, 54, new byte[]{0x3F, 1});
        assertNotEquals(0, eq.mFeatureId); // the managers send it with getFeatureBytes()
        assertArrayEquals(new byte[]{0x00, 0x0B, 0x20, 54, 0x3F, 1}, eq.getFeatureBytes());
        assertArrayEquals(new byte[]{0x00, 0x0B, 0x40, 7}, new GaiaPacketFeatureBLE(11, 0x40, 7).getFeatureBytes());
    }

    @Test
    public void featureReplyIsMatchedByItsIdByte() throws Exception {
        GaiaPacket sent = new GaiaPacketFeatureBLE(11, 0x20, 53);
        // The reply's feature byte is 0x21, not 0x20, yet getCommandId() still yields 53, the sent
        // command.
        GaiaPacket response = new GaiaPacketFeatureBLE(new byte[]{0x00, 0x0B, 0x21, 53, 0x3F});
        assertEquals(sent.getCommand(), response.getCommandId()); // the key of the ack timeout
        assertEquals(11, response.getVendorId());
        assertArrayEquals(new byte[]{0x3F}, response.getPayload());

        // The id byte is 0x82; masking with 0x7F gives 2, and the payload is the bytes after the
        // four header bytes.
        GaiaPacket notification = new GaiaPacketFeatureBLE(new byte[]{0x00, 0x0B, 0x20, (byte) 0x82, 5, (byte) 0xFF});
        assertEquals(2, notification.getCommandId() & 0x7F);
        assertArrayEquals(new byte[]{5, (byte) 0xFF}, notification.getPayload());
    }

    @Test
    public void ringPacketIsTokenCommandMagicLittleEndianLengthPayload() throws Exception {
        // The three leading arguments 1, 120, 1 open the frame. The payload length 3 follows as
        // four little-endian bytes, 03 00 00 00, then the payload itself.
        GaiaPacket version = new GaiaPacketRingBLE(1, 120, 1, new byte[]{(byte) 0xAB, 1, 3});
        assertArrayEquals(new byte[]{1, 120, 1, 3, 0, 0, 0, (byte) 0xAB, 1, 3}, version.getFeatureBytes());

        // Parsing reads the first byte as the vendor id and the second as the command id; the
        // payload starts after the seven header bytes.
        GaiaPacket reply = new GaiaPacketRingBLE(new byte[]{1, 121, 1, 3, 0, 0, 0, (byte) 0xA9, 0, 0});
        assertEquals(1, reply.getVendorId());
        assertEquals(121, reply.getCommandId());
        assertArrayEquals(new byte[]{(byte) 0xA9, 0, 0}, reply.getPayload());
    }

    @Test
    public void dataShorterThanTheHeaderIsRejected() {
        // Each input is one byte short of its type's header: three of four bytes, three of four,
        // and six of seven.
        assertThrows(GaiaException.class, () -> new GaiaPacketBLE(new byte[]{0, 0x0B, 3}));
        assertThrows(GaiaException.class, () -> new GaiaPacketFeatureBLE(new byte[]{0, 0x0B, 0x21}));
        assertThrows(GaiaException.class, () -> new GaiaPacketRingBLE(new byte[]{1, 121, 1, 0, 0, 0}));
    }
}
