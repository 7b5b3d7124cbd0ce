/*
 * Maps each known product to a model string, a short id code, a display name, a category and a
 * brand label, and offers two linear lookups over values(). getById matches the id code and
 * getByDeviceName the display name; both stop at the first match in declaration order, so the
 * order of constants decides which entry wins when codes or names repeat. DEFAULT_DEVICE comes
 * first and shares ZEN_233621's display name, so a lookup by that name yields DEFAULT_DEVICE.
 */
package com.midetor.spplibrary;

import com.garvolin.library.util.StringUtil;

public enum ProductId {
    /**
     * Ids repeat across constants ("31", "40", "61", "62", "96"), and getById returns only the
     * earliest constant of each such group.
     */
    DEFAULT_DEVICE("233621-zen", "00", "233621 \u00AE Zen", TYPE.TWS, "ZEN"),
    WAVE_SENSE_233621("233621-wave sense", "01", "233621 \u00AE Sense", TYPE.NECKBAND, "SENSE"),
    ZEN_233621("233621-zen", "02","233621 \u00AE Zen",TYPE.TWS, "ZEN"),
    ZEN_PRO_233621("233621-zen pro", "03", "233621 \u00AE Zen Pro", TYPE.TWS, "ZENPRO"),
    ZEN_2_233621("233621_Zen2", "04", "233621 Zen II", TYPE.TWS, "ZEN II"),
    Garvolin_SENSE("garvolin_sense_ch", "44", "Garvolin SENSE", TYPE.TWS, "SENSE"),
    ENDURO_ANC_GARVOLIN("garvolin-enduro anc_usa1", "30", "Garvolin Enduro ANC", TYPE.HEADPHONE, "ENDURO ANC"),
    ALLY_PLUS_V1 ("garvolin_ally_plus_usa_v1", "31", "Garvolin Ally Plus II", TYPE.TWS, "ALLY PLUS II"),
    ALLY_PLUS_V2 ("garvolin_ally_plus_usa_v2", "31", "Garvolin Ally Plus II", TYPE.TWS, "ALLY PLUS II"),
    ROAM_NC("garvolin_roam_nc_usa_v1", "32", "Garvolin ROAM NC", TYPE.TWS, "ROAM NC"),
    ROAM_NC_2M("garvolin_roam_nc_2mic_usa", "35", "Garvolin ROAM NC", TYPE.TWS, "ROAM NC"),
    ALLY_PLUS_III("garvolin_ally_plus_iii_usa", "38", "Garvolin ALLY PLUS III", TYPE.TWS, "ROAM NC"),
    ALPHA("garvolin_FLOW_III_usa", "40", "Garvolin ALPHA", TYPE.HEADPHONE, "ALPHA"),
    ALPHA_CH("garvolin_FLOW_III_usa_ch", "40", "Garvolin ALPHA", TYPE.HEADPHONE, "ALPHA"),
    ALPHA_EN("garvolin_FLOW_III_usa_en", "40", "Garvolin ALPHA", TYPE.HEADPHONE, "ALPHA"),
    ARC("garvolin_arc_usa", "41", "Garvolin ARC", TYPE.OPEN, "ARC"),
    ROAM_SPORT("garvolin_roam_sport_usa", "42", "Garvolin ROAM SPORT", TYPE.TWS, "ROAM SPORT"),
    ARC_II_STANDARD("garvolin_arc2_Standard_usa",  "45", "Garvolin ARC II", TYPE.OPEN, "ARC II"),
    ARC_II_GAMING("garvolin_arc2_game_usa",  "46", "Garvolin ARC II", TYPE.OPEN, "ARC II"),
    ARC_II_SPORT("garvolin_arc2_sport_usa",  "47", "Garvolin ARC II", TYPE.OPEN, "ARC II"),
    ET_10("garvolin_ET10", "33", "ET10", TYPE.TWS, "ET 10"),
    ALLY_PLUS_II_JP("garvolin_ally_plus_japan","34","Garvolin Ally Plus II", TYPE.TWS, "ALLYPLUSII_JP"),
    ROAM_NC_2M_JP("garvolin_roam_nc_2mic_japan","36", "Garvolin ROAM NC", TYPE.TWS,"ROAM NC_JP"),
    ARC_JP("garvolin_arc_japan","43", "Garvolin ARC", TYPE.TWS,"ARC JP"),

