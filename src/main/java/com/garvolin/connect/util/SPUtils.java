/*
 * Stores the user's profile and account values as separate keys in one private SharedPreferences
 * file, with a getter and a setter per key. The constructor opens the file and a single editor.
 * Every setter puts one value through that editor and commits at once, and every getter falls back
 * to a fixed default when the key is absent. clearUserInfo resets the profile by calling most
 * setters in turn and then records a time in the separate app settings through SettingsUtil.
 */
package com.garvolin.connect.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvolin.connect.bean.FallContactBean;
import com.garvolin.library.util.DateUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Sharedpreferences
 */
public class SPUtils {

    /**
     * All user values live in the "garvolin_sp" file. Mode 0 is Context.MODE_PRIVATE.
     */
    protected SharedPreferences userSp;
    protected SharedPreferences.Editor userEditor;

    protected SharedPreferences deviceSp;
    protected SharedPreferences.Editor deviceEditor;

    protected Context context;

    /**
     * With a null context, userSp and userEditor stay null, and every getter and setter then
     * throws NullPointerException.
     */
    public SPUtils(Context context) {
        this.context = context;
        if (context != null) {
            userSp = context.getSharedPreferences("garvolin_sp", Context.MODE_PRIVATE);
            // This one editor is shared by all setters; because each commits right after its put,
            // every write is persisted on its own. commit blocks the calling thread until the file
            // is written, and its result is not checked.
            userEditor = userSp.edit();
        }
    }

    /**
     * Reset users
     */
    public void clearUserInfo() {
        // Makes twenty-two separate commits, so an interruption can leave the profile partly
        // reset. Email, registration time, area code, the health cloud flag and the local MAC are
        // not touched and survive. The fall contact is replaced by a serialized empty
        // FallContactBean rather than removed, so getFallContact still yields an object
        // afterwards.
        setToken("");
        setHeadImg("");
        setUserName("");
        setMobile("");
        setWXOpenId("");
        setWXUnionId("");
        setUserId(0);
        setIsLogin(false);
        setWXAccessToken("");
        setWXRefreshToken("");
        setProvince("");
        setCity("");
        setBrief("");
        setGender(-1);
        setBirthday("");
        setAge(-1);
        setBodyHeight(-1);
        setBodyWeight(-1);
        setHrMax(-1);
        setHrRest(60);//Default 60
        setVo2(35);//Default 35
        setFallContact(new FallContactBean());
        // Record the current time as the token time
        SettingsUtil.save("token_time", DateUtils.timesNew(String.valueOf(System.currentTimeMillis())));
    }

    /**
     * username
     */
    public String getUserName() {
        return userSp.getString("username", "");
    }

    public void setUserName(String userName) {
        userEditor.putString("username", userName);
        userEditor.commit();
    }

    /**
 * Phone number
     */
    public String getMobile() {
        return userSp.getString("mobile", "");
    }

    public void setMobile(String number) {
        userEditor.putString("mobile", number);
        userEditor.commit();
    }

    /**
 * The user portrait
     */
    public String getHeadImg() {
        return userSp.getString("head_img", "");
    }

    public void setHeadImg(String headImg) {
        userEditor.putString("head_img", headImg);
        userEditor.commit();
    }

    /**
     * User id
     */
    public long getUserId() {
        // An absent id reads as 0, the same value clearUserInfo writes.
        return userSp.getLong("user_id", 0);
    }

    public void setUserId(long session) {
        userEditor.putLong("user_id", session);
        userEditor.commit();
    }

    /**
 * email
     */
    public String getEmail() {
        return userSp.getString("email", "");
    }

    public void setEmail(String email) {
        userEditor.putString("email", email);
        userEditor.commit();
    }

    /**
 * Auth token
     */
    public String getToken() {
        return userSp.getString("oauth_token", "");
    }

    public void setToken(String token) {
        userEditor.putString("oauth_token", token);
        userEditor.commit();

    }

    /**
 * Registration time
     */
    public String getRegistime() {
        return userSp.getString("registime", "");
    }

    public void setRegistime(String registime) {
        userEditor.putString("registime", registime);
        userEditor.commit();
    }

    /**
 * Whether the user is logged in
     */
    public Boolean getIsLogin() {
        // Returns a boxed Boolean, but the false default means it is never null.
        return userSp.getBoolean("is_login", false);
    }

    public void setIsLogin(boolean str) {
        userEditor.putBoolean("is_login", str);
        userEditor.commit();
    }

    /**
     * WeChat login data
     */
    public String getWXAccessToken() {
        return userSp.getString("wx_access_token", "");
    }

    public void setWXAccessToken(String token) {
        userEditor.putString("wx_access_token", token);
        userEditor.commit();
    }

    public String getWXOpenId() {
        return userSp.getString("wx_openid", "");
    }

    public void setWXOpenId(String id) {
        userEditor.putString("wx_openid", id);
        userEditor.commit();
    }

    public String getWXRefreshToken() {
        return userSp.getString("wx_refresh_token", "");
    }

