package com.midetor.spplibrary.v5.common;

import com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager;
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.GaiaSender;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.V3Plugin;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;

import java.util.Arrays;
import java.util.List;

/**
 * The vendor of the V5 devices (Arc, Arc JP, Arc II, Arc III): vendor id
 * {@link V5CommandIds#V5VendorId} with the device feature {@link V5CommandIds#V5_FEATURE_ID}
 * and the upgrade feature.
 */
public class V5Vendor implements GaiaManager.Vendor {
    public final V5Plugin v5Plugin;
    public final UpgradePlugin upgradePlugin;

    public V5Vendor(GaiaSender sender, PublicationManager publicationManager) {
        v5Plugin = new V5Plugin(V5CommandIds.V5VendorId, V5CommandIds.V5_FEATURE_ID, sender, publicationManager);
        upgradePlugin = new UpgradePlugin(V5CommandIds.V5VendorId, sender);
    }

    @Override
    public List<V3Plugin> getPlugins() {
        return Arrays.asList(v5Plugin, upgradePlugin);
    }
}
