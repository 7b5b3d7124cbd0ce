package com.qualcomm.qti.gaiaclient.core.gaia.core.sending;

import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket;

/** Stand-in for the Qualcomm GAIA client's GaiaSender: writes a packet to the GAIA link; false when no link. */
public interface GaiaSender {
    boolean send(GaiaPacket packet);
}
