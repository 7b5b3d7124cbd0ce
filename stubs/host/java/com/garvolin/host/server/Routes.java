package com.garvolin.host.server;

import com.garvolin.host.server.BackendServer.ApiError;
import com.garvolin.host.server.BackendServer.Call;
import com.garvolin.host.server.BackendServer.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stands in for the backend's endpoint logic: the routing table of BackendServer, one handler per
 * path the app calls (NetWorkUtil.ApiService, CommonUploadUtil, UploadHelper, OtaUploadUtils),
 * written from what the callers send and from the beans they read the replies into. Each handler
 * works on the Store: accounts with emailed codes and tokens, profiles and settings, devices and
 * ring SNs, feedback and replies, community articles, comments, likes, shares, follows and
 * message lists, guardians, fall contacts, health, sport and Sense records, goals, lottery codes,
 * tapes, statistics and uploaded files; the vendor's published data comes from Seed.
 */
final class Routes {

    private static final String K = "garvolinFront/cleerweb/keUser/";
    private static final String L = "lutrack/lutrack/";
    private static final String LG = "lutrack/lutrackGarvolin/";
    private static final String LC = "lutrack/lutrackCleer/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static Store s;

    static void register(Map<String, Route> r) {
        s = BackendServer.store();
        account(r);
        profileAndDevices(r);
        content(r);
        feedback(r);
        community(r);
        messages(r);
        sense(r);
        sport(r);
    }

    // ================================================================ account, login, token

    private static void account(Map<String, Route> r) {
        r.put("GET token/refresh", c -> {
            JsonObject t = refresh(c);
            return t.get("token");
        });
        r.put("GET token/refresh2", c -> {
            JsonObject t = refresh(c);
            return o("token", t.get("token"), "expireDate", time(l(t, "expires")));
        });
        r.put("GET token/logout", c -> {
            c.me();
            s.remove("tokens", t -> Store.eq(t, "token", c.token));
            return null;
        });
        r.put("GET " + K + "captcha/getCaptcha", c -> {
            sendCode(c.need("tel"));
            return null;
        });
        r.put("GET " + K + "captcha/getEmailCaptcha", c -> {
            String email = c.need("email").trim();
            if (!email.matches("[\\w.\\-+]+@([\\w\\-]+\\.)+[\\w\\-]+")) {
                throw new ApiError(500, "Invalid email address");
            }
            sendCode(email);
            return null;
        });
        r.put("GET " + K + "captcha/verifyCaptcha", c -> {
            checkCode(c.need("tel"), c.q("captcha"));
            return null;
        });
        r.put("GET " + K + "captcha/verifyEmailCaptcha", c -> {
            checkCode(c.need("email"), c.q("emailCode"));
            return null;
        });
        r.put("GET " + K + "userLoginAuth/loginByCaptcha", c -> {
            String tel = c.need("tel");
            checkCode(tel, c.q("captcha"));
            return login(account(s, tel, true));
        });
        r.put("POST " + K + "userLoginAuth/loginByEmailCode", c -> {
            JsonObject b = c.body();
            String email = required(b, "email");
            checkCode(email, s(b, "emailCode"));
            JsonObject user = account(s, email, true);
            user.addProperty("regSource", l(b, "regSource"));
            return login(user);
        });
        // The password arrives RSA-encrypted with the vendor's key, which the stand-in cannot
        // decrypt: a registered account with a password is accepted, anything else refused.
        Route pwdLogin = c -> {
            JsonObject b = c.body();
            JsonObject user = s(b, "email") == null ? null : account(s, s(b, "email").trim(), false);
            if (user == null || !b(user, "pwdCheck") || s(b, "pwd") == null || s(b, "pwd").isEmpty()) {
                throw new ApiError(900, "Wrong account or password");
            }
            return login(user);
        };
        r.put("POST " + K + "post/userLoginAuth/loginByEmailPwd", pwdLogin);
        r.put("POST " + K + "post/userLoginAuth/loginByPwd", pwdLogin);
        r.put("POST " + K + "registByEmailPwd", c -> {
            JsonObject b = c.body();
            String email = required(b, "email");
            checkCode(email, s(b, "emailCode"));
            JsonObject user = account(s, email, true);
            if (b(user, "pwdCheck")) {
                throw new ApiError(500, "This email is already registered");
            }
            return setPassword(user, b);
        });
        Route reset = c -> {
            JsonObject b = c.body();
            String email = required(b, "email");
            checkCode(email, s(b, "emailCode"));
            JsonObject user = account(s, email, false);
            if (user == null) {
                throw new ApiError(900, "This account is not registered");
            }
            return setPassword(user, b);
        };
        r.put("POST " + K + "api/forgetEmailPwd", reset);
        r.put("POST " + K + "modifyEmailPwd", reset);
        r.put("POST " + K + "modifyPwd", reset);
        r.put("POST " + K + "api/modifyForgetPwd", c -> {
            JsonObject b = c.body();
            String email = required(b, "email");
            checkCode(email, s(b, "emailCode"));
            return setPassword(account(s, email, true), b);
        });
        r.put("GET " + K + "userLoginAuth/loginByOpenid", c -> {
            String openid = c.need("openid");
            JsonObject user = s.first("users", "openid", openid);
            if (user == null) {
                user = newUser("wx_" + openid.substring(0, Math.min(8, openid.length())));
                user.addProperty("openid", openid);
            }
            JsonObject t = issueToken(s, user);
            return o("openid", openid, "token", t.get("token"), "userId", user.get("userId"), "registDate", user.get("registDate"));
        });
        r.put("GET " + K + "logOffApp", c -> {
            long id = l(c.me(), "userId");
            for (String coll : s.names()) {
                s.remove(coll, x -> Store.eq(x, "userId", id) || Store.eq(x, "toUserId", id) || Store.eq(x, "followUserId", id));
            }
            return null;
        });
    }

    private static JsonObject refresh(Call c) {
        JsonObject user = c.me();
        s.remove("tokens", t -> Store.eq(t, "token", c.token));
        return issueToken(s, user);
    }

    private static void sendCode(String to) {
        s.remove("codes", x -> Store.eq(x, "to", to));
        s.add("codes", o("to", to, "code", String.format("%06d", RANDOM.nextInt(1_000_000)), "time", now(),
                "expires", System.currentTimeMillis() + BackendServer.codeLifetime.toMillis()));
    }

    private static void checkCode(String to, String code) {
        JsonObject sent = s.first("codes", "to", to);
        if (sent == null || code == null || !code.equals(s(sent, "code")) || l(sent, "expires") < System.currentTimeMillis()) {
            throw new ApiError(900, "Wrong or expired verification code");
        }
    }

    private static JsonObject setPassword(JsonObject user, JsonObject b) {
        String pwd = s(b, "pwd");
        if (pwd == null || pwd.length() < 6 || pwd.length() > 20) {
            throw new ApiError(500, "The password must have 6 to 20 characters");
        }
        user.addProperty("pwdCheck", true);
        return login(user);
    }

    /** The account of an email address or phone number, created (without password) if asked. */
    static JsonObject account(Store st, String login, boolean create) {
        JsonObject user = st.first("users", u -> login.equalsIgnoreCase(s(u, "email")) || login.equals(s(u, "tel")));
        return user != null || !create ? user : newUser(login);
    }

    private static JsonObject newUser(String login) {
        long id = s.nextId("users");
        String nick = login.contains("@") ? login.substring(0, login.indexOf('@')) : "user" + id;
        return s.add("users", o("id", id, "userId", id, "email", login.contains("@") ? login : "", "tel", login,
                "nickName", nick, "headImg", "", "gender", "", "registDate", now(), "pwdCheck", false, "isOfficial", 0));
    }

    static JsonObject issueToken(Store st, JsonObject user) {
        return st.add("tokens", o("token", UUID.randomUUID().toString().replace("-", ""), "userId", user.get("userId"),
                "issued", now(), "expires", System.currentTimeMillis() + BackendServer.tokenLifetime.toMillis()));
    }

    static JsonObject userOfToken(Store st, String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        JsonObject t = st.first("tokens", "token", token);
        if (t == null || l(t, "expires") < System.currentTimeMillis()) {
            return null;
        }
        return st.first("users", "userId", l(t, "userId"));
    }

    private static JsonObject login(JsonObject user) {
        return userInfo(user, s(issueToken(s, user), "token"));
    }

    private static JsonObject userInfo(JsonObject user, String token) {
        JsonObject out = pick(user, "gender", "headImg", "pwdCheck", "nickName", "tel", "userId", "registDate", "birthday",
                "province", "city", "country", "heartRateMax", "heartRateMin", "high", "intro", "oxygenUptakeMax", "weight", "email");
        out.addProperty("token", token);
        return out;
    }

    // ================================================================ profile, settings, devices, OTA

