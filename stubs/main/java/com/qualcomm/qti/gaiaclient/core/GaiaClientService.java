package com.qualcomm.qti.gaiaclient.core;

import android.content.Context;
import com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.requests.RequestManager;

/** Stand-in for the Qualcomm GAIA client's GaiaClientService: holds the client's three managers. */
public final class GaiaClientService {
    private static GaiaManager gaia;
    private static PublicationManager publications;
    private static RequestManager requests;

    private GaiaClientService() {}

    /** Makes fresh managers (closing the link of earlier ones); call before the getters. */
    public static void prepare(Context context) {
        if (gaia != null) gaia.disconnect();
        publications = new PublicationManager();
        requests = new RequestManager();
        gaia = new GaiaManager(context, publications);
    }

    public static GaiaManager getGaiaManager() { return gaia; }

    public static PublicationManager getPublicationManager() { return publications; }

    public static RequestManager getRequestManager() { return requests; }
}
