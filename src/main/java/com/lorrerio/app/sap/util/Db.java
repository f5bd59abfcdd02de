/*
 * Room database declaration over the InputData and ApprovalData entities at schema version 3. Room
 * supplies the concrete class, and callers reach each table through its abstract DAO getter.
 */
package com.lorrerio.app.sap.util;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lorrerio.app.sap.dao.ApprovalDao;
import com.lorrerio.app.sap.dao.PekerjaanItemDao;
import com.lorrerio.app.sap.model.ApprovalData;
import com.lorrerio.app.sap.model.InputData;

@Database(entities = { InputData.class, ApprovalData.class}, version = 3, exportSchema = true)
public abstract class Db extends RoomDatabase {
    public abstract PekerjaanItemDao getPekerjaanItemDao();
    public abstract ApprovalDao getApprovalDao();
}
