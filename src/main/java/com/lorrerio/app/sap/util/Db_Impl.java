/*
 * Concrete Room database behind Db. It supplies the SQLite open helper that creates, validates and
 * drops the pekerjaan_item and approval tables, an invalidation tracker over those two tables, a
 * bulk clear, and lazily built DAOs. On open, RoomOpenHelper compares the stored version and
 * identity hash with the values passed here. It calls createAllTables for a new file,
 * dropAllTables then createAllTables for a destructive migration, and onValidateSchema to check
 * the live columns.
 */
package com.lorrerio.app.sap.util;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorrerio.app.sap.dao.ApprovalDao;
import com.lorrerio.app.sap.dao.ApprovalDao_Impl;
import com.lorrerio.app.sap.dao.PekerjaanItemDao;
import com.lorrerio.app.sap.dao.PekerjaanItemDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class Db_Impl extends Db {
  /**
   * Cached DAO, null until the first getPekerjaanItemDao call. It is volatile so the getter's
   * unlocked read sees a fully constructed object published by another thread.
   */
  private volatile PekerjaanItemDao _pekerjaanItemDao;

  private volatile ApprovalDao _approvalDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) carries the schema version that RoomOpenHelper compares with the database's
    // stored user version. The two strings after the delegate are this schema's identity hash and
    // a legacy hash. They are checked against the row in room_master_table, so a schema change
    // without a version bump is caught.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags must match the expectations built in
        // onValidateSchema exactly, or validation rejects the table. Besides id, only vfisik,
        // vkondisi and localTotalFoto are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pekerjaan_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vtgl` TEXT, `viduser` TEXT, `vidunit` TEXT, `viditem` TEXT, `vfisik` INTEGER NOT NULL, `vkondisi` INTEGER NOT NULL, `vket` TEXT, `vlong` TEXT, `vlat` TEXT, `filefoto1` TEXT, `vtglfoto1` TEXT, `filefoto2` TEXT, `vtglfoto2` TEXT, `filefoto3` TEXT, `vtglfoto3` TEXT, `filefoto4` TEXT, `vtglfoto4` TEXT, `filefoto5` TEXT, `vtglfoto5` TEXT, `updatedAt` TEXT, `localTotalFoto` INTEGER NOT NULL, `vidtambang` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `approval` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idpengawasan` TEXT, `ket` TEXT, `iduser` TEXT)");
        // room_master_table keeps a single row with id 42. INSERT OR REPLACE rewrites that row, so
        // recreating the tables still leaves exactly one stored identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38ce08228dc54f8b3d93fc80c480629a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped. room_master_table stays, and its row is replaced
        // when createAllTables runs afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `pekerjaan_item`");
        _db.execSQL("DROP TABLE IF EXISTS `approval`");
        // mCallbacks holds the callbacks added on the Room builder and is null when none were
        // added, hence the check before each loop. Each callback is told the tables were dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so the invalidation tracker and the user onOpen callbacks, both
        // run just after, can query through this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any full-text-search sync triggers before migrations run. Neither table here is an
        // FTS table, so with this schema there are none to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table and compares it with TableInfo.read of the live
        // table. The first mismatch returns a failed result listing both layouts, which
        // RoomOpenHelper treats as an error. Each Column is (name, type, notNull, primary-key
        // position, default, origin): id sits at key position 1 and every other column at 0. The
        // capacity 23 equals the 23 columns put below.
        final HashMap<String, TableInfo.Column> _columnsPekerjaanItem = new HashMap<String, TableInfo.Column>(23);
        _columnsPekerjaanItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("vtgl", new TableInfo.Column("vtgl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("viduser", new TableInfo.Column("viduser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("vidunit", new TableInfo.Column("vidunit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("viditem", new TableInfo.Column("viditem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("vfisik", new TableInfo.Column("vfisik", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("vkondisi", new TableInfo.Column("vkondisi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("vket", new TableInfo.Column("vket", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("vlong", new TableInfo.Column("vlong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("vlat", new TableInfo.Column("vlat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("filefoto1", new TableInfo.Column("filefoto1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("vtglfoto1", new TableInfo.Column("vtglfoto1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("filefoto2", new TableInfo.Column("filefoto2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("vtglfoto2", new TableInfo.Column("vtglfoto2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("filefoto3", new TableInfo.Column("filefoto3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("vtglfoto3", new TableInfo.Column("vtglfoto3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("filefoto4", new TableInfo.Column("filefoto4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("vtglfoto4", new TableInfo.Column("vtglfoto4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("filefoto5", new TableInfo.Column("filefoto5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("vtglfoto5", new TableInfo.Column("vtglfoto5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("localTotalFoto", new TableInfo.Column("localTotalFoto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPekerjaanItem.put("vidtambang", new TableInfo.Column("vidtambang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPekerjaanItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPekerjaanItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPekerjaanItem = new TableInfo("pekerjaan_item", _columnsPekerjaanItem, _foreignKeysPekerjaanItem, _indicesPekerjaanItem);
        final TableInfo _existingPekerjaanItem = TableInfo.read(_db, "pekerjaan_item");
        // A difference in any column's name, type, nullability or key position lands here. For
        // example, a live vfisik that allows null fails against the expected notNull true.
        if (! _infoPekerjaanItem.equals(_existingPekerjaanItem)) {
          return new RoomOpenHelper.ValidationResult(false, "pekerjaan_item(com.lorrerio.app.sap.model.InputData).\n"
                  + " Expected:\n" + _infoPekerjaanItem + "\n"
                  + " Found:\n" + _existingPekerjaanItem);
        }
        // Same check for approval, whose 4 columns match the map capacity.
        final HashMap<String, TableInfo.Column> _columnsApproval = new HashMap<String, TableInfo.Column>(4);
        _columnsApproval.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApproval.put("idpengawasan", new TableInfo.Column("idpengawasan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApproval.put("ket", new TableInfo.Column("ket", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApproval.put("iduser", new TableInfo.Column("iduser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApproval = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApproval = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApproval = new TableInfo("approval", _columnsApproval, _foreignKeysApproval, _indicesApproval);
        final TableInfo _existingApproval = TableInfo.read(_db, "approval");
        if (! _infoApproval.equals(_existingApproval)) {
          return new RoomOpenHelper.ValidationResult(false, "approval(com.lorrerio.app.sap.model.ApprovalData).\n"
                  + " Expected:\n" + _infoApproval + "\n"
                  + " Found:\n" + _existingApproval);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "38ce08228dc54f8b3d93fc80c480629a", "1a48fac900f15e9339370a1f41a0a4e1");
    // Wraps the Room callback in a SupportSQLite configuration that names the builder's file. The
    // configured factory then opens that file and routes create, upgrade and open events through
    // RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty. The tracker watches only the
    // two named tables and notifies observers after writes that touch them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pekerjaan_item","approval");
  }

  @Override
  public void clearAllTables() {
    // Room rejects main-thread calls here unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if either fails, neither table ends up emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pekerjaan_item`");
      _db.execSQL("DELETE FROM `approval`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded. endTransaction commits only if the transaction
      // was marked successful. A full WAL checkpoint then copies logged pages into the main file,
      // and VACUUM shrinks it. VACUUM cannot run inside a transaction, so it is skipped while the
      // caller still holds an outer one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PekerjaanItemDao getPekerjaanItemDao() {
    // Double-checked locking: the unlocked read serves every call after the first. The second null
    // check inside synchronized stops two threads that both missed from building two DAOs.
    if (_pekerjaanItemDao != null) {
      return _pekerjaanItemDao;
    } else {
      synchronized(this) {
        if(_pekerjaanItemDao == null) {
          _pekerjaanItemDao = new PekerjaanItemDao_Impl(this);
        }
        return _pekerjaanItemDao;
      }
    }
  }

  @Override
  public ApprovalDao getApprovalDao() {
    // Same once-only construction, locking on this database instance, as getPekerjaanItemDao.
    if (_approvalDao != null) {
      return _approvalDao;
    } else {
      synchronized(this) {
        if(_approvalDao == null) {
          _approvalDao = new ApprovalDao_Impl(this);
        }
        return _approvalDao;
      }
    }
  }
}