    ARC_III_MUSIC("garvolin_arc3_music_usa","49", "Garvolin ARC 3", TYPE.OPEN, "ARC 3"),
    ARC_III_MUSIC_PRO("garvolin_arc3_music_pro_usa","4A", "Garvolin ARC 3", TYPE.OPEN, "ARC 3"),
    ARC_III_SPORT("garvolin_arc3_sport_usa","4B", "Garvolin ARC 3", TYPE.OPEN, "ARC 3"),
    ARC_III_SPORT_PRO("garvolin_arc3_sport_pro_usa","4C", "Garvolin ARC 3", TYPE.OPEN, "ARC 3"),
    ARC_III_YOUNG("garvolin_arc3_youth_usa","4D", "Garvolin ARC 3", TYPE.OPEN, "ARC 3"),
    ARC_III_SPORT_MAX("garvolin_arc3_sport_max_usa","4E", "Garvolin ARC 3", TYPE.OPEN, "ARC 3"),
    ARC_III_GAME("garvolin_arc3_game_usa","4F", "Garvolin ARC 3", TYPE.OPEN, "ARC 3"),
    /**
     * These three have an empty id, which getById does not reach because its isEmpty guard returns
     * null first; they can still be found by device name, where the two Case entries share a name
     * and resolve to ARC_III_CASE.
     */
    ARC_III_CASE("garvolin_arc3_HZ","", "Garvolin ARC 3 Case", TYPE.OPEN, "ARC 3"),
    ARC_III_CASE_STU("garvolin_arc3_HZXS","", "Garvolin ARC 3 Case", TYPE.OPEN, "ARC 3"),
    ARC_III_RING("garvolin_zhihuan","", "Garvolin ARC 3 Ring", TYPE.OPEN, "ARC 3"),

    HUSH_233621("233621_gshush_en","60", "233621 HUSH", TYPE.HEADPHONE, "HUSH"),
    HUSH_233621_EN("233621_gshush_en","61", "233621 HUSH", TYPE.HEADPHONE, "HUSH"),
    HUSH_233621_CH("233621_gshush_ch","62", "233621 HUSH", TYPE.HEADPHONE, "HUSH"),
    HUSH_233621_EN_08("233621_gshush08_en","61", "233621 HUSH", TYPE.HEADPHONE, "HUSH"),
    HUSH_233621_CH_08("233621_gshush08_ch","62", "233621 HUSH", TYPE.HEADPHONE, "HUSH"),


    SHELL_233621("233621_shell_en","66", "233621 SHELL", TYPE.HEADPHONE, "SHELL"),
    SHELL_233621_EN("233621_shell_en","67", "233621 SHELL", TYPE.HEADPHONE, "SHELL"),
    SHELL_233621_CH("233621_shell_ch","68", "233621 SHELL", TYPE.HEADPHONE, "SHELL"),
    WAVE_FIT_233621("233621_wave_fit","95", "233621\u00AE WAVE FIT", TYPE.NECKBAND, "WAVE FIT"),
    SEED_233621("233621_seed_ch","96", "233621\u00AESEED", TYPE.AUDIO, "SEED"),
    SEED_233621_EN("233621_seed_en","96", "233621\u00AESEED", TYPE.AUDIO, "SEED"),
    AXEL_233621("233621_axel","97", "233621 AXEL", TYPE.TWS, "AXEL"),
    PEARL_II_233621("233621_pearl_ii_pro","98", "233621\u00AE Pearl II Pro", TYPE.TWS, "PEARL II PRO"),
    LARK_233621("233621_usb","99", "233621 LARK", TYPE.NECKBAND, "LARK"),
    WUQI_233621("233621_wuqi","52", "233621 HERO", TYPE.TWS, "HERO"),
    WUQI_233621_USA("wuqi_usa","53", "233621 HERO", TYPE.TWS, "HERO");


    /**
     * id and deviceName are the keys the lookups compare with equals; every constant passes
     * non-null literals, so those comparisons never throw.
     */
    public String modelName;
    public String deviceName;
    public String id;
    public TYPE type;
    public String brandName;

    /**
     * Parameters run model name, id, display name, type, brand, which differs from the field order
     * above; each constant lists its values in this parameter order.
     */
    ProductId(String modelName, String id, String deviceName, TYPE type, String brandName) {
        this.modelName = modelName;
        this.id = id;
        this.deviceName = deviceName;
        this.type = type;
        this.brandName = brandName;
    }

    /**
     * Returns null for an empty argument or an unknown code, otherwise the first constant whose id
     * equals it exactly: "40" gives ALPHA rather than ALPHA_CH or ALPHA_EN, and "4a" gives null
     * because matching is case-sensitive.
     */
    public static ProductId getById(String id) {
        if (StringUtil.isEmpty(id)) {
            return null;
        }
        for (ProductId pid : ProductId.values()) {
            if (pid.id.equals(id)) {
                return pid;
            }
        }
        return null;
    }

    /**
     * Category carried by each constant; many distinct products share one value.
     */
    public enum TYPE {
        TWS, HEADPHONE, NECKBAND, AUDIO, OPEN
    }

    /**
     * Returns the first exact, case-sensitive deviceName match in declaration order, or null when
     * nothing matches. "Garvolin ARC 3" gives ARC_III_MUSIC, and the Zen name gives DEFAULT_DEVICE
     * rather than ZEN_233621.
     */
    public static ProductId getByDeviceName(String deviceName) {
        if (StringUtil.isEmpty(deviceName)) {
            return null;
        }
        for (ProductId pid : ProductId.values()) {
            if (pid.deviceName.equals(deviceName)) {
                return pid;
            }
        }
        return null;
    }
}
