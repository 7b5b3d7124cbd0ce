package com.midetor.spplibrary.v3upgrade;

/**
 * A GAIA v3 feature the device supports: its id and version.
 */
public class Feature {
    public final int id;
    public final int version;

    public Feature(int id, int version) {
        this.id = id;
        this.version = version;
    }
}
