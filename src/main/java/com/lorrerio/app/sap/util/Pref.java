/*
 * Stores app state in the SharedPreferences that MainApp exposes. Login data and two tambang
 * records are saved as Gson JSON strings under fixed keys, alongside a logout flag. Every setter
 * commits synchronously, so a read right after sees the new value.
 */
package com.lorrerio.app.sap.util;

import android.content.SharedPreferences;

import com.lorrerio.app.sap.MainApp;
import com.lorrerio.app.sap.model.LoginData;
import com.lorrerio.app.sap.model.TambangData;
import com.google.gson.Gson;

public class Pref {

    /**
     * Uses the key tambang_user, separate from the tambang key below; logout leaves this one in
     * place.
     */
    public static void setTambangUser(TambangData data) {
        Gson gson = new Gson();
        String json = gson.toJson(data, TambangData.class);
        setPref("tambang_user", json);
    }

    public static TambangData getTambangUser() {
        String json = getPref("tambang_user", null);
        if (json == null) return null;
        Gson gson = new Gson();
        return gson.fromJson(json, TambangData.class);
    }

    public static void setTambang(TambangData data) {
        Gson gson = new Gson();
        String json = gson.toJson(data, TambangData.class);
        setPref("tambang", json);
    }

    public static TambangData getTambang() {
        String json = getPref("tambang", null);
        if (json == null) return null;
        Gson gson = new Gson();
        return gson.fromJson(json, TambangData.class);
    }

    public static void logout() {
        resetLoginData();
        // Gson turns a null object into the text "null", so this stores "null" rather than
        // removing the key. getTambang still returns null, because fromJson of "null" yields null.
        setTambang(null);
        // No method in this class sets this flag back to false.
        setPref("logout", true);
    }

    public static boolean fromLogout() {
        return getPref("logout", false);
    }

    public static void resetLoginData() {
        // The null literal selects the String overload, the only one with a reference parameter.
        // putString with null removes the key, so getLoginData falls back to its null default.
        setPref("sap_login", null);
    }

    public static void setLoginData(LoginData data) {
        Gson gson = new Gson();
        String json = gson.toJson(data, LoginData.class);
        setPref("sap_login", json);
    }

    public static LoginData getLoginData() {
        String json = getPref("sap_login", null);
        if (json == null) return null;

        Gson gson = new Gson();
        return gson.fromJson(json, LoginData.class);
    }

    /**
     * Overloads are chosen by the default's type: getPref(k, 0) reads an int, while getPref(k, 0L)
     * reads a long. Reading a key stored as another type throws ClassCastException.
     */
    public static long getPref(String key, long defaultVal) {
        return MainApp.getInstance().getPref().getLong(key, defaultVal);
    }

    public static int getPref(String key, int defaultVal) {
        return MainApp.getInstance().getPref().getInt(key, defaultVal);
    }

    public static String getPref(String key, String defaultVal) {
        return MainApp.getInstance().getPref().getString(key, defaultVal);
    }

    public static boolean getPref(String key, boolean defaultVal) {
        return MainApp.getInstance().getPref().getBoolean(key, defaultVal);
    }

    public static float getPref(String key, float defaultVal) {
        return MainApp.getInstance().getPref().getFloat(key, defaultVal);
    }

    public static void setPref(String key, String val) {
        // commit writes to disk on the calling thread before returning, and its success flag is
        // ignored.
        SharedPreferences.Editor editor = MainApp.getInstance().getPref().edit();
        editor.putString(key, val);
        editor.commit();
    }

    public static void setPref(String key, long val) {
        SharedPreferences.Editor editor = MainApp.getInstance().getPref().edit();
        editor.putLong(key, val);
        editor.commit();
    }

    public static void setPref(String key, float val) {
        SharedPreferences.Editor editor = MainApp.getInstance().getPref().edit();
        editor.putFloat(key, val);
        editor.commit();
    }

    public static void setPref(String key, int val) {
        SharedPreferences.Editor editor = MainApp.getInstance().getPref().edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public static void setPref(String key, boolean val) {
        SharedPreferences.Editor editor = MainApp.getInstance().getPref().edit();
        editor.putBoolean(key, val);
        editor.commit();
    }
}
