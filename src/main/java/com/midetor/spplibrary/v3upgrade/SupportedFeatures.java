package com.midetor.spplibrary.v3upgrade;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of the GAIA v3 core "get supported features" response: a more-to-come byte, then one
 * (feature id, version) byte pair per feature.
 */
public class SupportedFeatures {
    private final List<Feature> features = new ArrayList<>();

    public SupportedFeatures(byte[] data) {
        for (int i = 1; i + 1 < data.length; i += 2) {
            features.add(new Feature(data[i] & 0xFF, data[i + 1] & 0xFF));
        }
    }

    public List<Feature> getSupportedFeatures() {
        return features;
    }
}
