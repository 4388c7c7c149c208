/*
 * Process-wide key-value store for user and app settings, backed by the application's default
 * SharedPreferences. getInstance lazily creates one SpUtils, and every method reads or writes its
 * mPreferences. Each typed put opens an editor and calls apply, which updates memory at once and
 * writes to disk in the background. Named getters and setters wrap fixed keys with their own
 * defaults, and clearUserInfo drops the login-related subset of those keys.
 */
package com.draritia.ai.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.draritia.ai.activity.WriteApp;

import java.util.Set;

/**
 * Shared preference used to store basic data.
 */
public class SpUtils {

    /**
     * Built from the application object that WriteApp returns, so every screen works with the same
     * preferences file.
     */
    private SharedPreferences mPreferences;
    private static SpUtils sInstance;

    private SpUtils() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(WriteApp.getApplication());
    }

    /**
     * The instance is created on the first call, so WriteApp.getApplication() must already return
     * the application by then; later calls return the same object.
     */
    public static final SpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SpUtils();
        }
        return sInstance;
    }

    /**
     * The listener is told about keys changed through the put and remove methods here, because
     * they all edit this same preferences object.
     */
    public void registerOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    // put operation
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 设置我的url
     */
    public void putUserUrl(String url) {
        putString("mySelfIconUrl", url);
    }

    public void putPhone(String phone){
        putString("phone", phone);
    }

    public void putConstellation(int con){
        putInt("constellation", con);
    }

    /**
     * Stores false under "isShowPop". isCanShowPop defaults to true, so the pop keeps showing
     * until this has been called once.
     */
    public void putPopFlag(){
        putBoolean("isShowPop", false);
    }


    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        // Each remove applies its own edit, fourteen in all. Keys such as "phone",
        // "mySelfIconUrl", "constellation", "pushMsg" and "userId" are kept.
        remove("token");
        remove("identification");
        remove("visitorId");
        remove("mode");
        remove("vipType");
        remove("isSelected");
        remove("limitCount");
        remove("avatarUrl");
        remove("isSwitchOn");
        remove("nickName");
        remove("codeUrl");
        remove("isCanShowRedCircle");
        remove("inviteTimes");
        remove("sex");
    }


    public void setInviteTimes(int times) {
        putInt("inviteTimes", times);
    }


    public int getInviteTimes() {
        // Goes through getInstance(), which is this same object once it has been created; returns
        // 0 when the key is absent.
        return getInstance().getInt("inviteTimes", 0);
    }

    public void setCanShowRedCircle(boolean isCanShow) {
        putBoolean("isCanShowRedCircle", isCanShow);
    }

    public boolean isCanShowRedCircle() {
        return getInstance().getBoolean("isCanShowRedCircle", false);
    }

    public void clearPushMsg() {
        remove("pushMsg");
    }

    public boolean isCanShowPop(){
        return getInstance().getBoolean("isShowPop", true);
    }
    /**
     * 获取用户的url
     */
    public String getUserUrl() {
        // Reads "mySelfIconUrl", a key separate from "avatarUrl", and returns null until
        // putUserUrl has stored a value.
        return getInstance().getString("mySelfIconUrl", null);
    }

    public String getNickName() {
        return getInstance().getString("nickName", null);
    }

    public int getConstellation(){
        return getInstance().getInt("constellation", 0);
    }

    public String getAvatarUrl() {

        return getInstance().getString("avatarUrl", null);
    }
    public void setAvatarUrl(String url){
        putString("avatarUrl", url);
    }

    public String getCodeUrl(){
        return getInstance().getString("codeUrl",null);
    }
    public void setCodeUrl(String url){
        putString("codeUrl", url);
    }

    public void setNickName(String nickName) {
        putString("nickName", nickName);
    }


    public String getPushMsg() {
        return getInstance().getString("pushMsg", null);
    }

    public void setPushMsg(String str) {
        putString("pushMsg", str);
    }

    public String getIdentification() {
        return getInstance().getString("identification", null);
    }

    public void setIdentification(String identification) {
        putString("identification", identification);
    }


    public int getMode() {
        // Defaults to 1, not 0, when no mode is stored; this is also the value seen after
        // clearUserInfo removes the key.
        return getInstance().getInt("mode", 1);
    }

    public void setMode(int mode) {
        putInt("mode", mode);
    }

    public long getLastTime() {
        // The last time is kept under "visiterId", a different key from the "visitorId" used by
        // getVisitorId, so clearUserInfo leaves it in place; 0 means it was never set.
        return getInstance().getLong("visiterId", 0);
    }

    public void setLastTime(long lastTime) {
        putLong("visiterId", lastTime);
    }


    public boolean isSelected(){
        return getInstance().getBoolean("isSelected", false);
    }

    public  void setSelected(boolean can){
        putBoolean("isSelected", can);
    }


    public boolean isSwitchOn(){
        return getInstance().getBoolean("isSwitchOn", false);
    }

    public void setSwitchOn(boolean can){
        putBoolean("isSwitchOn", can);
    }

    public int getVipType(){
        return getInstance().getInt("vipType", 0);
    }

    public void setVipType(int type){
        putInt("vipType", type);
    }

    public int getLimitCount(){
        return getInstance().getInt("limitCount", 0);
    }
    public void setLimitCount(int count){
        putInt("limitCount", count);
    }

    public String getToken(){
        return getInstance().getString("token", null);
    }

    public void setToken(String token){putString("token", token);}

    public String getVisitorId() { return getInstance().getString("visitorId", null); }

    public void setVisitorId(String visitorId) { putString("visitorId", visitorId); }

    /**
     * Returns null when absent. The keys "userId", "tokenCreateTime" and "jti" are read here, but
     * clearUserInfo does not remove them.
     */
    public String getUserId() {
        return getInstance().getString("userId", null);
    }

    public String getTokenCreateTime() {
        return getInstance().getString("tokenCreateTime", null);
    }

    public String getJti() {
        return getInstance().getString("jti", null);
    }

    public String getPhone() {
        return getInstance().getString("phone", null);
    }

    public int getSex(){ return getInstance().getInt("sex", 0); }
    public void setSex(int sex){putInt("sex", sex);}

    /**
     * Defaults to 1 when "isNew" has never been stored.
     */
    public int getIsNew(){return getInstance().getInt("isNew", 1);}


    public void putSetSting(String key, Set<String> values) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putStringSet(key, values);
        editor.apply();
    }

    /**
     * Removes a single key through apply; removing a key that is absent leaves the store as it
     * was.
     */
    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    /**
     * Wipes every key in the default preferences, not only the user-info subset that clearUserInfo
     * removes.
     */
    public void clear() {
        mPreferences.edit().clear().apply();
    }

    // get operation
    public String getString(String key, String def) {
        return mPreferences.getString(key, def);
    }

    public float getFloat(String key, float def) {
        return mPreferences.getFloat(key, def);
    }

    /**
     * Like the other typed getters, this throws ClassCastException if the key holds a value of
     * another type, for example a long read as an int.
     */
    public int getInt(String key, int def) {
        return mPreferences.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return mPreferences.getLong(key, def);
    }

    /**
     * Returns the stored set, or the passed default when the key is absent. Under the
     * SharedPreferences contract the returned set must not be modified, so copy it before changing
     * it.
     */
    public Set<String> getSet(String key, Set<String> values) {
        return mPreferences.getStringSet(key, values);
    }

    public boolean getBoolean(String key, boolean def) {
        return mPreferences.getBoolean(key, def);
    }


}
