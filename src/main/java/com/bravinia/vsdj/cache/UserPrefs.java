/*
 * Process-wide singleton over the private SharedPreferences file "configs". It stores the login
 * session, a cloud token, a guide-shown flag and a saved game order list. saveUser writes a whole
 * user at once, the getters read single keys with defaults of null, "0" or false, and logout
 * clears only some of the keys.
 */
package com.bravinia.vsdj.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravinia.vsdj.EsportsApplication;
import com.bravinia.vsdj.data.entities.UserDetailsEntity;

import java.lang.reflect.Type;
import java.util.List;

public class UserPrefs {

    /**
     * Volatile with double-checked locking in getInstance, so only one instance is built even when
     * threads race on the first call.
     */
    private static volatile UserPrefs instance;
    private SharedPreferences prefs;

    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs();
                }
            }
        }
        return instance;
    }

    private UserPrefs() {
        prefs = EsportsApplication.application.getSharedPreferences("configs", Context.MODE_PRIVATE);
    }

    /**
     * getUserinfo must not return null or this throws; VIP is written only when member info
     * exists, otherwise the earlier value stays.
     */
    public void saveUser(UserDetailsEntity entity) {
        UserDetailsEntity.UserinfoBean user = entity.getUserinfo();
        UserDetailsEntity.MemberInfoBean vip = entity.getMember_info();
        SharedPreferences.Editor editor = prefs.edit();
        if(vip!=null){
            editor.putString("USER_VIP", vip.getAssociator_type());
        }
        // "1".equals tolerates a null user type; any other type, e.g. "2", stores false. apply
        // updates memory at once and writes to disk in the background.
        editor.putString("USER_TOKEN", user.getToken())
                .putString("USER_MOBILE_NUMBER", user.getMobile())
                .putString("USER_UID",user.getUser_id())
                .putString("USER_AVATAR",user.getAvatar())
                .putString("USER_NICKNAME",user.getNickname())
                .putString("USER_LEVEL",user.getLevel())
                .putBoolean("MOBILE_LOGIN_TYPE","1".equals(user.getUser_type()))
                .apply();
    }

    public void saveCloudToken(String token) {
        prefs.edit().putString("CLOUD_TOKEN", token).apply();
    }

    public void setGuideShown() {
        prefs.edit().putBoolean("GUIDE", true).apply();
    }

    public String getToken() {
        return prefs.getString("USER_TOKEN",null);
    }

    public String getUserId() {
        return prefs.getString("USER_UID",null);
    }

    public String getAvatar() {
        return prefs.getString("USER_AVATAR",null);
    }

    public String getNickname() {
        return prefs.getString("USER_NICKNAME",null);
    }

    public String getLevel() {
        return prefs.getString("USER_LEVEL",null);
    }
    /**
     * 获取vip信息，默认 "0"
     */
    public String getVip()  {
        return prefs.getString("USER_VIP","0");
    }

    public String getCloudToken() {
        return prefs.getString("CLOUD_TOKEN", null);
    }

    public boolean isGuideShown() {
        return prefs.getBoolean("GUIDE", false);
    }

    /**
     * An empty-string token counts as logged out, the same as a missing one.
     */
    public boolean isLoggedIn() {
        String token = prefs.getString("USER_TOKEN",null);
        return !TextUtils.isEmpty(token);
    }
    public boolean isMobileLogin() {
        return prefs.getBoolean("MOBILE_LOGIN_TYPE",false);
    }

    /**
     * Putting null removes the key. Avatar, nickname, mobile-login flag and cloud token survive
     * logout, and VIP goes back to the "0" default that getVip uses.
     */
    public void logout() {
        prefs.edit().putString("USER_TOKEN", null)
                .putString("USER_MOBILE_NUMBER", null)
                .putString("USER_UID",null)
                .putString("USER_LEVEL",null)
                .putString("USER_VIP","0")
                .apply();
    }


    public void saveGameSort(List<Integer> list){
        // Stored as a JSON array, e.g. [3,1,2].
        prefs.edit().putString("GAME_SORT", new Gson().toJson(list)).apply();
    }

    public List<Integer> getGameSort(){
        String json = prefs.getString("GAME_SORT", "");
        Type type = new TypeToken<List<Integer>>() {}.getType();
        // With nothing saved the string is empty, for which Gson returns null, so callers get null
        // rather than an empty list.
        return new Gson().fromJson(json, type);
    }
}
