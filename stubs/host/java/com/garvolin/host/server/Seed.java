/*
 * Fills the Store with fixed records, all through s.add, and uploads each generated picture or
 * file with BackendServer.putFile, keeping the returned string as the record's URL field. seed
 * sets the users sequence to start at 1000 and then adds its records. Article ids come from the
 * "business" sequence, and a banner's seq is one more than the number of banners of its type
 * already stored. ota first removes every otaVersions entry of the model, so each call leaves one
 * entry for it. Without given firmware, ota uploads a 4096-byte image that starts with a text
 * header. Each picture is a 64×48 solid-colour PNG built by png and chunk.
 */
package com.garvolin.host.server;

import static com.garvolin.host.server.Routes.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midetor.spplibrary.ProductId;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stands in for what the vendor publishes through its backend (no user data): the official
 * account and its articles, community modules and labels, banners and adverts, the app release,
 * firmware versions (with a placeholder image per product model, named as the app sends it:
 * ProductId.modelName, plus "garvolin_arc3_ring" that the ring screens send), FAQ entries and
 * manual pages per FAQ/manual id (MyApplication.qsgFaqIdMap), the valid case flash commands and
 * the sensitive words. Texts are plain English placeholders; pictures are small solid PNGs
 * served by the server.
 */
final class Seed {

    static final long OFFICIAL_USER = 1;

    /** FAQ/manual ids of MyApplication.qsgFaqIdMap and the product each stands for. */
    private static final Object[][] PRODUCTS = {
            {1, "Enduro ANC"}, {2, "Ally Plus II"}, {3, "Roam NC"}, {4, "ET10"}, {5, "Roam NC (2 mics)"},
            {7, "Alpha"}, {8, "Arc"}, {9, "Roam Sport"}, {10, "Sense"}, {11, "Arc II Standard"},
            {12, "Arc II Gaming"}, {13, "Arc II Sport"}, {15, "Arc 3 Music"}, {16, "Arc 3 Gaming"},
            {17, "Arc 3 Sport"}, {18, "Arc 3 Music Pro"}, {19, "Arc 3 Sport Pro"}, {20, "Arc 3 Sport Max"},
            {21, "Arc 3 Youth"}};

    static void seed(Store s) {
        s.startSequence("users", 1000);
        s.add("users", o("id", OFFICIAL_USER, "userId", OFFICIAL_USER, "nickName", "Garvolin", "email", "official@vendor.example",
                "tel", "official@vendor.example", "isOfficial", 1, "pwdCheck", false, "registDate", "2020-01-01 00:00:00",
                "headImg", image("official-avatar.png", 0x1f4e79), "intro", "Official account"));

        String[] modules = {"Recommend", "Open-ear", "Sound", "Exercise", "E-sports", "Music share"};
        for (int i = 0; i < modules.length; i++) {
            s.add("modules", o("id", i + 1, "name", modules[i], "sort", i + 1));
        }
        String[] labels = {"Review", "Tips", "Running", "Gaming", "Music", "Unboxing"};
        for (int i = 0; i < labels.length; i++) {
            s.add("labels", o("id", i + 1, "name", labels[i], "sort", i + 1));
        }

        // Official articles take the first numbers of the sequence that articles and comments share.
        article(s, 3, new int[]{2, 5}, "Getting the best sound from open-ear headphones",
                "Place the speakers just above the ear canal and choose an EQ preset in the app.", 0x2e7d32);
        article(s, 4, new int[]{3}, "Running with your Arc 3",
                "Start a workout from the Sport tab; heart rate, cadence and pace are recorded as you run.", 0xc62828);

        for (int bg = 1; bg <= 2; bg++) {
            banner(s, 1, bg, 2, "1", "", "Community highlights", 0x6a1b9a);
            banner(s, 2, bg, 3, "0", "https://www.vendor.example/", "Our story", 0x00838f);
            banner(s, 3, bg, 3, "0", "https://www.vendor.example/shop", "Shop", 0xef6c00);
            banner(s, 4, bg, 0, "0", "", "Wallpaper 1", 0x283593);
            banner(s, 4, bg, 0, "0", "", "Wallpaper 2", 0x558b2f);
        }
        s.add("adverts", o("isShow", true, "picture", image("advert-1.png", 0x37474f), "btnBgColor", "#A78E5B",
                "btnTitle", "Get welfare", "btnTitleColor", "#FFFFFF", "customerLink", "https://www.vendor.example/welfare",
                "skipTitleColor", "#FFFFFF", "type", 1, "bgColor", "#000000", "name", "Welcome"));

        s.add("appVersions", o("appType", 1, "brandType", 2, "marketType", 0, "versionCode", 1, "versionForShow", "1.0",
                "forceUpdate", "false", "updateContent", "First release.", "updateContentEn", "First release.",
                "downloadUrl", BackendServer.putFile("garvolin-connect-1.apk", "application/vnd.android.package-archive",
                        "placeholder apk".getBytes(StandardCharsets.UTF_8))));

        for (ProductId p : ProductId.values()) {
            if (p.modelName.startsWith("garvolin") && s.first("otaVersions", "headphoneModel", p.modelName) == null) {
                ota(s, p.modelName, "1.0.0", null);
            }
        }
        ota(s, "garvolin_arc3_ring", "1.0.0", null);
        s.add("flashCommands", o("command", "GARVOLIN-FLASH"));
        for (String word : new String[]{"scam", "counterfeit"}) {
            s.add("sensitiveWords", o("word", word));
        }

        for (Object[] p : PRODUCTS) {
            int id = (Integer) p[0];
            String name = (String) p[1];
            faq(s, id, "Pairing", "How do I pair my " + name + "?",
                    "Switch Bluetooth on, open the app, pick " + name + " and follow the pairing steps.");
            faq(s, id, "Pairing", "The app does not find my " + name + ".",
                    "Keep the headphones close, make sure they are connected to the phone, then tap Reconnect.");
            faq(s, id, "Battery", "How long does charging take?", "About two hours for a full charge.");
            faq(s, id, "Firmware", "How do I update the firmware?",
                    "Open the product settings; when a new version is offered, tap Upgrade and keep the phone nearby.");
            for (int color = 1; color <= 2; color++) {
                for (int page = 1; page <= 2; page++) {
                    s.add("manuals", o("deviceId", id, "color", color, "page", page,
                            "url", image("manual-" + id + "-" + color + "-" + page + ".png", color == 1 ? 0xeeeeee : 0x212121)));
                }
            }
        }
    }

