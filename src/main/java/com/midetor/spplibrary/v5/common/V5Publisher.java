package com.midetor.spplibrary.v5.common;

import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;

/**
 * The publisher V5Plugin registers with the publication manager.
 */
public class V5Publisher extends PublicationManager.Publisher {
}