    public void setWXRefreshToken(String token) {
        userEditor.putString("wx_refresh_token", token);
        userEditor.commit();
    }

    public String getWXUnionId() {
        return userSp.getString("wx_unionid", "");
    }

    public void setWXUnionId(String id) {
        userEditor.putString("wx_unionid", id);
        userEditor.commit();
    }

    /**
     * Whether the health cloud is enabled
     */
    public Boolean getIsHealthCloud() {
        return userSp.getBoolean("health_cloud", false);
    }

    public void setIsHealthCloud(Boolean flag) {
        // putBoolean takes a primitive, so a null flag fails with NullPointerException when
        // unboxed.
        userEditor.putBoolean("health_cloud", flag);
        userEditor.commit();
    }

    public String getLocalMac() {
        return userSp.getString("local_mac", "");
    }

    public void setLocalMac(String localMac) {
        userEditor.putString("local_mac", localMac);
        userEditor.commit();
    }

    /**
     * Fall detection contact
     */
    public void setFallContact(FallContactBean fallContactBean) {

        // Serializes the whole bean with Gson into one JSON string, so the contact is replaced as
        // a unit, not field by field.
        Gson gson = new Gson();
        String contactBean = gson.toJson(fallContactBean);
        userEditor.putString("fall_contact", contactBean);
        userEditor.commit();
    }

    public FallContactBean getFallContact() {
        String localContactStr = userSp.getString("fall_contact", "");
        Gson gson = new Gson();
        // The TypeToken supplies the target type so Gson rebuilds a FallContactBean from the JSON
        // written by setFallContact.
        return gson.fromJson(localContactStr, new TypeToken<FallContactBean>(){}.getType());
    }

    /**
     * @param code area code
     */
    public void setAreaCode(String code) {
        userEditor.putString("area_code", code);
        userEditor.commit();
    }

    public String getAreaCode() {
        // An unset area code reads as "86", and clearUserInfo does not reset it.
        return userSp.getString("area_code", "86");
    }

    /**
     * User located the province
     */
    public void setProvince(String province) {
        userEditor.putString("located_province", province);
        userEditor.commit();
    }

    public String getProvince() {
        return userSp.getString("located_province", "");
    }

    /**
     * City where the user is located
     */
    public void setCity(String city) {
        userEditor.putString("located_city", city);
        userEditor.commit();
    }

    public String getCity() {
        return userSp.getString("located_city", "");
    }

    /**
 * Profile
     */
    public void setBrief(String brief) {
        userEditor.putString("brief", brief);
        userEditor.commit();
    }

    public String getBrief() {
        return userSp.getString("brief", "");
    }

    /**
 * gender
     */
    public void setGender(float gender) {
        // Each key must be read with the type it was written with; gender goes in with putFloat
        // and out with getFloat, and a getter of another type would throw ClassCastException.
        userEditor.putFloat("gender", gender);
        userEditor.commit();
    }

    // -1 : unknown
    public float getGender() {
        return userSp.getFloat("gender", -1);
    }

    /**
 * birthday
     */
    public void setBirthday(String birthday) {
        userEditor.putString("birthday", birthday);
        userEditor.commit();
    }

    public String getBirthday() {
        return userSp.getString("birthday", "");
    }

    /**
     * height
     */
    public void setBodyHeight(float bodyHeight) {
        userEditor.putFloat("body_height", bodyHeight);
        userEditor.commit();
    }

    public float getBodyHeight() {
        return userSp.getFloat("body_height", -1);// -1: unknow
    }

    /**
 * 体重
     */
    public void setBodyWeight(float bodyWeight) {
        userEditor.putFloat("body_weight", bodyWeight);
        userEditor.commit();
    }

    public float getBodyWeight() {
        return userSp.getFloat("body_weight", -1);// -1: unknow
    }

    /**
     * age
     */
    public float getAge() {
        // Age is a key of its own, not derived from birthday; the two are set independently.
        return userSp.getFloat("age", -1);
    }

    public void setAge(float age) {
        userEditor.putFloat("age", age);
        userEditor.commit();
    }

    /**
     * Maximum heart rate
     */
    public float getHrMax() {
        // Reads -1 when unset, matching the value clearUserInfo writes.
        return userSp.getFloat("hrMax", -1);
    }

    public void setHrMax(float hrMax) {
        userEditor.putFloat("hrMax", hrMax);
        userEditor.commit();
    }

    /**
     * Resting heart rate
     */
    public float getHrRest() {
        // The defaults here (60) and for vo2 (35) equal what clearUserInfo writes, so a cleared
        // key and a never-set key read the same.
        return userSp.getFloat("hrRest", 60);
    }

    public void setHrRest(float hrRest) {
        userEditor.putFloat("hrRest", hrRest);
        userEditor.commit();
    }

    /**
     * The maximum amount of oxygen consumption
     */
    public float getVo2() {
        return userSp.getFloat("vo2", 35);
    }

    public void setVo2(float vo2) {
        userEditor.putFloat("vo2", vo2);
        userEditor.commit();
    }

}
