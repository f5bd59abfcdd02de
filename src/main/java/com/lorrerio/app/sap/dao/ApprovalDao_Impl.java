/*
 * Stores approval records in the approval table through Room. Every write runs inside its own
 * transaction, which ends in a finally block. setTransactionSuccessful is reached only when the
 * statement does not throw, so a failed write is rolled back. The insert and update adapters and
 * the shared delete statement are created once in the constructor and reused on every call.
 * findAll returns a Flowable that runs the SELECT again whenever Room reports a change to the
 * approval table.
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

import com.lorrerio.app.sap.model.ApprovalData;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ApprovalDao_Impl implements ApprovalDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ApprovalData> __insertionAdapterOfApprovalData;

  private final EntityDeletionOrUpdateAdapter<ApprovalData> __updateAdapterOfApprovalData;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ApprovalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApprovalData = new EntityInsertionAdapter<ApprovalData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new row id. An id of 5 is stored
        // as 5, and the insert aborts if row 5 already exists.
        return "INSERT OR ABORT INTO `approval` (`id`,`idpengawasan`,`ket`,`iduser`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApprovalData value) {
        stmt.bindLong(1, value.id);
        if (value.idpengawasan == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.idpengawasan);
        }
        if (value.ket == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ket);
        }
        if (value.iduser == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.iduser);
        }
      }
    };
    this.__updateAdapterOfApprovalData = new EntityDeletionOrUpdateAdapter<ApprovalData>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on its current id, and every column, id included, is rewritten from
        // the object.
        return "UPDATE OR ABORT `approval` SET `id` = ?,`idpengawasan` = ?,`ket` = ?,`iduser` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApprovalData value) {
        stmt.bindLong(1, value.id);
        if (value.idpengawasan == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.idpengawasan);
        }
        if (value.ket == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ket);
        }
        if (value.iduser == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.iduser);
        }
        // The WHERE id is bound to the same value as the SET id, so an update never moves a row to
        // another id.
        stmt.bindLong(5, value.id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM approval WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void add(final ApprovalData data) {
    // Room throws here when called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfApprovalData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ApprovalData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfApprovalData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int idDelete) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken from Room's pool and given back in finally, even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idDelete);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ApprovalData>> findAll() {
    final String _sql = "SELECT * FROM approval";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the "approval" table only; a write to another table does not trigger a new query.
    return RxRoom.createFlowable(__db, false, new String[]{"approval"}, new Callable<List<ApprovalData>>() {
      @Override
      public List<ApprovalData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdpengawasan = CursorUtil.getColumnIndexOrThrow(_cursor, "idpengawasan");
          final int _cursorIndexOfKet = CursorUtil.getColumnIndexOrThrow(_cursor, "ket");
          final int _cursorIndexOfIduser = CursorUtil.getColumnIndexOrThrow(_cursor, "iduser");
          // getCount sizes the list up front; an empty table gives an empty list, never null.
          final List<ApprovalData> _result = new ArrayList<ApprovalData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ApprovalData _item;
            _item = new ApprovalData();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.idpengawasan = _cursor.getString(_cursorIndexOfIdpengawasan);
            _item.ket = _cursor.getString(_cursorIndexOfKet);
            _item.iduser = _cursor.getString(_cursorIndexOfIduser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is garbage-collected, so it stays
      // held for as long as the Flowable is in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
