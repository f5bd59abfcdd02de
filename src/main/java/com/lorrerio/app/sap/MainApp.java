/*
 * Application subclass that builds the app's private preferences and database on start and
 * publishes itself statically, so other classes can reach both through it.
 */
package com.lorrerio.app.sap;

import android.app.Application;
import android.content.SharedPreferences;

import com.lorrerio.app.sap.util.Db;
import com.lorrerio.app.sap.util.DbUtil;

public class MainApp extends Application {
	private static MainApp sInstance;
	private Db database;
	private SharedPreferences pref;
	
	public static MainApp getInstance(){
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		sInstance = this;
        database = DbUtil.create(this);
    }

    public SharedPreferences getPref(){
		return pref;
	}

    /**
     * This only works after onCreate has run; before that getInstance returns null and this line
     * throws.
     */
    public static Db getDatabase(){
		return getInstance().database;

	}
}
