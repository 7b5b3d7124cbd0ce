package com.midetor.spplibrary;

/**
 * A command or event decoded from a device (its vendor id is not kept). In an
 * acknowledgement the first payload byte is the status.
 */
public class Command {
    private final int commandId;
    private final byte[] payload;

    public Command(int vendorId, int commandId, byte[] payload) {
        this.commandId = commandId;
        this.payload = payload == null ? new byte[0] : payload;
    }

    public int getCommandId() {
        return commandId;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * The acknowledgement status (0 = success), or -1 when there is no payload.
     */
    public int getStatus() {
        return payload.length > 0 ? payload[0] & 0xFF : -1;
    }
}
