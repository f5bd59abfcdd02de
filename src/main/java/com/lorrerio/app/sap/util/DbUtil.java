/*
 * Builds the Room database file named "My Database" and allows queries on the main thread. When no
 * migration covers a version change, it drops and recreates the tables.
 */
package com.lorrerio.app.sap.util;

import android.app.Application;

import androidx.room.Room;

public class DbUtil {

    public static Db create(Application application) {
        return Room.databaseBuilder(application, Db.class, "My Database")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
    }
}