    private static void profileAndDevices(Map<String, Route> r) {
        r.put("POST " + K + "modifyUser", c -> {
            JsonObject user = c.me();
            JsonObject b = c.body();
            // The whole profile comes back each time; the login (email, tel) is not changed here.
            for (String k : new String[]{"headImg", "nickName", "gender", "birthday", "province", "city", "heartRateMax",
                    "heartRateMin", "high", "intro", "oxygenUptakeMax", "weight"}) {
                if (s(b, k) != null) {
                    user.add(k, b.get(k));
                }
            }
            return userInfo(user, c.token);
        });
        r.put("GET " + LG + "kGarvolinUserSettings/getUserSettings", c -> settings(l(c.me(), "userId")));
        r.put("POST " + LG + "kGarvolinUserSettings/saveOrUpdateUserSettings", c -> {
            JsonObject set = settings(l(c.me(), "userId"));
            c.body().entrySet().forEach(e -> {
                if (!e.getKey().equals("id") && !e.getKey().equals("userId")) {
                    set.add(e.getKey(), e.getValue());
                }
            });
            return null;
        });

        Route addDevice = c -> {
            JsonObject b = c.body();
            String tel = s(b, "tel");
            String mac = required(b, "mac");
            JsonObject d = s.first("devices", x -> Store.eq(x, "tel", tel) && Store.eq(x, "mac", mac));
            if (d == null) {
                d = s.add("devices", o("tel", tel, "mac", mac, "connectNumber", 0));
            }
            d.add("deviceName", b.get("deviceName"));
            d.add("deviceId", b.get("deviceId"));
            d.addProperty("connectNumber", l(d, "connectNumber") + 1);
            d.addProperty("connectTime", now());
            return commonInfo(c);
        };
        r.put("POST " + L + "kGarvolinSenceDevice/addDevice", addDevice);
        r.put("GET " + L + "kGarvolinSenceDevice/getDevice", c -> {
            String deviceId = c.q("deviceId");
            JsonArray out = new JsonArray();
            for (JsonObject d : s.where("devices", x -> Store.eq(x, "tel", c.q("tel")) && (deviceId == null || Store.eq(x, "deviceId", deviceId)))) {
                JsonObject v = pick(d, "deviceName", "connectTime", "mac", "tel", "connectNumber");
                // DeviceList.deviceId is a Long, the product ids are hex text ("4C"): only numbers are sent.
                if (s(d, "deviceId") != null && s(d, "deviceId").matches("\\d+")) {
                    v.addProperty("deviceId", Long.parseLong(s(d, "deviceId")));
                }
                out.add(v);
            }
            return out;
        });
        r.put("GET " + L + "apmRingSn/addRingSn", c -> {
            String sn = c.need("ringSn");
            String addr = c.need("earPhoneAddr");
            s.remove("ringSns", x -> Store.eq(x, "earPhoneAddr", addr) || Store.eq(x, "ringSn", sn));
            s.add("ringSns", o("ringSn", sn, "earPhoneAddr", addr, "time", now()));
            return null;
        });
        r.put("GET " + L + "apmRingSn/selectRingSn", c -> {
            JsonObject x = s.first("ringSns", "earPhoneAddr", c.need("earPhoneAddr"));
            return x == null ? null : x.get("ringSn");
        });
        r.put("GET " + L + "apmRingSn/deleteRingSn", c -> {
            s.remove("ringSns", x -> Store.eq(x, "earPhoneAddr", c.need("earPhoneAddr")));
            return null;
        });

        r.put("GET lutrack/zen/kZenOta/getGarvolinOtaLast", c -> {
            JsonObject v = s.first("otaVersions", "headphoneModel", c.need("headphoneModel"));
            if (v == null) {
                throw new ApiError(500, "No firmware published for " + c.q("headphoneModel"));
            }
            return without(v, "id");
        });
        r.put("GET lutrack/zen/kUpdateVersion/getVersionByLastNew", c -> list("appVersions",
                x -> Store.eq(x, "brandType", c.q("brandType")) && Store.eq(x, "appType", c.q("appType")), null));
        r.put("POST " + L + "apmOtaFailLog/addApmOtaFailLog", c -> keep("otaFailLogs", c, c.body()));
        r.put("GET " + L + "apmRingSn/checkFlashCommand", c -> s.first("flashCommands", "command", c.need("flashCommand")) != null);
        r.put("POST " + L + "gsOtaRe/addIosOtaRe", c -> keepAll("otaRecords", c));
    }

    private static JsonObject settings(long userId) {
        JsonObject set = s.first("settings", "userId", userId);
        if (set == null) {
            set = s.add("settings", o("userId", userId));
            for (String k : new String[]{"acceptUnFlowMsg", "beingAt", "beingFollow", "exclRecommend", "followCreatorUpdate",
                    "followUserDevelop", "openFollowList", "recvComment", "recvLike", "recvRecommend", "showInterestContent", "recvShare"}) {
                set.addProperty(k, 1);
            }
        }
        return set;
    }

    // ================================================================ published content, files, statistics

    private static void content(Map<String, Route> r) {
        r.put("GET " + L + "apmQuestionInfo/selectFaqInfo2", c -> {
            long device = c.ql("deviceId", -1);
            JsonArray groups = new JsonArray();
            for (String type : new java.util.LinkedHashSet<>(values("faq", "type", x -> Store.eq(x, "deviceId", device)))) {
                JsonArray items = new JsonArray();
                for (JsonObject q : s.where("faq", x -> Store.eq(x, "deviceId", device) && Store.eq(x, "type", type))) {
                    JsonObject item = pick(q, "id", "question", "answer", "deviceId", "creator", "gmtCreate", "isDeleted");
                    item.addProperty("apmQuestionTypeId", Math.abs(type.hashCode() % 1000));
                    items.add(item);
                }
                groups.add(o("type", type, "content", new JsonArray(), "content2", items));
            }
            return groups;
        });
        r.put("GET " + L + "apmQsg/selectQsgInfo2", c -> {
            JsonArray urls = new JsonArray();
            for (JsonObject m : s.where("manuals", x -> Store.eq(x, "deviceId", c.q("deviceId")) && Store.eq(x, "color", c.q("color")))) {
                urls.add(m.get("url"));
            }
            return urls;
        });
        r.put("GET " + LG + "kGarvolinBanner/getList", c -> list("banners", x -> Store.eq(x, "type", c.q("type"))
                && Store.eq(x, "bgColor", c.q("bgColor")) && (l(x, "language") == 0 || Store.eq(x, "language", c.q("language"))), null));
        r.put("GET " + L + "kCleeradvert/currentPic2", c -> {
            JsonObject ad = s.first("adverts", x -> b(x, "isShow"));
            return ad == null ? o("isShow", false) : without(ad, "id");
        });
        r.put("GET " + L + "kCleeradvert/currentPicByType", c -> list("adverts", x -> b(x, "isShow"), null));
        r.put("GET garvolinFront/cleerweb/keProdApp/prodAppList", c -> list("products", x -> true, null));
        r.put("GET " + LG + "kGarvolinMine/showTrack", c -> 1);
        r.put("GET " + LC + "kCleerMine/showArc3", c -> 1);
        r.put("GET " + L + "weatherCityCode/getWeatherInfo", c -> weather(c.q("province"), c.q("city"), c.q("district")));

        r.put("POST lutrack/kDevice/kEssleyFeedback/upload", Routes::upload);
        r.put("POST " + L + "kAppLog/api/addAppLog", c -> keep("crashLogs", c, c.body()));
        r.put("GET " + L + "gsAppCommonInfo/addCommonInfo", c -> commonInfo(c));
        r.put("POST " + L + "gsAppPageRe/addIosAppPageRe", c -> keepAll("pageRecords", c));
        r.put("POST " + L + "gsAppControlRe/addIosAppControlRe", c -> keepAll("buttonRecords", c));
        r.put("POST " + L + "gsProductControlRe/addIosProductControlRe", c -> keepAll("controlRecords", c));
        r.put("GET " + LG + "kGarvolinUser/authYzTel", c -> {
            c.me();
            return null;
        });

        r.put("GET " + LG + "gsAppLotteryPassword/getLotteryPassword", c -> {
            String sn = c.need("sn");
            JsonObject code = s.first("lotteryCodes", "sn", sn);
            if (code == null) {
                code = s.add("lotteryCodes", o("sn", sn, "code", Long.toString(Math.abs(RANDOM.nextLong()) % 2_176_782_336L, 36).toUpperCase(), "time", now()));
            }
            return code.get("code");
        });
        // True when the given time (the user's registration) lies in a lottery window the vendor
        // opened ("lotteryWindows" {from, to}); none is open unless a test adds one.
        r.put("GET " + LG + "gsAppLotteryTimeConfig/getIsTrue", c -> {
            String t = norm(c.q("time"));
            return !s.where("lotteryWindows", w -> t.compareTo(norm(s(w, "from"))) >= 0 && t.compareTo(norm(s(w, "to"))) <= 0).isEmpty();
        });
        r.put("GET " + LG + "apmSendGift/getTapeByEarphoneSn", c -> {
            JsonObject tape = s.first("tapes", "earphoneSn", c.need("earphoneSn"));
            if (tape == null) {
                throw new ApiError(500, "No tape for this serial number");
            }
            return without(tape, "id");
        });
        r.put("GET " + LG + "apmSendGift/bindRecord", c -> {
            long me = l(c.me(), "userId");
            String sn = c.need("earphoneSn");
            if (s.first("tapeBindings", x -> Store.eq(x, "userId", me) && Store.eq(x, "earphoneSn", sn)) == null) {
                s.add("tapeBindings", o("userId", me, "earphoneSn", sn, "time", now()));
            }
            return null;
        });
        r.put("GET " + LG + "apmSendGift/getTapeByUser", c -> {
            List<JsonElement> tapes = new ArrayList<>();
            for (JsonObject bnd : newestFirst(s.where("tapeBindings", "userId", l(c.me(), "userId")))) {
                JsonObject tape = s.first("tapes", "earphoneSn", s(bnd, "earphoneSn"));
                tapes.add(tape != null ? without(tape, "id") : o("earphoneSn", bnd.get("earphoneSn"), "recordUrlTime", bnd.get("time")));
            }
            return page(tapes, c.qi("pageNum", 1), c.qi("pageSize", 10));
        });
    }

