/*
 * Stores InputData records in the pekerjaan_item SQLite table through Room and reads them back as
 * reactive queries. The constructor builds three reusable statements: an insert, a full-row update
 * keyed by id, and a delete by id. add, update and delete each run one of them inside its own
 * transaction on the calling thread. findAll and findByUser bind their arguments once and return
 * Flowables that rerun the SELECT and rebuild the whole list whenever Room reports a change to
 * pekerjaan_item. The insert, the update and both readers list the same 23 columns, from id to
 * vidtambang, so the SQL text, the bind indices and the cursor mapping must change together.
 */
package com.lorrerio.app.sap.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorrerio.app.sap.model.InputData;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PekerjaanItemDao against one RoomDatabase, and all statements below are tied to that
 * database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PekerjaanItemDao_Impl implements PekerjaanItemDao {
  // Shared database handle, used for transactions, statement compilation and change tracking by
  // every method here.
  private final RoomDatabase __db;

  // Compiles its INSERT once and reuses it for each add call.
  private final EntityInsertionAdapter<InputData> __insertionAdapterOfInputData;

  // Reuses one compiled UPDATE for each update call, matching rows by the entity's id.
  private final EntityDeletionOrUpdateAdapter<InputData> __updateAdapterOfInputData;

  // Pooled DELETE statement; each use must acquire it and release it again, as delete does.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only builds the adapters here; no SQL runs until a DAO method is called.
  public PekerjaanItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInputData = new EntityInsertionAdapter<InputData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the table's own key rule supplies the id for
        // a new row, while a nonzero id is stored as given; OR ABORT makes any constraint
        // violation throw out of add instead of being ignored or replacing a row.
        return "INSERT OR ABORT INTO `pekerjaan_item` (`id`,`vtgl`,`viduser`,`vidunit`,`viditem`,`vfisik`,`vkondisi`,`vket`,`vlong`,`vlat`,`filefoto1`,`vtglfoto1`,`filefoto2`,`vtglfoto2`,`filefoto3`,`vtglfoto3`,`filefoto4`,`vtglfoto4`,`filefoto5`,`vtglfoto5`,`updatedAt`,`localTotalFoto`,`vidtambang`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InputData value) {
        // Index 1 matches `id` in the column list, and each later index follows that list in
        // order, so inserting a column means renumbering every bind after it.
        stmt.bindLong(1, value.id);
        // Nullable String fields are bound as SQL NULL rather than passed to bindString, which
        // would reject null; the same pattern repeats for every String column.
        if (value.vtgl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.vtgl);
        }
        if (value.viduser == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.viduser);
        }
        if (value.vidunit == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.vidunit);
        }
        if (value.viditem == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.viditem);
        }
        // vfisik, vkondisi and localTotalFoto are primitives and always bound as integers, so a
        // default 0 is stored as 0, not NULL.
        stmt.bindLong(6, value.vfisik);
        stmt.bindLong(7, value.vkondisi);
        if (value.vket == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.vket);
        }
        if (value.vlong == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.vlong);
        }
        if (value.vlat == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.vlat);
        }
        if (value.filefoto1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.filefoto1);
        }
        if (value.vtglfoto1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.vtglfoto1);
        }
        if (value.filefoto2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.filefoto2);
        }
        if (value.vtglfoto2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.vtglfoto2);
        }
        if (value.filefoto3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.filefoto3);
        }
        if (value.vtglfoto3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.vtglfoto3);
        }
        if (value.filefoto4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.filefoto4);
        }
        if (value.vtglfoto4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.vtglfoto4);
        }
        if (value.filefoto5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.filefoto5);
        }
        if (value.vtglfoto5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.vtglfoto5);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.updatedAt);
        }
        // Position 22 is the only primitive after the photo columns; keep it between updatedAt and
        // vidtambang to match the SQL.
        stmt.bindLong(22, value.localTotalFoto);
        if (value.vidtambang == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.vidtambang);
        }
      }
    };
    this.__updateAdapterOfInputData = new EntityDeletionOrUpdateAdapter<InputData>(__db) {
      @Override
      public String createQuery() {
        // Every column, including id, is rewritten from the entity; the trailing WHERE id = ?
        // selects the row, so a row is found only by the id already stored in it.
        return "UPDATE OR ABORT `pekerjaan_item` SET `id` = ?,`vtgl` = ?,`viduser` = ?,`vidunit` = ?,`viditem` = ?,`vfisik` = ?,`vkondisi` = ?,`vket` = ?,`vlong` = ?,`vlat` = ?,`filefoto1` = ?,`vtglfoto1` = ?,`filefoto2` = ?,`vtglfoto2` = ?,`filefoto3` = ?,`vtglfoto3` = ?,`filefoto4` = ?,`vtglfoto4` = ?,`filefoto5` = ?,`vtglfoto5` = ?,`updatedAt` = ?,`localTotalFoto` = ?,`vidtambang` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InputData value) {
        // Binds 1 to 23 mirror the insert adapter exactly; only the extra WHERE parameter at 24
        // differs.
        stmt.bindLong(1, value.id);
        if (value.vtgl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.vtgl);
        }
        if (value.viduser == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.viduser);
        }
        if (value.vidunit == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.vidunit);
        }
        if (value.viditem == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.viditem);
        }
        stmt.bindLong(6, value.vfisik);
        stmt.bindLong(7, value.vkondisi);
        if (value.vket == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.vket);
        }
        if (value.vlong == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.vlong);
        }
        if (value.vlat == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.vlat);
        }
        if (value.filefoto1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.filefoto1);
        }
        if (value.vtglfoto1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.vtglfoto1);
        }
        if (value.filefoto2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.filefoto2);
        }
        if (value.vtglfoto2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.vtglfoto2);
        }
        if (value.filefoto3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.filefoto3);
        }
        if (value.vtglfoto3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.vtglfoto3);
        }
        if (value.filefoto4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.filefoto4);
        }
        if (value.vtglfoto4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.vtglfoto4);
        }
        if (value.filefoto5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.filefoto5);
        }
        if (value.vtglfoto5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.vtglfoto5);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.updatedAt);
        }
        stmt.bindLong(22, value.localTotalFoto);
        if (value.vidtambang == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.vidtambang);
        }
        // Binding id again for the WHERE clause means SET id writes back the same value, so this
        // update cannot renumber a row; an id with no matching row changes nothing and raises no
        // error.
        stmt.bindLong(24, value.id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by the primary id only; a missing id affects zero rows silently.
        final String _query = "DELETE FROM pekerjaan_item WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts one row; the generated id is not returned to the caller or written back into
  // inputData.
  @Override
  public void add(final InputData inputData) {
    // Rejects the call if a suspending Room transaction is active on this thread, because this
    // blocking call would bypass it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // transaction back.
      __insertionAdapterOfInputData.insert(inputData);
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, committing only if it was marked successful, even when an
      // exception is propagating.
      __db.endTransaction();
    }
  }

  // Writes all fields of inputData over the row with the same id inside one transaction.
  @Override
  public void update(final InputData inputData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here, so callers cannot tell
      // whether any row matched.
      __updateAdapterOfInputData.handle(inputData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with the given id; the int is widened to a long for binding.
  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, so it must be returned by release even when
    // execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Bound before the transaction starts; binding only touches the statement, not the database.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected row count, which is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the same finally block, so the statement goes back to the
      // pool on both success and failure.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Streams the rows whose updatedAt is null, re-emitting the full list after each change to the
  // table.
  @Override
  public Flowable<List<InputData>> findAll() {
    // IS null is used because updatedAt = NULL would never match; rows with any updatedAt value
    // are excluded.
    final String _sql = "SELECT * FROM pekerjaan_item WHERE updatedAt IS null";
    // Zero arguments, so nothing is bound; the pooled query object lives as long as the Flowable's
    // callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction; the table name array tells Room which
    // invalidations should trigger a fresh emission.
    return RxRoom.createFlowable(__db, false, new String[]{"pekerjaan_item"}, new Callable<List<InputData>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<InputData> call() throws Exception {
        // Runs on each emission; the cursor is closed in finally so a mapping failure does not
        // leak it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once per query rather than per row; a missing column
          // throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVtgl = CursorUtil.getColumnIndexOrThrow(_cursor, "vtgl");
          final int _cursorIndexOfViduser = CursorUtil.getColumnIndexOrThrow(_cursor, "viduser");
          final int _cursorIndexOfVidunit = CursorUtil.getColumnIndexOrThrow(_cursor, "vidunit");
          final int _cursorIndexOfViditem = CursorUtil.getColumnIndexOrThrow(_cursor, "viditem");
          final int _cursorIndexOfVfisik = CursorUtil.getColumnIndexOrThrow(_cursor, "vfisik");
          final int _cursorIndexOfVkondisi = CursorUtil.getColumnIndexOrThrow(_cursor, "vkondisi");
          final int _cursorIndexOfVket = CursorUtil.getColumnIndexOrThrow(_cursor, "vket");
          final int _cursorIndexOfVlong = CursorUtil.getColumnIndexOrThrow(_cursor, "vlong");
          final int _cursorIndexOfVlat = CursorUtil.getColumnIndexOrThrow(_cursor, "vlat");
          final int _cursorIndexOfFilefoto1 = CursorUtil.getColumnIndexOrThrow(_cursor, "filefoto1");
          final int _cursorIndexOfVtglfoto1 = CursorUtil.getColumnIndexOrThrow(_cursor, "vtglfoto1");
          final int _cursorIndexOfFilefoto2 = CursorUtil.getColumnIndexOrThrow(_cursor, "filefoto2");
          final int _cursorIndexOfVtglfoto2 = CursorUtil.getColumnIndexOrThrow(_cursor, "vtglfoto2");
          final int _cursorIndexOfFilefoto3 = CursorUtil.getColumnIndexOrThrow(_cursor, "filefoto3");
          final int _cursorIndexOfVtglfoto3 = CursorUtil.getColumnIndexOrThrow(_cursor, "vtglfoto3");
          final int _cursorIndexOfFilefoto4 = CursorUtil.getColumnIndexOrThrow(_cursor, "filefoto4");
          final int _cursorIndexOfVtglfoto4 = CursorUtil.getColumnIndexOrThrow(_cursor, "vtglfoto4");
          final int _cursorIndexOfFilefoto5 = CursorUtil.getColumnIndexOrThrow(_cursor, "filefoto5");
          final int _cursorIndexOfVtglfoto5 = CursorUtil.getColumnIndexOrThrow(_cursor, "vtglfoto5");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLocalTotalFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "localTotalFoto");
          final int _cursorIndexOfVidtambang = CursorUtil.getColumnIndexOrThrow(_cursor, "vidtambang");
          // getCount presizes the list, so a result with no rows gives an empty list, never null.
          final List<InputData> _result = new ArrayList<InputData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InputData _item;
            _item = new InputData();
            // getInt reads a NULL column as 0 on Android cursors, so primitive fields cannot
            // distinguish NULL from 0.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            // getString returns null for NULL columns, so nullable strings round-trip unchanged
            // from the insert and update binds.
            _item.vtgl = _cursor.getString(_cursorIndexOfVtgl);
            _item.viduser = _cursor.getString(_cursorIndexOfViduser);
            _item.vidunit = _cursor.getString(_cursorIndexOfVidunit);
            _item.viditem = _cursor.getString(_cursorIndexOfViditem);
            _item.vfisik = _cursor.getInt(_cursorIndexOfVfisik);
            _item.vkondisi = _cursor.getInt(_cursorIndexOfVkondisi);
            _item.vket = _cursor.getString(_cursorIndexOfVket);
            _item.vlong = _cursor.getString(_cursorIndexOfVlong);
            _item.vlat = _cursor.getString(_cursorIndexOfVlat);
            _item.filefoto1 = _cursor.getString(_cursorIndexOfFilefoto1);
            _item.vtglfoto1 = _cursor.getString(_cursorIndexOfVtglfoto1);
            _item.filefoto2 = _cursor.getString(_cursorIndexOfFilefoto2);
            _item.vtglfoto2 = _cursor.getString(_cursorIndexOfVtglfoto2);
            _item.filefoto3 = _cursor.getString(_cursorIndexOfFilefoto3);
            _item.vtglfoto3 = _cursor.getString(_cursorIndexOfVtglfoto3);
            _item.filefoto4 = _cursor.getString(_cursorIndexOfFilefoto4);
            _item.vtglfoto4 = _cursor.getString(_cursorIndexOfVtglfoto4);
            _item.filefoto5 = _cursor.getString(_cursorIndexOfFilefoto5);
            _item.vtglfoto5 = _cursor.getString(_cursorIndexOfVtglfoto5);
            _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item.localTotalFoto = _cursor.getInt(_cursorIndexOfLocalTotalFoto);
            _item.vidtambang = _cursor.getString(_cursorIndexOfVidtambang);
            _result.add(_item);
          }
          // Each emission is a new list of new InputData objects; earlier emissions are not
          // modified.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object once the callable is garbage collected; until then the
        // same bound statement is reused for every re-query.
        _statement.release();
      }
    });
  }

  // Streams rows matching all five keys; parameter order differs from SQL order, mapping dateKey,
  // itemKey, userKey, unitKey and tambangKey to vtgl, viditem, viduser, vidunit and vidtambang.
  @Override
  public Flowable<List<InputData>> findByUser(final String dateKey, final String itemKey,
      final String userKey, final String unitKey, final String tambangKey) {
    // Uses plain = comparisons, so a null argument binds NULL and that condition is never true:
    // any null key yields an empty list.
    final String _sql = "SELECT * FROM pekerjaan_item WHERE vtgl=? AND viditem=? AND viduser=? AND vidunit =? AND vidtambang =?";
    // 5 reserves exactly five parameter slots, one for each placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Index 1 fills the vtgl placeholder; each later index is set explicitly to follow the SQL
    // order, not the method's parameter order.
    if (dateKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateKey);
    }
    // Slot 2 is viditem, which takes the second method argument, itemKey.
    _argIndex = 2;
    if (itemKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemKey);
    }
    _argIndex = 3;
    if (userKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userKey);
    }
    _argIndex = 4;
    if (unitKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitKey);
    }
    _argIndex = 5;
    // Slot 5 fills the last placeholder, vidtambang; adding a condition means changing the count
    // passed to acquire as well.
    if (tambangKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tambangKey);
    }
    // The arguments are bound once here, so every re-emission repeats the same filter; different
    // keys need a new call.
    return RxRoom.createFlowable(__db, false, new String[]{"pekerjaan_item"}, new Callable<List<InputData>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<InputData> call() throws Exception {
        // Executes the already bound statement on each table change; the mapping below is the same
        // as in findAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVtgl = CursorUtil.getColumnIndexOrThrow(_cursor, "vtgl");
          final int _cursorIndexOfViduser = CursorUtil.getColumnIndexOrThrow(_cursor, "viduser");
          final int _cursorIndexOfVidunit = CursorUtil.getColumnIndexOrThrow(_cursor, "vidunit");
          final int _cursorIndexOfViditem = CursorUtil.getColumnIndexOrThrow(_cursor, "viditem");
          final int _cursorIndexOfVfisik = CursorUtil.getColumnIndexOrThrow(_cursor, "vfisik");
          final int _cursorIndexOfVkondisi = CursorUtil.getColumnIndexOrThrow(_cursor, "vkondisi");
          final int _cursorIndexOfVket = CursorUtil.getColumnIndexOrThrow(_cursor, "vket");
          final int _cursorIndexOfVlong = CursorUtil.getColumnIndexOrThrow(_cursor, "vlong");
          final int _cursorIndexOfVlat = CursorUtil.getColumnIndexOrThrow(_cursor, "vlat");
          final int _cursorIndexOfFilefoto1 = CursorUtil.getColumnIndexOrThrow(_cursor, "filefoto1");
          final int _cursorIndexOfVtglfoto1 = CursorUtil.getColumnIndexOrThrow(_cursor, "vtglfoto1");
          final int _cursorIndexOfFilefoto2 = CursorUtil.getColumnIndexOrThrow(_cursor, "filefoto2");
          final int _cursorIndexOfVtglfoto2 = CursorUtil.getColumnIndexOrThrow(_cursor, "vtglfoto2");
          final int _cursorIndexOfFilefoto3 = CursorUtil.getColumnIndexOrThrow(_cursor, "filefoto3");
          final int _cursorIndexOfVtglfoto3 = CursorUtil.getColumnIndexOrThrow(_cursor, "vtglfoto3");
          final int _cursorIndexOfFilefoto4 = CursorUtil.getColumnIndexOrThrow(_cursor, "filefoto4");
          final int _cursorIndexOfVtglfoto4 = CursorUtil.getColumnIndexOrThrow(_cursor, "vtglfoto4");
          final int _cursorIndexOfFilefoto5 = CursorUtil.getColumnIndexOrThrow(_cursor, "filefoto5");
          final int _cursorIndexOfVtglfoto5 = CursorUtil.getColumnIndexOrThrow(_cursor, "vtglfoto5");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLocalTotalFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "localTotalFoto");
          final int _cursorIndexOfVidtambang = CursorUtil.getColumnIndexOrThrow(_cursor, "vidtambang");
          // With no matching rows, for example when any key is null, this empty list is what the
          // Flowable emits.
          final List<InputData> _result = new ArrayList<InputData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InputData _item;
            _item = new InputData();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.vtgl = _cursor.getString(_cursorIndexOfVtgl);
            _item.viduser = _cursor.getString(_cursorIndexOfViduser);
            _item.vidunit = _cursor.getString(_cursorIndexOfVidunit);
            _item.viditem = _cursor.getString(_cursorIndexOfViditem);
            _item.vfisik = _cursor.getInt(_cursorIndexOfVfisik);
            _item.vkondisi = _cursor.getInt(_cursorIndexOfVkondisi);
            _item.vket = _cursor.getString(_cursorIndexOfVket);
            _item.vlong = _cursor.getString(_cursorIndexOfVlong);
            _item.vlat = _cursor.getString(_cursorIndexOfVlat);
            _item.filefoto1 = _cursor.getString(_cursorIndexOfFilefoto1);
            _item.vtglfoto1 = _cursor.getString(_cursorIndexOfVtglfoto1);
            _item.filefoto2 = _cursor.getString(_cursorIndexOfFilefoto2);
            _item.vtglfoto2 = _cursor.getString(_cursorIndexOfVtglfoto2);
            _item.filefoto3 = _cursor.getString(_cursorIndexOfFilefoto3);
            _item.vtglfoto3 = _cursor.getString(_cursorIndexOfVtglfoto3);
            _item.filefoto4 = _cursor.getString(_cursorIndexOfFilefoto4);
            _item.vtglfoto4 = _cursor.getString(_cursorIndexOfVtglfoto4);
            _item.filefoto5 = _cursor.getString(_cursorIndexOfFilefoto5);
            _item.vtglfoto5 = _cursor.getString(_cursorIndexOfVtglfoto5);
            _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item.localTotalFoto = _cursor.getInt(_cursorIndexOfLocalTotalFoto);
            _item.vidtambang = _cursor.getString(_cursorIndexOfVidtambang);
            _result.add(_item);
          }
          // Returns the rows in the order SQLite produces them, since the query has no ORDER BY.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing only at finalization means the bound arguments stay valid for the whole life
        // of the subscription.
        _statement.release();
      }
    });
  }
}
