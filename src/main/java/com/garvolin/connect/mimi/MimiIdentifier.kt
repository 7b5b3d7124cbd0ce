/*
 * Lists the Mimi Bluetooth service and characteristic UUIDs, and computes each one's 16-byte form
 * when the constant is built. The companion builds two lookup tables from values(): one keyed by
 * UUID and one keyed by byte array. Both lookups throw InvalidBLEPropertyException when nothing
 * matches, so callers never receive null.
 */
package com.garvolin.connect.mimi

import java.nio.ByteBuffer
import java.util.UUID

enum class MimiIdentifier(val uuid: UUID) {
    MIMI_SERVICE(UUID.fromString("62644d69-6d69-5365-7276-696365000000")),
    USER_ID(UUID.fromString("62644d69-6d69-5573-6572-000000000000")),
    PROC_TECH_VERSION(UUID.fromString("62644d69-6d69-5072-6f63-566572000000")),
    PROC_PRESET_ID(UUID.fromString("62644d69-6d69-5072-6573-657400000000")),
    PROC_PRESET_CHECKSUM(UUID.fromString("62644d69-6d69-4368-6563-6b73756d0000")),
    PROC_PRESET(UUID.fromString("62644d69-6d69-5061-7261-6d7300000000")),
    PROC_MIX_RATIO(UUID.fromString("62644d69-6d69-5261-7469-6f0000000000")),
    PROC_ON_OFF(UUID.fromString("62644d69-6d69-4473-704f-6e4f66660000"));

    /**
     * The bytes follow the UUID's written hex order, so the first two hex digits of the string
     * become bytes[0].
     */
    val bytes: ByteArray

    init {
        bytes = uuidToBytes(uuid)
    }

    companion object {
        /**
         * This table is built once, when the companion is first used. UUID keys compare by value,
         * so a new UUID parsed from the same text still finds its constant.
         */
        private val uuidMap = values().associateBy(MimiIdentifier::uuid)
        private val byteMap = values().associateBy(MimiIdentifier::bytes)
        @Throws(InvalidBLEPropertyException::class)
        fun fromUUID(uuid: UUID): MimiIdentifier {
            return uuidMap[uuid] ?: throw InvalidBLEPropertyException("UUID $uuid is no known mimi ble identifier")
        }
        @Throws(InvalidBLEPropertyException::class)
        fun fromBytes(bytes: ByteArray): MimiIdentifier {
            // Arrays have identity equality, so match the keys by content
            return byteMap.entries.firstOrNull { it.key.contentEquals(bytes) }?.value
                ?: throw InvalidBLEPropertyException("UUID $bytes is no known mimi ble identifier")
        }
    }
}

/** The UUID's 16 bytes as it is written, most significant first. */
internal fun uuidToBytes(uuid: UUID): ByteArray =
    ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()