    /** Stores the part "file" of a multipart form and returns its URL. */
    private static Object upload(Call c) {
        String ct = c.contentType;
        int at = ct.indexOf("boundary=");
        if (at < 0) {
            throw new ApiError(500, "multipart form expected");
        }
        String boundary = ct.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = c.raw;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), Math.max(headEnd, 0));
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.matches("(?is).*name=\"file\".*")) {
                String name = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                String type = head.matches("(?is).*content-type:.*") ? head.replaceAll("(?is).*content-type:\\s*([^\\r\\n;]+).*", "$1").trim() : "application/octet-stream";
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
                String url = BackendServer.storeFile(name.equals(head) ? "file" : name, type, data);
                JsonObject me = c.meOrNull();
                s.add("uploads", o("url", url, "name", name, "contentType", type, "size", data.length,
                        "userId", me == null ? null : me.get("userId"), "time", now()));
                return url;
            }
            pos = next + 2;
        }
        throw new ApiError(500, "no part named file");
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The statistics id of the caller (one per token, "" for an anonymous phone). */
    private static long commonInfo(Call c) {
        JsonObject info = s.first("commonInfo", "token", c.token);
        return l(info != null ? info : s.add("commonInfo", o("token", c.token, "time", now())), "id");
    }

    /** Keeps every element of a posted array (or the posted object); replies the statistics id. */
    private static Object keepAll(String coll, Call c) {
        JsonElement e = c.json();
        for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : single(e)) {
            keep(coll, c, x.isJsonObject() ? x.getAsJsonObject() : o("value", x));
        }
        return commonInfo(c);
    }

    private static Object keep(String coll, Call c, JsonObject record) {
        JsonObject me = c.meOrNull();
        record.addProperty("receivedAt", now());
        if (me != null && !record.has("userId")) {
            record.add("userId", me.get("userId"));
        }
        record.remove("id");
        s.add(coll, record);
        return null;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** A 7-day forecast made from the place and date (the weather service is not the vendor's). */
    private static JsonObject weather(String province, String city, String district) {
        String[] kinds = {"qing", "yun", "yin", "yu", "lei", "xue", "wu", "shachen", "bingbao"};
        String[] names = {"Sunny", "Cloudy", "Overcast", "Rain", "Thunderstorm", "Snow", "Fog", "Sandstorm", "Hail"};
        int seed = Math.abs((province + city + district).hashCode());
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            int k = (seed + d.getDayOfYear()) % 4 + (seed % 3 == 0 && i == 3 ? 4 : 0);
            int hi = 18 + (seed + i * 7) % 12;
            days.add(o("date", d.toString(), "week", d.getDayOfWeek().toString().substring(0, 1) + d.getDayOfWeek().toString().substring(1, 3).toLowerCase(),
                    "wea", names[k], "weaImg", kinds[k], "tem", String.valueOf(hi - 3), "tem1", String.valueOf(hi), "tem2", String.valueOf(hi - 8),
                    "humidity", (40 + (seed + i) % 40) + "%", "air", String.valueOf(30 + (seed + i * 3) % 60), "airLevel", "Good"));
        }
        return o("air", "45", "pm25", "20", "pm25Desc", "Good", "pm10", "35", "pm10Desc", "Good", "no2", "12", "o3", "60", "co", "0.5",
                "updateTime", now(), "weatherVoList", days);
    }

    // ================================================================ feedback

    private static void feedback(Map<String, Route> r) {
        r.put("POST lutrack/kDevice/kGarvolinFeedback/addGarvolinFeedback", c -> {
            JsonObject b = c.body();
            if (s(b, "feedContent") == null || s(b, "feedContent").trim().isEmpty()) {
                throw new ApiError(500, "Please describe the problem");
            }
            JsonObject me = c.meOrNull();
            JsonObject f = s.add("feedback", pick(b, "source", "feedType", "feedContent", "feedContact", "version", "systemType",
                    "phoneModel", "imgCondList"));
            f.addProperty("feedbackId", s(f, "id"));
            f.add("userId", me == null ? null : me.get("userId"));
            f.addProperty("time", now());
            f.addProperty("isReadReply", true);
            return s(f, "feedbackId");
        });
        r.put("GET " + L + "gsGarvolinFeedbackReply/selectFeedbackReplyList", c -> {
            List<JsonObject> mine = newestFirst(s.where("feedback", "userId", l(c.me(), "userId")));
            List<JsonElement> views = new ArrayList<>();
            boolean allRead = true;
            for (JsonObject f : mine) {
                allRead &= b(f, "isReadReply");
                JsonArray imgs = new JsonArray();
                JsonArray posted = f.has("imgCondList") && f.get("imgCondList").isJsonArray() ? f.getAsJsonArray("imgCondList") : new JsonArray();
                for (int i = 0; i < posted.size(); i++) {
                    JsonObject img = posted.get(i).getAsJsonObject();
                    imgs.add(o("feedId", s(f, "feedbackId"), "id", s(f, "feedbackId") + "-" + (i + 1), "imgUrl", img.get("imgUrl"), "seq", img.get("seq")));
                }
                views.add(o("feedbackId", s(f, "feedbackId"), "feedContent", f.get("feedContent"), "feedType", s(f, "feedType"),
                        "feedContact", f.get("feedContact"), "time", f.get("time"), "isReadReply", f.get("isReadReply"), "imgCondList", imgs));
            }
            JsonObject p = page(views, c.qi("pageNum", 1), c.qi("pageSize", 10));
            p.addProperty("isReadReply", allRead);
            return p;
        });
        r.put("POST " + L + "gsGarvolinFeedbackReply/addUserReply", c -> {
            JsonObject me = c.me();
            JsonObject b = c.body();
            JsonObject f = ownFeedback(me, s(b, "feedbackId"));
            if (s(b, "replyContent") == null || s(b, "replyContent").trim().isEmpty()) {
                throw new ApiError(500, "Empty reply");
            }
            addFeedbackReply(s, s(f, "feedbackId"), "1", s(me, "nickName"), s(b, "replyContent"));
            return null;
        });
        r.put("GET " + L + "gsGarvolinFeedbackReply/updateReadReply", c -> {
            ownFeedback(c.me(), c.need("id")).addProperty("isReadReply", true);
            return null;
        });
        r.put("GET " + L + "gsGarvolinFeedbackReply/selectReply", c -> {
            JsonObject f = ownFeedback(c.me(), c.need("id"));
            List<JsonElement> views = new ArrayList<>();
            for (JsonObject x : newestFirst(s.where("feedbackReplies", "feedbackId", s(f, "feedbackId")))) {
                views.add(o("contentType", x.get("contentType"), "name", x.get("name"), "replyContent", x.get("replyContent"),
                        "replyTime", x.get("replyTime"), "feedContent", f.get("feedContent"), "feedType", s(f, "feedType"),
                        "feedContact", f.get("feedContact")));
            }
            return page(views, c.qi("pageNum", 1), c.qi("pageSize", 10));
        });
    }

    private static JsonObject ownFeedback(JsonObject me, String id) {
        JsonObject f = s.first("feedback", x -> Store.eq(x, "feedbackId", id) && Store.eq(x, "userId", l(me, "userId")));
        if (f == null) {
            throw new ApiError(500, "No such feedback");
        }
        return f;
    }

    /** contentType "0" is the vendor's reply (marks the feedback unread), "1" the user's. */
    static void addFeedbackReply(Store st, String feedbackId, String contentType, String name, String text) {
        JsonObject f = st.first("feedback", "feedbackId", feedbackId);
        if (f == null) {
            throw new IllegalArgumentException("no feedback " + feedbackId);
        }
        st.add("feedbackReplies", o("feedbackId", feedbackId, "contentType", contentType, "name", name, "replyContent", text, "replyTime", now()));
        if (contentType.equals("0")) {
            f.addProperty("isReadReply", false);
        }
    }

    // ================================================================ community

    private static void community(Map<String, Route> r) {
        r.put("GET " + LG + "kGarvolinCommunityModule/getModuleList", c -> list("modules", x -> true, Comparator.comparingLong(x -> l(x, "sort"))));
        r.put("GET " + LG + "kGarvolinArticleLabel/getLabelList", c -> list("labels", x -> true, Comparator.comparingLong(x -> l(x, "sort"))));
        r.put("POST lutrack/sensitveWords/sensitiveHelper", c -> {
            String text = String.valueOf(c.body().get("sensiteWords")).toLowerCase();
            List<String> hits = values("sensitiveWords", "word", w -> text.contains(s(w, "word").toLowerCase()));
            if (!hits.isEmpty()) {
                throw new ApiError(500, "Contains sensitive words: " + String.join(", ", hits));
            }
            return null;
        });
        r.put("POST " + LG + "kGarvolinArticle/publish", c -> {
            JsonObject me = c.me();
            JsonObject b = c.body();
            if (s(b, "title") == null || s(b, "content") == null || s.byId("modules", l(b, "moduleId")) == null) {
                throw new ApiError(500, "Title, content and module are required");
            }
            // Review is immediate here: status 8 (passed); a test may set another status.
            JsonObject a = s.add("articles", o("id", s.nextId("business"), "userId", me.get("userId"), "isOfficial", 0,
                    "moduleId", l(b, "moduleId"), "labelIds", b.get("labelIds"), "title", b.get("title"), "content", b.get("content"),
                    "coverUrl", b.get("coverUrl"), "imgUrlList", b.has("imgUrls") ? b.get("imgUrls") : new JsonArray(),
                    "location", b.get("location"), "type", l(b, "type"), "richText", 0, "status", 8, "publishTime", now(), "readTime", 0));
            return l(a, "id");
        });
        r.put("GET " + LG + "kGarvolinArticle/getPageByModuleId", c -> {
            long module = c.ql("moduleId", 0);
            JsonObject first = s.first("modules", m -> l(m, "sort") == 1);
            boolean all = first != null && l(first, "id") == module;
            return articles(c, a -> l(a, "status") == 8 && (all || l(a, "moduleId") == module), c.qi("pageNum", 1), c.qi("pageSize", 10));
        });
        r.put("GET " + LG + "kGarvolinArticle/search", c -> {
            String q = c.q("search") == null ? "" : c.q("search").trim().toLowerCase();
            return articles(c, a -> l(a, "status") == 8 && !q.isEmpty() && (String.valueOf(s(a, "title")).toLowerCase().contains(q)
                    || String.valueOf(s(a, "content")).toLowerCase().contains(q)), c.qi("pageNum", 1), 10);
        });
        r.put("GET " + LG + "kGarvolinArticle/getInfo", c -> articleView(article(c.ql("id", 0)), c.meOrNull(), true));
        r.put("POST " + LG + "kGarvolinLikes/like", c -> {
            JsonObject me = c.me();
            JsonObject b = c.body();
            long target = l(b, "businessId");
            JsonObject owner = user(ownerOf(target));
            if (s.first("likes", x -> Store.eq(x, "userId", l(me, "userId")) && Store.eq(x, "targetId", target)) == null) {
                s.add("likes", o("userId", me.get("userId"), "targetId", target, "type", l(b, "type"), "time", now()));
                JsonObject a = articleOf(target);
                boolean isArticle = l(a, "id") == target;
                message(s, "like", l(owner, "userId"), me, l(a, "id"), isArticle ? "liked your post" : "liked your comment",
                        isArticle ? s(a, "title") : s(s.byId("comments", target), "content"), s(a, "coverUrl"));
            }
            return null;
        });
        r.put("POST " + LG + "kGarvolinLikes/cancelLike", c -> {
            long me = l(c.me(), "userId");
            long target = l(c.body(), "businessId");
            ownerOf(target);
            s.remove("likes", x -> Store.eq(x, "userId", me) && Store.eq(x, "targetId", target));
            return null;
        });
        r.put("POST " + LG + "kGarvolinShare/share", c -> {
            JsonObject me = c.me();
            JsonObject a = article(l(c.body(), "businessId"));
            s.add("shares", o("userId", me.get("userId"), "articleId", a.get("id"), "time", now()));
            message(s, "share", l(a, "userId"), me, l(a, "id"), "shared your post", s(a, "title"), s(a, "coverUrl"));
            return null;
        });
        r.put("POST " + LG + "kGarvolinComment/publish", c -> {
            JsonObject me = c.me();
            JsonObject b = c.body();
            String text = s(b, "content");
            if (text == null || text.trim().isEmpty()) {
                throw new ApiError(500, "Empty comment");
            }
            long target = l(b, "businessId");
            JsonObject a = articleOf(target);
            JsonObject comment = o("id", s.nextId("business"), "articleId", a.get("id"), "userId", me.get("userId"), "content", text,
                    "time", now(), "isOfficial", l(me, "isOfficial"), "beRepliedIsOfficial", l(b, "beRepliedIsOfficial"));
            long notify;
            if (l(a, "id") == target) {
                comment.addProperty("parentId", 0);
                notify = l(a, "userId");
            } else {
                JsonObject replied = s.byId("comments", target);
                long parent = l(replied, "parentId") == 0 ? target : l(replied, "parentId");
                notify = l(b, "businessUserId") != 0 && user(l(b, "businessUserId")) != null ? l(b, "businessUserId") : l(replied, "userId");
                comment.addProperty("parentId", parent);
                comment.addProperty("beRepliedUserId", notify);
            }
            s.add("comments", comment);
            message(s, "comment", notify, me, l(a, "id"), l(comment, "parentId") == 0 ? "commented on your post" : "replied to your comment",
                    text, s(a, "coverUrl"));
            return l(comment, "id");
        });
        r.put("GET " + LG + "kGarvolinComment/getCommentPage", c -> {
            JsonObject me = c.meOrNull();
            long articleId = c.ql("commentedId", 0);
            List<JsonElement> views = new ArrayList<>();
            for (JsonObject x : s.where("comments", x -> Store.eq(x, "articleId", articleId) && l(x, "parentId") == 0)) {
                views.add(commentView(x, me));
            }
            return page(views, c.qi("pageNum", 1), c.qi("pageSize", 10));
        });
        r.put("POST " + LG + "apmKGarvolinArticle/addReadTime", c -> {
            JsonObject me = c.meOrNull();
            for (JsonElement e : c.bodyArray()) {
                JsonObject x = e.getAsJsonObject();
                JsonObject a = s.byId("articles", l(x, "id"));
                if (a != null) {
                    a.addProperty("readTime", l(a, "readTime") + l(x, "readTime"));
                    s.add("readTimes", o("articleId", a.get("id"), "readTime", l(x, "readTime"),
                            "userId", me == null ? null : me.get("userId"), "time", now()));
                }
            }
            return null;
        });

        r.put("POST " + LG + "kGarvolinUserFollow/follow", c -> {
            JsonObject me = c.me();
            long other = c.ql("followUserId", 0);
            JsonObject target = user(other);
            if (target == null || other == l(me, "userId")) {
                throw new ApiError(500, "Cannot follow this user");
            }
            if (!follows(l(me, "userId"), other)) {
                s.add("follows", o("userId", me.get("userId"), "followUserId", other, "isOfficial", l(target, "isOfficial"), "time", now()));
                message(s, "follow", other, me, 0, "started following you", null, null);
            }
            return null;
        });
        r.put("POST " + LG + "kGarvolinUserFollow/canCelFollow", c -> {
            long me = l(c.me(), "userId");
            long other = c.ql("followUserId", 0);
            s.remove("follows", x -> Store.eq(x, "userId", me) && Store.eq(x, "followUserId", other));
            return null;
        });
        r.put("GET " + LG + "kGarvolinMine/personHomePage", c -> {
            JsonObject me = c.meOrNull();
            long id = c.ql("otherUserId", me == null ? 0 : l(me, "userId"));
            JsonObject u = user(id == 0 && me != null ? l(me, "userId") : id);
            if (u == null) {
                throw new ApiError(500, "No such user");
            }
            long uid = l(u, "userId");
            boolean self = me != null && l(me, "userId") == uid;
            long likes = 0;
            for (JsonObject a : s.where("articles", "userId", uid)) {
                likes += s.where("likes", "targetId", l(a, "id")).size();
            }
            JsonObject p = articles(c, a -> Store.eq(a, "userId", uid) && (self || l(a, "status") == 8), c.qi("pageNum", 1), c.qi("pageSize", 10));
            return o("nickname", u.get("nickName"), "headImg", u.get("headImg"), "myself", self ? 1 : 0,
                    "followStatus", me != null && follows(l(me, "userId"), uid) ? 1 : 0,
                    "fansNum", s.where("follows", "followUserId", uid).size(), "followNum", s.where("follows", "userId", uid).size(),
                    "likesNum", likes, "publishNum", p.get("total"), "openFollowList", l(settings(uid), "openFollowList"), "pageResult", p);
        });
        r.put("GET " + LG + "kGarvolinUserFollow/getFollowUser", c -> followList(c, "userId", "followUserId"));
        r.put("GET " + LG + "kGarvolinUserFollow/getFans", c -> followList(c, "followUserId", "userId"));
    }

    private static JsonObject followList(Call c, String side, String other) {
        JsonObject me = c.meOrNull();
        List<JsonElement> views = new ArrayList<>();
        for (JsonObject edge : newestFirst(s.where("follows", side, c.ql("targetUserId", me == null ? 0 : l(me, "userId"))))) {
            JsonObject u = user(l(edge, other));
            if (u != null) {
                views.add(o("id", edge.get("id"), "userId", u.get("userId"), "nickname", u.get("nickName"), "headImg", u.get("headImg"),
                        "isOfficial", l(u, "isOfficial"), "followTime", edge.get("time"),
                        "followStatus", me != null && follows(l(me, "userId"), l(u, "userId")) ? 1 : 0));
            }
        }
        return page(views, c.qi("pageNum", 1), c.qi("pageSize", Math.max(views.size(), 10)));
    }

    private static boolean follows(long who, long whom) {
        return s.first("follows", x -> Store.eq(x, "userId", who) && Store.eq(x, "followUserId", whom)) != null;
    }

    private static JsonObject user(long id) {
        return s.first("users", "userId", id);
    }

    private static JsonObject article(long id) {
        JsonObject a = s.byId("articles", id);
        if (a == null) {
            throw new ApiError(500, "No such article");
        }
        return a;
    }

    /** The article of an article or comment id (they share one sequence). */
    private static JsonObject articleOf(long businessId) {
        JsonObject a = s.byId("articles", businessId);
        if (a != null) {
            return a;
        }
        JsonObject comment = s.byId("comments", businessId);
        if (comment == null) {
            throw new ApiError(500, "No such article or comment");
        }
        return article(l(comment, "articleId"));
    }

    private static long ownerOf(long businessId) {
        JsonObject a = s.byId("articles", businessId);
        JsonObject x = a != null ? a : s.byId("comments", businessId);
        if (x == null) {
            throw new ApiError(500, "No such article or comment");
        }
        return l(x, "userId");
    }

    private static JsonObject articles(Call c, Predicate<JsonObject> which, int pageNum, int pageSize) {
        JsonObject me = c.meOrNull();
        List<JsonElement> views = new ArrayList<>();
        for (JsonObject a : newestFirst(s.where("articles", which))) {
            views.add(articleView(a, me, false));
        }
        return page(views, pageNum, pageSize);
    }

    private static JsonObject articleView(JsonObject a, JsonObject me, boolean withComments) {
        long id = l(a, "id");
        long meId = me == null ? -1 : l(me, "userId");
        JsonObject author = user(l(a, "userId"));
        JsonObject module = s.byId("modules", l(a, "moduleId"));
        JsonArray labels = new JsonArray();
        if (a.has("labelIds") && a.get("labelIds").isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray("labelIds")) {
                JsonObject label = s.byId("labels", e.getAsLong());
                if (label != null) {
                    labels.add(label.get("name"));
                }
            }
        }
        JsonObject v = pick(a, "id", "userId", "title", "content", "coverUrl", "imgUrlList", "location", "publishTime", "richText", "status");
        v.addProperty("isOfficial", l(author, "isOfficial"));
        v.add("nickname", author == null ? null : author.get("nickName"));
        v.add("headImg", author == null ? null : author.get("headImg"));
        v.add("moduleName", module == null ? null : module.get("name"));
        v.add("labelNames", labels);
        v.addProperty("likesType", 1);
        v.addProperty("likesNum", s.where("likes", "targetId", id).size());
        v.addProperty("commentNum", s.where("comments", "articleId", id).size());
        v.addProperty("shareNum", s.where("shares", "articleId", id).size());
        v.addProperty("likeStatus", s.first("likes", x -> Store.eq(x, "targetId", id) && Store.eq(x, "userId", meId)) != null ? 1 : 0);
        v.addProperty("commentStatus", s.first("comments", x -> Store.eq(x, "articleId", id) && Store.eq(x, "userId", meId)) != null ? 1 : 0);
        v.addProperty("shareStatus", s.first("shares", x -> Store.eq(x, "articleId", id) && Store.eq(x, "userId", meId)) != null ? 1 : 0);
        v.addProperty("followStatus", follows(meId, l(a, "userId")) ? 1 : 0);
        v.addProperty("myself", meId == l(a, "userId") ? 1 : 0);
        if (withComments) {
            JsonArray comments = new JsonArray();
            for (JsonObject x : s.where("comments", x -> Store.eq(x, "articleId", id) && l(x, "parentId") == 0)) {
                comments.add(commentView(x, me));
            }
            v.add("commentVoList", comments);
        }
        return v;
    }

    private static JsonObject commentView(JsonObject x, JsonObject me) {
        long id = l(x, "id");
        long meId = me == null ? -1 : l(me, "userId");
        JsonObject author = user(l(x, "userId"));
        JsonObject v = o("id", id, "commentedId", x.get("articleId"), "content", x.get("content"), "commentTime", x.get("time"),
                "userId", x.get("userId"), "nickname", author == null ? null : author.get("nickName"),
                "headImg", author == null ? null : author.get("headImg"), "isOfficial", l(author, "isOfficial"),
                "beRepliedIsOfficial", l(x, "beRepliedIsOfficial"), "likesType", 2,
                "commentLikesNum", s.where("likes", "targetId", id).size(),
                "likeStatus", s.first("likes", k -> Store.eq(k, "targetId", id) && Store.eq(k, "userId", meId)) != null ? 1 : 0);
        if (l(x, "parentId") == 0) {
            JsonArray children = new JsonArray();
            for (JsonObject child : s.where("comments", "parentId", id)) {
                children.add(commentView(child, me));
            }
            v.add("childrenCommentList", children);
        } else {
            JsonObject replied = user(l(x, "beRepliedUserId"));
            v.add("commentId", x.get("parentId"));
            v.add("beRepliedUserId", x.get("beRepliedUserId"));
            v.add("beRepliedNickname", replied == null ? null : replied.get("nickName"));
            v.add("beRepliedHeadImg", replied == null ? null : replied.get("headImg"));
            v.addProperty("type", 2);
            v.addProperty("replyType", 2);
        }
        return v;
    }

    // ================================================================ community messages

    private static final String[][] KINDS = {{"Like", "like"}, {"Comment", "comment"}, {"Share", "share"}, {"Follow", "follow"}, {"Advise", "advise"}};

    private static void messages(Map<String, Route> r) {
        r.put("GET " + LG + "kGarvolinMessage/getAllMessage", c -> {
            long me = l(c.me(), "userId");
            JsonObject counts = new JsonObject();
            for (String[] k : KINDS) {
                counts.addProperty(k[1] + "RemindNum", s.where("messages", x -> Store.eq(x, "toUserId", me) && Store.eq(x, "kind", k[1]) && l(x, "hasRead") == 0).size());
            }
            return counts;
        });
        for (String[] k : KINDS) {
            String kind = k[1];
            r.put("GET " + LG + "kGarvolinMessage/get" + k[0] + "MessagePage", c -> {
                JsonObject me = c.me();
                List<JsonElement> views = new ArrayList<>();
                for (JsonObject m : newestFirst(s.where("messages", x -> Store.eq(x, "toUserId", l(me, "userId")) && Store.eq(x, "kind", kind)))) {
                    JsonObject from = user(l(m, "fromUserId"));
                    views.add(o("id", m.get("id"), "businessId", l(m, "businessId"), "content", m.get("content"), "coverUrl", m.get("coverUrl"),
                            "adviseMsg", m.get("adviseMsg"), "adviseTime", m.get("time"), "hasRead", m.get("hasRead"),
                            "userId", from == null ? 0 : l(from, "userId"), "nickname", from == null ? "Garvolin" : from.get("nickName"),
                            "headImg", from == null ? null : from.get("headImg"), "isOfficial", from == null ? 1 : l(from, "isOfficial"),
                            "followStatus", from != null && follows(l(me, "userId"), l(from, "userId")) ? 1 : 0));
                }
                return page(views, c.qi("pageNum", 1), c.qi("pageSize", 10));
            });
            r.put("POST " + LG + "kGarvolinMessage/read" + k[0] + "Message", c -> read(c, kind, c.ql("id", -1)));
            r.put("POST " + LG + "kGarvolinMessage/readAll" + k[0] + "Message", c -> read(c, kind, -1));
        }
    }

    private static Object read(Call c, String kind, long id) {
        long me = l(c.me(), "userId");
        for (JsonObject m : s.where("messages", x -> Store.eq(x, "toUserId", me) && Store.eq(x, "kind", kind) && (id < 0 || l(x, "id") == id))) {
            m.addProperty("hasRead", 1);
        }
        return null;
    }

    /** Drops a message into a user's list, unless the user switched that kind off or is the sender. */
    static void message(Store st, String kind, long to, JsonObject from, long businessId, String adviseMsg, String content, String coverUrl) {
        String setting = kind.equals("like") ? "recvLike" : kind.equals("comment") ? "recvComment" : kind.equals("share") ? "recvShare"
                : kind.equals("follow") ? "beingFollow" : null;
        if (to == 0 || from != null && l(from, "userId") == to || setting != null && l(settings(to), setting) != 1) {
            return;
        }
        st.add("messages", o("kind", kind, "toUserId", to, "fromUserId", from == null ? null : from.get("userId"), "businessId", businessId,
                "adviseMsg", adviseMsg, "content", content, "coverUrl", coverUrl, "hasRead", 0, "time", now()));
    }

    // ================================================================ Sense guardians, samples, thresholds; fall contacts

    private static void sense(Map<String, Route> r) {
        r.put("GET " + L + "kGarvolinSenceRelation/getRandomCode", c -> {
            String uid = c.need("uid");
            s.remove("guardianCodes", x -> Store.eq(x, "uid", uid));
            return s.add("guardianCodes", o("uid", uid, "code", String.format("%06d", RANDOM.nextInt(1_000_000)),
                    "expires", System.currentTimeMillis() + 24 * 3600_000L)).get("code");
        });
        r.put("GET " + L + "kGarvolinSenceRelation/bingAccount", c -> {
            String keeper = c.need("keeperNumber");
            JsonObject code = s.first("guardianCodes", "code", c.need("code"));
            if (code == null || l(code, "expires") < System.currentTimeMillis()) {
                throw new ApiError(500, "Invalid code");
            }
            String guardian = s(code, "uid");
            if (guardian.equals(keeper) || s.first("guardians", x -> Store.eq(x, "guardianNumber", guardian) && Store.eq(x, "keeperNumber", keeper)) != null) {
                throw new ApiError(500, "Already bound");
            }
            s.remove("guardianCodes", x -> x == code);
            s.add("guardians", o("guardianNumber", guardian, "keeperNumber", keeper, "isDeleted", "0", "time", now()));
            return null;
        });
        r.put("GET " + L + "kGarvolinSenceRelation/selectGuardianRelation", c -> list("guardians", x -> Store.eq(x, "guardianNumber", c.q("guardianNumber")), null, "time"));
        r.put("GET " + L + "kGarvolinSenceRelation/selectRelation", c -> list("guardians", x -> Store.eq(x, "keeperNumber", c.q("keeperNumber")), null, "time"));
        r.put("GET " + L + "kGarvolinSenceRelation/deleteRelation", c -> {
            if (s.remove("guardians", x -> Store.eq(x, "id", c.need("id"))) == 0) {
                throw new ApiError(500, "No such relation");
            }
            return null;
        });
        r.put("POST " + L + "kGarvolinSenceHeartrate/addHeartrate", c -> keep("senseHeartRates", c, c.body()));
        r.put("POST " + L + "kGarvolinSenceHeartrate/addTemperature", c -> keep("senseTemperatures", c, c.body()));
        r.put("GET " + L + "kGarvolinSenceHeartrate/getHeartrate", c -> senseData(c.need("uid"), true, latest(c.q("uid"), "senseHeartRates")));
        r.put("GET " + L + "kGarvolinSenceHeartrate/getTemperature", c -> senseData(c.need("uid"), false, latest(c.q("uid"), "senseTemperatures")));
        r.put("GET " + L + "kGarvolinSenceHeartrate/getHeartrateDay", c -> senseData(c.need("uid"), true, perDay(c, "senseHeartRates")));
        r.put("GET " + L + "kGarvolinSenceHeartrate/getTemperatureDay", c -> senseData(c.need("uid"), false, perDay(c, "senseTemperatures")));
        r.put("GET " + L + "kGarvolinSenceHeartrate/getAbnormalData", c -> {
            String uid = c.need("uid");
            boolean heart = !"2".equals(c.q("type"));
            JsonObject out = senseData(uid, heart, s.where(heart ? "senseHeartRates" : "senseTemperatures", "uid", uid));
            JsonArray list = out.getAsJsonArray(heart ? "kSenceIVo" : "kSenceDVo");
            JsonArray abnormal = new JsonArray();
            list.forEach(e -> {
                if ("1".equals(s(e.getAsJsonObject(), "maxAbnormal")) || "1".equals(s(e.getAsJsonObject(), "minAbnormal"))) {
                    abnormal.add(e);
                }
            });
            out.add(heart ? "kSenceIVo" : "kSenceDVo", abnormal);
            return out;
        });
        r.put("GET " + L + "kGarvolinSenceThreshold/getThresholdByUid", c -> without(threshold(c.need("uid")), "id"));
        r.put("POST " + L + "kGarvolinSenceThreshold/updateThreshold", c -> {
            JsonObject b = c.body();
            JsonObject t = threshold(required(b, "uid"));
            for (String k : new String[]{"heartrateMin", "heartrateMax", "temperatureMin", "temperatureMax"}) {
                if (b.has(k)) {
                    t.add(k, b.get(k));
                }
            }
            return null;
        });
        r.put("GET " + L + "kGarvolinSenceNotice/getNotice", c -> {
            String uid = c.need("uid");
            return o("uid", uid, "heartrateNotice", notice(uid, true), "tempNotice", notice(uid, false));
        });

        r.put("GET " + LG + "kGarvolinArcContact/selectContact", c -> list("fallContacts", x -> Store.eq(x, "number", c.q("number")), null));
        r.put("POST " + LG + "kGarvolinArcContact/addOrUpdateContact", c -> {
            JsonObject b = c.body();
            // one fall contact per account number: without an id the account's contact is updated
            JsonObject x = l(b, "id") == 0 ? s.first("fallContacts", "number", s(b, "number")) : s.byId("fallContacts", l(b, "id"));
            if (s(b, "contactNumber") == null || s(b, "contactNumber").isEmpty()) {
                throw new ApiError(500, "Contact number required");
            }
            if (x == null) {
                x = s.add("fallContacts", new JsonObject());
            }
            for (String k : new String[]{"number", "contactName", "contactNumber"}) {
                x.add(k, b.get(k));
            }
            return null;
        });
        r.put("GET " + LG + "kGarvolinArcContact/deleteContact", c -> {
            s.remove("fallContacts", x -> Store.eq(x, "id", c.need("id")));
            return null;
        });
        r.put("GET " + LG + "kGarvolinArcContact/callContact", c -> {
            JsonObject contact = s.first("fallContacts", x -> Store.eq(x, "number", c.q("number")) && Store.eq(x, "contactNumber", c.q("contactNumber")));
            if (contact == null) {
                throw new ApiError(500, "No such emergency contact");
            }
            s.add("fallCalls", o("number", c.q("number"), "contactNumber", c.q("contactNumber"), "contactName", contact.get("contactName"), "time", now()));
            return null;
        });
    }

    private static List<JsonObject> latest(String uid, String coll) {
        List<JsonObject> all = s.where(coll, "uid", uid);
        all.sort(Comparator.comparing(x -> norm(s(x, "dateStr"))));
        return all.isEmpty() ? all : all.subList(all.size() - 1, all.size());
    }

    /** One sample per day of the range: the day's highest max and lowest min. */
    private static List<JsonObject> perDay(Call c, String coll) {
        String from = norm(c.q("startDateStr"));
        String to = norm(c.q("endDateStr"));
        Map<String, JsonObject> days = new java.util.TreeMap<>();
        for (JsonObject x : s.where(coll, "uid", c.q("uid"))) {
            String day = norm(s(x, "dateStr"));
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if ((from.isEmpty() || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                    && (to.isEmpty() || day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0)) {
                JsonObject d = days.get(day);
                if (d == null) {
                    days.put(day, o("dateStr", day, "max", d(x, "max"), "min", d(x, "min")));
                } else {
                    d.addProperty("max", Math.max(d(d, "max"), d(x, "max")));
                    d.addProperty("min", Math.min(d(d, "min"), d(x, "min")));
                }
            }
        }
        return new ArrayList<>(days.values());
    }

    private static JsonObject senseData(String uid, boolean heart, List<JsonObject> samples) {
        JsonObject t = threshold(uid);
        double hi = d(t, heart ? "heartrateMax" : "temperatureMax");
        double lo = d(t, heart ? "heartrateMin" : "temperatureMin");
        JsonArray list = new JsonArray();
        for (JsonObject x : samples) {
            String full = norm(s(x, "dateStr"));
            list.add(o("dateStr", full.length() >= 10 ? full.substring(0, 10) : full, "dateFullStr", full, "measureDate", full,
                    "max", num(d(x, "max")), "min", num(d(x, "min")), "thresholdMax", num(hi), "thresholdMin", num(lo),
                    "maxAbnormal", d(x, "max") > hi ? "1" : "0", "minAbnormal", d(x, "min") < lo ? "1" : "0"));
        }
        return heart ? o("kSenceIVo", list, "kSenceDVo", new JsonArray()) : o("kSenceIVo", new JsonArray(), "kSenceDVo", list);
    }

    private static String notice(String uid, boolean heart) {
        List<JsonObject> last = latest(uid, heart ? "senseHeartRates" : "senseTemperatures");
        if (last.isEmpty()) {
            return "";
        }
        JsonObject t = threshold(uid);
        JsonObject x = last.get(0);
        String what = heart ? "Heart rate" : "Temperature";
        if (d(x, "max") > d(t, heart ? "heartrateMax" : "temperatureMax")) {
            return what + " " + num(d(x, "max")) + " above " + num(d(t, heart ? "heartrateMax" : "temperatureMax")) + " at " + s(x, "dateStr");
        }
        if (d(x, "min") < d(t, heart ? "heartrateMin" : "temperatureMin")) {
            return what + " " + num(d(x, "min")) + " below " + num(d(t, heart ? "heartrateMin" : "temperatureMin")) + " at " + s(x, "dateStr");
        }
        return "";
    }

    private static JsonObject threshold(String uid) {
        JsonObject t = s.first("senseThresholds", "uid", uid);
        return t != null ? t : s.add("senseThresholds", o("uid", uid, "heartrateMin", 50, "heartrateMax", 120,
                "temperatureMin", 36.0, "temperatureMax", 37.3));
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    // ================================================================ sport and health (Arc II steps, Arc 3 workouts, health)

    private static void sport(Map<String, Route> r) {
        Route steps = c -> {
            JsonObject b = c.body();
            JsonObject me = c.me();
            JsonObject rec = pick(b, "usesEnergy", "actualSteps", "challengeSteps", "challengeStatus", "challengeTime", "startTime");
            rec.addProperty("isChallenge", (int) l(b, "isChallenge"));
            rec.add("userId", me.get("userId"));
            rec.addProperty("gmtCreate", now());
            rec.addProperty("kind", c.path.endsWith("clearSteps") ? "steps" : "challenge");
            s.add("motionRecords", rec);
            return null;
        };
        r.put("POST " + LG + "kGarvolinArciiMotionSteps/clearSteps", steps);
        r.put("POST " + LG + "kGarvolinArciiMotionSteps/endMotionRecord", steps);
        r.put("GET " + LG + "kGarvolinArciiMotionSteps/selectMotionRecord", c -> {
            long me = l(c.me(), "userId");
            List<JsonElement> views = new ArrayList<>();
            for (JsonObject x : newestFirst(s.where("motionRecords", y -> Store.eq(y, "userId", me)
                    && (c.q("isChallenge") == null || c.q("isChallenge").isEmpty() || Store.eq(y, "isChallenge", c.q("isChallenge")))))) {
                views.add(without(x, "id", "userId", "kind", "challengeStatus"));
            }
            return page(views, c.qi("pageNum", 1), c.qi("pageSize", 10));
        });

        r.put("GET " + LG + "kGarvolinUserSettings/getStepCountGoal", c -> l(goal(l(c.me(), "userId")), "steps"));
        r.put("GET " + LG + "kGarvolinUserSettings/getSportsGoal", c -> without(goal(l(c.me(), "userId")), "id", "userId"));
        r.put("POST " + LG + "kGarvolinUserSettings/editSportsGoal", c -> {
            JsonObject g = goal(l(c.me(), "userId"));
            JsonObject b = c.body();
            for (String k : new String[]{"useEnergy", "steps", "durationTime"}) {
                if (l(b, k) > 0) {
                    g.addProperty(k, l(b, k));
                }
            }
            return null;
        });

        r.put("POST " + LC + "kCleerArc3SportsData/addSportsData", c -> {
            JsonObject w = c.body();
            w.remove("id");
            w.add("userId", c.me().get("userId"));
            w.addProperty("startTime", norm(s(w, "startTime")));
            w.addProperty("endTime", norm(s(w, "endTime")));
            w.addProperty("created", now());
            return l(s.add("workouts", w), "id");
        });
        r.put("POST " + LC + "kCleerArc3SportsHeartRate/addHeartRate", c -> samples(c, "sportHeartRates"));
        r.put("POST " + LC + "kCleerArc3SportsCadence/addSportsCadence", c -> samples(c, "sportCadences"));
        r.put("POST " + LC + "kCleerArc3SportsVerticalOs/addSportsVerticalOs", c -> samples(c, "sportVerticalOs"));
        r.put("GET " + LC + "kCleerArc3SportsData/getSports", c -> {
            long me = l(c.me(), "userId");
            List<JsonObject> ws = workouts(me);
            return ws.isEmpty() ? workoutView(new JsonObject(), me) : workoutView(ws.get(ws.size() - 1), me);
        });
        r.put("GET " + LC + "kCleerArc3SportsData/getSportsAnalysis", c -> {
            long me = l(c.me(), "userId");
            return workoutView(workout(me, c.ql("id", 0)), me);
        });
        r.put("POST " + LC + "kCleerArc3SportsData/feedBack", c -> {
            workout(l(c.me(), "userId"), c.ql("id", 0)).addProperty("score", c.ql("score", 0));
            return null;
        });
        r.put("GET " + LC + "kCleerArc3SportsData/getSportsHistory", c -> {
            String from = day(c.q("startDate"));
            String to = day(c.q("endDate"));
            JsonArray out = new JsonArray();
            List<JsonObject> ws = workouts(l(c.me(), "userId"));
            for (int i = ws.size() - 1; i >= 0; i--) {
                JsonObject w = ws.get(i);
                String d = day(s(w, "startTime"));
                if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0) {
                    JsonObject v = bucket(s(w, "startTime"), List.of(w));
                    v.add("id", w.get("id"));
                    v.add("avgMatchSpeed", w.get("avgMatchSpeed"));
                    if (s(w, "avgSpeed") != null) {
                        v.add("avgSpeed", w.get("avgSpeed"));
                    }
                    out.add(v);
                }
            }
            return out;
        });
        r.put("GET " + LC + "kCleerArc3SportsData/getHistoryByType", c -> {
            JsonObject h = history(c, "distance", "duration", "steps", "useEnergy");
            JsonObject sum = bucket("", workoutsIn(c));
            return o("completeTimes", sum.get("runningTimes"), "distanceSum", sum.get("distance"), "durationMinutesSum", sum.get("durationMinutes"),
                    "durationTimeSum", sum.get("durationTime"), "stepsSum", sum.get("steps"), "useEnergySum", sum.get("useEnergy"),
                    "avgSpeed", sum.get("avgSpeed"), "avgMatchSpeed", sum.get("avgSpeed"), "sportsDataVoList", h.get("list"));
        });
        r.put("GET " + LC + "kCleerArc3SportsData/getUseEnergyByType", c -> {
            JsonObject h = history(c, "useEnergy");
            return o("useEnergySum", h.get("useEnergySum"), "useEnergyAvg", h.get("useEnergyAvg"), "useEnergyMax", h.get("useEnergyMax"),
                    "useEnergyMin", h.get("useEnergyMin"), "sportsDataVoList", h.get("list"));
        });
        r.put("GET " + LC + "kCleerArc3SportsData/getStepsByType", c -> {
            JsonObject h = history(c, "steps");
            return o("stepsSum", h.get("stepsSum"), "stepsAvg", h.get("stepsAvg"), "sportsDataVoList", h.get("list"));
        });
        r.put("GET " + LC + "kCleerArc3SportsData/getDurationByType", c -> {
            JsonObject h = history(c, "durationMinutes");
            return o("durationMinutesSum", h.get("durationMinutesSum"), "durationAvg", h.get("durationMinutesAvg"),
                    "durationMax", h.get("durationMinutesMax"), "durationMin", h.get("durationMinutesMin"), "sportsDataVoList", h.get("list"));
        });
        r.put("GET " + LC + "kCleerArc3SportsHeartRate/getHeartRateByType", c -> {
            long me = l(c.me(), "userId");
            JsonArray list = new JsonArray();
            List<Double> all = new ArrayList<>();
            for (String[] b : buckets(c.q("startDate"), sportKind(c.qi("type", 2)))) {
                List<Double> rates = new ArrayList<>();
                for (JsonObject x : s.where("sportHeartRates", y -> Store.eq(y, "userId", me) && norm(s(y, "time")).startsWith(b[0]))) {
                    rates.add(d(x, "heartRate"));
                }
                all.addAll(rates);
                list.add(o("measureTime", b[1], "heartRate", Math.round(avg(rates)), "heartRateMax", Math.round(max(rates)),
                        "heartRateMin", Math.round(min(rates))));
            }
            return o("heartRateAvg", Math.round(avg(all)), "heartRateMax", Math.round(max(all)), "heartRateMin", Math.round(min(all)), "heartRateList", list);
        });
        r.put("GET " + LC + "kCleerArc3SportsData/runningVolumeMonth", c -> {
            String month = LocalDate.now().toString().substring(0, 7);
            double km = 0;
            for (JsonObject w : workouts(l(c.me(), "userId"))) {
                km += s(w, "startTime").startsWith(month) ? d(w, "distance") : 0;
            }
            return km;
        });
        r.put("GET " + LC + "kCleerArc3SportsData/getDailySport", c -> {
            long me = l(c.me(), "userId");
            String today = day(c.q("time"));
            String yesterday = LocalDate.parse(today).minusDays(1).toString();
            JsonObject t = bucket(today, dayWorkouts(me, today));
            JsonObject y = bucket(yesterday, dayWorkouts(me, yesterday));
            JsonArray hours = new JsonArray();
            for (String[] b : buckets(today, "day")) {
                hours.add(bucket(b[1], dayWorkouts(me, b[0])));
            }
            return o("avgSpeed", t.get("avgSpeed"), "completeTimes", t.get("runningTimes"), "distanceSum", t.get("distance"),
                    "durationMinutesSum", t.get("durationMinutes"), "durationTimeSum", t.get("durationTime"), "stepsSum", t.get("steps"),
                    "useEnergySum", t.get("useEnergy"), "lastStepsNum", y.get("steps"), "lastUseEnergyNum", y.get("useEnergy"),
                    "lastDurationMinutesNum", y.get("durationMinutes"), "kGarvolinArc3SportsGoalVo", without(goal(me), "id", "userId"),
                    "sportsDataVoList", hours);
        });
        r.put("GET " + LC + "kCleerArc3SportsData/getSportsDataLatest", c -> {
            long me = l(c.me(), "userId");
            List<JsonObject> ws = workouts(me);
            JsonObject g = goal(me);
            JsonObject goalText = o("steps", s(g, "steps"), "useEnergy", s(g, "useEnergy"), "durationTime", s(g, "durationTime"));
            if (ws.isEmpty()) {
                return o("steps", "0", "duration", "00:00:00", "durationMinutes", "0", "distance", 0, "useEnergy", 0, "speedAvg", "",
                        "heartRateAvg", "0", "cumulativeDays", "0", "continuousDays", "0", "totalDuration", "0", "totalDistance", "0",
                        "kGarvolinArc3SportsGoalVo", goalText);
            }
            JsonObject w = ws.get(ws.size() - 1);
            JsonObject last = bucket("", List.of(w));
            JsonObject total = bucket("", ws);
            TreeSet<String> days = new TreeSet<>();
            ws.forEach(x -> days.add(day(s(x, "startTime"))));
            int streak = 0;
            for (LocalDate d = LocalDate.parse(days.last()); days.contains(d.toString()); d = d.minusDays(1)) {
                streak++;
            }
            List<Double> rates = new ArrayList<>();
            for (JsonObject x : samplesOf(me, "sportHeartRates", w)) {
                rates.add(d(x, "heartRate"));
            }
            return o("steps", s(last, "steps"), "duration", s(last, "durationTime"), "durationMinutes", s(last, "durationMinutes"),
                    "distance", d(last, "distance"), "useEnergy", l(last, "useEnergy"), "speedAvg", s(w, "avgSpeed") != null ? s(w, "avgSpeed") : s(last, "avgSpeed"),
                    "heartRateAvg", String.valueOf(Math.round(avg(rates))), "cumulativeDays", String.valueOf(days.size()),
                    "continuousDays", String.valueOf(streak), "totalDuration", s(total, "durationMinutes"),
                    "totalDistance", s(total, "distance"), "kGarvolinArc3SportsGoalVo", goalText);
        });

        r.put("POST " + LC + "kCleerArc3Health/addHealthData", c -> {
            long me = l(c.me(), "userId");
            JsonObject b = c.body();
            long type = l(b, "dataType");
            JsonArray items = b.has("condList") && b.get("condList").isJsonArray() ? b.getAsJsonArray("condList") : new JsonArray();
            for (JsonElement e : items) {
                JsonObject x = e.getAsJsonObject();
                String when = norm(s(x, "dateTime"));
                s.remove("health", h -> Store.eq(h, "userId", me) && Store.eq(h, "dataType", type) && Store.eq(h, "dateTime", when));
                JsonObject h = x.deepCopy();
                h.addProperty("userId", me);
                h.addProperty("dataType", type);
                h.addProperty("dateTime", when);
                s.add("health", h);
            }
            return null;
        });
        r.put("GET " + LC + "kCleerArc3Health/selectHealthData", c -> {
            long me = l(c.me(), "userId");
            int type = c.qi("type", 1);
            String kind = type == 2 ? "month" : type == 3 ? "year" : "week";
            JsonArray out = new JsonArray();
            for (String[] b : buckets(c.q("startTime"), kind)) {
                List<JsonObject> rows = s.where("health", h -> Store.eq(h, "userId", me) && Store.eq(h, "dataType", c.q("dataType"))
                        && s(h, "dateTime").startsWith(b[0]));
                List<Double> hi = values(rows, "soundPressureMax");
                List<Double> lo = values(rows, "soundPressureMin");
                out.add(o("date", b[1], "stepCount", Math.round(sum(values(rows, "stepCount"))),
                        "listeningDuration", num(sum(values(rows, "listeningDuration"))),
                        "sittingPostureGood", num(sum(values(rows, "sittingPostureGood"))),
                        "sittingPostureMild", num(sum(values(rows, "sittingPostureMild"))),
                        "sittingPostureSevere", num(sum(values(rows, "sittingPostureSevere"))),
                        "soundPressureMax", Math.round(max(hi)), "soundPressureMin", Math.round(min(lo))));
            }
            return out;
        });
    }

    private static Object samples(Call c, String coll) {
        JsonObject me = c.me();
        for (JsonElement e : c.bodyArray()) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            if (x.has("id")) {
                x.add("localId", x.remove("id"));
            }
            x.add("userId", me.get("userId"));
            x.addProperty("time", norm(s(x, "time")));
            s.add(coll, x);
        }
        return null;
    }

    private static JsonObject goal(long userId) {
        JsonObject g = s.first("sportGoals", "userId", userId);
        return g != null ? g : s.add("sportGoals", o("userId", userId, "useEnergy", 500, "steps", 6000, "durationTime", 30));
    }

    private static List<JsonObject> workouts(long userId) {
        List<JsonObject> ws = s.where("workouts", "userId", userId);
        ws.sort(Comparator.comparing((JsonObject w) -> String.valueOf(s(w, "startTime"))).thenComparingLong(w -> l(w, "id")));
        return ws;
    }

    private static JsonObject workout(long userId, long id) {
        JsonObject w = s.first("workouts", x -> Store.eq(x, "id", id) && Store.eq(x, "userId", userId));
        if (w == null) {
            throw new ApiError(500, "No such workout");
        }
        return w;
    }

    private static List<JsonObject> dayWorkouts(long userId, String prefix) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : workouts(userId)) {
            if (String.valueOf(s(w, "startTime")).startsWith(prefix)) {
                out.add(w);
            }
        }
        return out;
    }

    /** The samples of a collection whose time lies within the workout. */
    private static List<JsonObject> samplesOf(long userId, String coll, JsonObject w) {
        String from = String.valueOf(s(w, "startTime"));
        String to = String.valueOf(s(w, "endTime"));
        return s.where(coll, x -> Store.eq(x, "userId", userId) && s(x, "time").compareTo(from) >= 0 && s(x, "time").compareTo(to) <= 0);
    }

    private static JsonObject workoutView(JsonObject w, long userId) {
        JsonObject v = w.deepCopy();
        v.remove("userId");
        for (String k : new String[]{"bestRunTime", "fitnessAge", "pace", "teAerobic", "teAnaerobic", "teStamina", "vValueOut", "runLevelOut",
                "personalZone", "personalZoneTime", "personalZonePercent"}) {
            if (!v.has(k) || !v.get(k).isJsonArray()) {
                v.add(k, new JsonArray());
            }
        }
        long seconds = l(w, "duration");
        v.addProperty("durationMinutes", seconds / 60);
        v.addProperty("durationTime", hms(seconds));
        JsonArray stamina = v.getAsJsonArray("teStamina");
        v.addProperty("lastStaminaScore", stamina.isEmpty() ? 0 : stamina.get(stamina.size() - 1).getAsFloat());
        double hours = d(w, "recoveryTime");
        try {
            LocalDateTime end = LocalDateTime.parse(norm(s(w, "endTime")).substring(0, 19), TIME);
            v.addProperty("recoveryDateTime", end.plusMinutes(Math.round(hours * 60)).format(TIME));
            double done = java.time.Duration.between(end, LocalDateTime.now()).toMinutes() / (hours * 60);
            v.addProperty("recoveryProportion", hours > 0 ? Math.max(0, Math.min(1, done)) : 1);
        } catch (RuntimeException noEndTime) {
            // a workout without a readable end time has no recovery figures
        }
        v.add("kGarvolinArc3SportsGoalVo", without(goal(userId), "id", "userId"));
        v.add("heartRateVoList", sampleList(userId, "sportHeartRates", w));
        v.add("cadenceVoList", sampleList(userId, "sportCadences", w));
        v.add("verticalOsVoList", sampleList(userId, "sportVerticalOs", w));
        return v;
    }

    private static JsonArray sampleList(long userId, String coll, JsonObject w) {
        JsonArray a = new JsonArray();
        if (w.has("startTime")) {
            for (JsonObject x : samplesOf(userId, coll, w)) {
                JsonObject y = without(x, "userId", "localId");
                y.add("id", w.get("id"));
                a.add(y);
            }
        }
        return a;
    }

    private static List<JsonObject> workoutsIn(Call c) {
        List<String[]> bs = buckets(c.q("startDate"), sportKind(c.qi("type", 2)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : workouts(l(c.me(), "userId"))) {
            for (String[] b : bs) {
                if (String.valueOf(s(w, "startTime")).startsWith(b[0])) {
                    out.add(w);
                    break;
                }
            }
        }
        return out;
    }

    /** Per-period buckets of the caller's workouts, with sum/avg/max/min of the named fields. */
    private static JsonObject history(Call c, String... fields) {
        long me = l(c.me(), "userId");
        JsonArray list = new JsonArray();
        JsonObject out = new JsonObject();
        Map<String, List<Double>> values = new java.util.HashMap<>();
        for (String[] b : buckets(c.q("startDate"), sportKind(c.qi("type", 2)))) {
            JsonObject v = bucket(b[1], dayWorkouts(me, b[0]));
            list.add(v);
            for (String f : fields) {
                values.computeIfAbsent(f, k -> new ArrayList<>()).add(d(v, f));
            }
        }
        for (String f : fields) {
            List<Double> vs = values.getOrDefault(f, List.of());
            List<Double> active = new ArrayList<>();
            vs.forEach(x -> {
                if (x > 0) {
                    active.add(x);
                }
            });
            out.addProperty(f + "Sum", Math.round(sum(vs)));
            out.addProperty(f + "Avg", Math.round(avg(active)));
            out.addProperty(f + "Max", Math.round(max(vs)));
            out.addProperty(f + "Min", Math.round(min(active)));
        }
        out.add("list", list);
        return out;
    }

    /** A SportsDataVoList entry: the totals of some workouts under a date label. */
    private static JsonObject bucket(String label, List<JsonObject> ws) {
        double km = 0;
        long seconds = 0;
        long steps = 0;
        long energy = 0;
        for (JsonObject w : ws) {
            km += d(w, "distance");
            seconds += l(w, "duration");
            steps += l(w, "steps");
            energy += l(w, "useEnergy");
        }
        int pace = km > 0 ? (int) Math.round(seconds / km) : 0;
        return o("runningDate", label, "runningTimes", ws.size(), "distance", Math.round(km * 100) / 100.0, "duration", seconds,
                "durationMinutes", seconds / 60, "durationTime", hms(seconds), "steps", steps, "useEnergy", energy,
                "avgSpeedSeconds", pace, "avgSpeed", String.format("%d'%02d\"", pace / 60, pace % 60));
    }

    private static String sportKind(int type) {
        return type == 3 ? "month" : type == 4 ? "year" : type == 1 ? "day" : "week";
    }

    /** [match prefix, label] of each period bucket: 7 days from the start, a month's days, a year's months or a day's hours. */
    private static List<String[]> buckets(String start, String kind) {
        LocalDate d;
        try {
            d = LocalDate.parse(day(start));
        } catch (RuntimeException e) {
            d = LocalDate.now();
        }
        List<String[]> out = new ArrayList<>();
        switch (kind) {
            case "day":
                for (int h = 0; h < 24; h++) {
                    String k = d + " " + String.format("%02d", h);
                    out.add(new String[]{k, k + ":00"});
                }
                break;
            case "month":
                for (LocalDate x = d.withDayOfMonth(1); x.getMonth() == d.getMonth(); x = x.plusDays(1)) {
                    out.add(new String[]{x.toString(), x.toString()});
                }
                break;
            case "year":
                for (int m = 1; m <= 12; m++) {
                    String k = d.getYear() + "-" + String.format("%02d", m);
                    out.add(new String[]{k, k});
                }
                break;
            default:
                for (int i = 0; i < 7; i++) {
                    out.add(new String[]{d.plusDays(i).toString(), d.plusDays(i).toString()});
                }
        }
        return out;
    }

    // ================================================================ helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : BackendServer.GSON.toJsonTree(v));
        }
        return j;
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject j, String k) {
        String v = s(j, k);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonObject j, String k) {
        return (long) d(j, k);
    }

    static boolean b(JsonObject j, String k) {
        return "true".equals(s(j, k)) || "1".equals(s(j, k));
    }

    private static String required(JsonObject b, String k) {
        String v = s(b, k);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(500, k + " is required");
        }
        return v.trim();
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (src != null && src.has(k)) {
                out.add(k, src.get(k).deepCopy());
            }
        }
        return out;
    }

    private static JsonObject without(JsonObject src, String... keys) {
        JsonObject out = src.deepCopy();
        for (String k : keys) {
            out.remove(k);
        }
        return out;
    }

    private static JsonArray list(String coll, Predicate<JsonObject> which, Comparator<JsonObject> order, String... hide) {
        List<JsonObject> items = s.where(coll, which);
        if (order != null) {
            items.sort(order);
        }
        JsonArray a = new JsonArray();
        for (JsonObject x : items) {
            a.add(without(x, hide));
        }
        return a;
    }

    private static List<String> values(String coll, String field, Predicate<JsonObject> which) {
        List<String> out = new ArrayList<>();
        for (JsonObject x : s.where(coll, which)) {
            out.add(s(x, field));
        }
        return out;
    }

    private static List<Double> values(List<JsonObject> rows, String field) {
        List<Double> out = new ArrayList<>();
        for (JsonObject x : rows) {
            if (x.has(field) && !x.get(field).isJsonNull()) {
                out.add(d(x, field));
            }
        }
        return out;
    }

    private static double sum(List<Double> v) {
        return v.stream().mapToDouble(Double::doubleValue).sum();
    }

    private static double avg(List<Double> v) {
        return v.isEmpty() ? 0 : sum(v) / v.size();
    }

    private static double max(List<Double> v) {
        return v.stream().mapToDouble(Double::doubleValue).max().orElse(0);
    }

    private static double min(List<Double> v) {
        return v.stream().mapToDouble(Double::doubleValue).min().orElse(0);
    }

    /** Newest first: by the "time"/"publishTime" field, then by id. */
    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        Function<JsonObject, String> when = x -> String.valueOf(s(x, x.has("publishTime") ? "publishTime" : "time"));
        items.sort(Comparator.comparing(when).thenComparingLong(x -> l(x, "id")).reversed());
        return items;
    }

    /** {pageNum, pageSize, total, results} with pageNum counted from 1. */
    static JsonObject page(List<JsonElement> all, int pageNum, int pageSize) {
        pageNum = Math.max(pageNum, 1);
        pageSize = pageSize <= 0 ? 10 : pageSize;
        JsonArray results = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            results.add(all.get(i));
        }
        return o("pageNum", pageNum, "pageSize", pageSize, "total", all.size(), "results", results);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String time(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), java.time.ZoneId.systemDefault()).format(TIME);
    }

    private static String norm(String t) {
        return t == null ? "" : t.trim().replace('/', '-').replace('.', '-');
    }

    /** The "yyyy-MM-dd" part of a date or time text (today when there is none). */
    private static String day(String t) {
        String n = norm(t);
        return n.length() >= 10 ? n.substring(0, 10) : LocalDate.now().toString();
    }

    private static String hms(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private Routes() {
    }
}