    /** Publishes a firmware version of a model, with the given image or a placeholder one. */
    static void ota(Store s, String model, String version, byte[] firmware) {
        s.remove("otaVersions", v -> Store.eq(v, "headphoneModel", model));
        if (firmware == null) {
            firmware = placeholderFirmware(model, version);
        }
        String file = model.replaceAll("[^A-Za-z0-9._-]", "_") + "-" + version + (model.endsWith("ring") ? ".fot" : ".bin");
        String text = "Improves stability.";
        s.add("otaVersions", o("headphoneModel", model, "name", model, "version", version, "versionNum",
                Integer.parseInt(version.replaceAll("\\D", "").isEmpty() ? "0" : version.replaceAll("\\D", "")),
                "versionDesc", text, "content", text, "contentEn", text, "contentJp", text, "contentFt", text,
                "contentSk", text, "contentFtTW", text, "forceUpgrade", false, "forceUpgradeVersion", "",
                "downloadUrl", BackendServer.putFile(file, "application/octet-stream", firmware)));
    }

    private static byte[] placeholderFirmware(String model, String version) {
        byte[] head = ("GARVOLIN-FW " + model + " " + version + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] b = new byte[4096];
        for (int i = 0; i < b.length; i++) {
            b[i] = i < head.length ? head[i] : (byte) (i * 31 + 7);
        }
        return b;
    }

    private static void article(Store s, int module, int[] labels, String title, String content, int color) {
        long id = s.nextId("business");
        JsonArray labelIds = new JsonArray();
        for (int l : labels) {
            labelIds.add(l);
        }
        s.add("articles", o("id", id, "userId", OFFICIAL_USER, "isOfficial", 1, "moduleId", module, "labelIds", labelIds,
                "title", title, "content", content, "coverUrl", image("article-" + id + ".png", color),
                "imgUrlList", new JsonArray(), "location", "", "type", 1, "richText", 0, "status", 8,
                "publishTime", "2024-01-01 09:00:00", "readTime", 0));
    }

    private static void banner(Store s, int type, int bgColor, int jumpType, String busId, String jumpUrl, String text, int color) {
        long seq = s.where("banners", "type", type).size() + 1;
        s.add("banners", o("type", type, "bgColor", bgColor, "language", 0, "seq", seq,
                "busId", jumpType == 2 ? Integer.parseInt(busId) : 0, "jumpType", jumpType, "jumpUrl", jumpUrl, "ghAppId", "",
                "btnBgColor", "#A78E5B", "btnTitleColor", "#FFFFFF", "description", text,
                "imgUrl", image("banner-" + type + "-" + bgColor + "-" + seq + ".png", color)));
    }

    private static void faq(Store s, int deviceId, String group, String question, String answer) {
        s.add("faq", o("deviceId", deviceId, "type", group, "question", question, "answer", answer,
                "creator", "Garvolin", "gmtCreate", "2024-01-01 00:00:00", "isDeleted", "0"));
    }

    private static String image(String name, int rgb) {
        return BackendServer.putFile(name, "image/png", png(64, 48, rgb));
    }

    /** A solid-colour PNG of the given size. */
    static byte[] png(int w, int h, int rgb) {
        byte[] rows = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            rows[i++] = 0;
            for (int x = 0; x < w; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private Seed() {
    }
}
