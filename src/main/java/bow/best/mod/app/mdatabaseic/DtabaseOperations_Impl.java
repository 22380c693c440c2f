/*
 * Implements the DtabaseOperations data-access interface for the ModItemEntity table, on top of
 * the RoomDatabase passed to the constructor. The constructor builds three statement adapters for
 * insert, delete and update, and each maps entity fields to numbered SQL parameters. addToDb,
 * takeAwayFromDb and updateInDb each run one adapter inside a transaction of their own. queryAll
 * and queryById read rows through a cursor and rebuild entities field by field, converting the
 * nullable favourite flag between Boolean and INTEGER 1/0. Every method asserts that it is not
 * inside a suspending transaction before touching the database, and each cursor and pooled query
 * is released in a finally block.
 */
package bow.best.mod.app.mdatabaseic;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * ModEntetiesDB_Impl.modDao creates one instance per database object and hands that same instance
 * to every caller, so the only state here is the database and the three adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DtabaseOperations_Impl implements DtabaseOperations {

  // The database that every statement and transaction in this class runs against; the adapters
  // compile their statements through it and the queries open their cursors on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ModItemEntity> __insertionAdapterOfModItemEntity;
  // Delete and update share the EntityDeletionOrUpdateAdapter type, but each is a separate
  // instance with its own SQL and binding.
  private final EntityDeletionOrUpdateAdapter<ModItemEntity> __deletionAdapterOfModItemEntity;
  private final EntityDeletionOrUpdateAdapter<ModItemEntity> __updateAdapterOfModItemEntity;

  public DtabaseOperations_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModItemEntity = new EntityInsertionAdapter<ModItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE, as the DAO declares: inserting a databaseIndex that already exists replaces
        // that row.
        return "INSERT OR REPLACE INTO `ModItemEntity` (`databaseIndex`,`modItemName`,`modItemDescription`,`mdItemavoriteFlag`,`modItemImageSource`,`modItemFilePath`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ModItemEntity value) {
        // Parameter 1 is the primary key, held as a primitive long, so unlike the nullable text
        // columns it needs no null check.
        stmt.bindLong(1, value.getDatabaseIndex());
        if (value.getModItemName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModItemName());
        }
        if (value.getModItemDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModItemDescription());
        }
        final Integer _tmp;
        // Maps the nullable Boolean to an SQLite INTEGER: true binds 1 and false binds 0, while
        // null binds SQL NULL so that an unset flag stays distinguishable from false.
        _tmp = value.getMdItemavoriteFlag() == null ? null : (value.getMdItemavoriteFlag() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getModItemImageSource() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModItemImageSource());
        }
        if (value.getModItemFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModItemFilePath());
        }
      }
    };
    this.__deletionAdapterOfModItemEntity = new EntityDeletionOrUpdateAdapter<ModItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key identifies the row, so the other fields of the passed entity are
        // ignored, and a key with no matching row deletes nothing.
        return "DELETE FROM `ModItemEntity` WHERE `databaseIndex` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ModItemEntity value) {
        stmt.bindLong(1, value.getDatabaseIndex());
      }
    };
    this.__updateAdapterOfModItemEntity = new EntityDeletionOrUpdateAdapter<ModItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 and 7 both come from getDatabaseIndex, so the SET writes the key back to
        // its own value and the WHERE selects the row; an entity whose key has no row changes
        // nothing.
        return "UPDATE OR ABORT `ModItemEntity` SET `databaseIndex` = ?,`modItemName` = ?,`modItemDescription` = ?,`mdItemavoriteFlag` = ?,`modItemImageSource` = ?,`modItemFilePath` = ? WHERE `databaseIndex` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ModItemEntity value) {
        stmt.bindLong(1, value.getDatabaseIndex());
        if (value.getModItemName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModItemName());
        }
        if (value.getModItemDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModItemDescription());
        }
        final Integer _tmp;
        _tmp = value.getMdItemavoriteFlag() == null ? null : (value.getMdItemavoriteFlag() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getModItemImageSource() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModItemImageSource());
        }
        if (value.getModItemFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModItemFilePath());
        }
        // This binds the WHERE parameter, which comes after the six SET values because parameter
        // positions follow the order of the ? marks in the SQL.
        stmt.bindLong(7, value.getDatabaseIndex());
      }
    };
  }

  @Override
  public void addToDb(final ModItemEntity modItem) {
    // Room's check that throws when this blocking call is made inside a coroutine-suspending
    // transaction on the current thread.
    __db.assertNotSuspendingTransaction();
    // Each write opens its own transaction. If the adapter throws, setTransactionSuccessful is
    // skipped, and endTransaction in the finally block then rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfModItemEntity.insert(modItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void takeAwayFromDb(final ModItemEntity modItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key and runs the DELETE. The affected-row count it returns is discarded,
      // so deleting an absent row passes silently.
      __deletionAdapterOfModItemEntity.handle(modItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInDb(final ModItemEntity modItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the row count from handle is dropped, so callers cannot tell whether a
      // matching row existed.
      __updateAdapterOfModItemEntity.handle(modItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ModItemEntity> queryAll() {
    // Rows come back in ascending key order, and an empty table yields an empty list rather than
    // null.
    final String _sql = "SELECT * FROM moditementity ORDER BY databaseIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory first, and null means that no
    // cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfDatabaseIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseIndex");
      final int _cursorIndexOfModItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "modItemName");
      final int _cursorIndexOfModItemDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "modItemDescription");
      final int _cursorIndexOfMdItemavoriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mdItemavoriteFlag");
      final int _cursorIndexOfModItemImageSource = CursorUtil.getColumnIndexOrThrow(_cursor, "modItemImageSource");
      final int _cursorIndexOfModItemFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "modItemFilePath");
      // The list is sized from the row count so that it need not grow while being filled.
      final List<ModItemEntity> _result = new ArrayList<ModItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ModItemEntity _item;
        _item = new ModItemEntity();
        final long _tmpDatabaseIndex;
        _tmpDatabaseIndex = _cursor.getLong(_cursorIndexOfDatabaseIndex);
        _item.setDatabaseIndex(_tmpDatabaseIndex);
        final String _tmpModItemName;
        _tmpModItemName = _cursor.getString(_cursorIndexOfModItemName);
        _item.setModItemName(_tmpModItemName);
        final String _tmpModItemDescription;
        _tmpModItemDescription = _cursor.getString(_cursorIndexOfModItemDescription);
        _item.setModItemDescription(_tmpModItemDescription);
        final Integer _tmpMdItemavoriteFlag;
        // isNull is checked first because getInt would turn SQL NULL into 0 and lose the
        // difference between an unset flag and false.
        if (_cursor.isNull(_cursorIndexOfMdItemavoriteFlag)) {
          _tmpMdItemavoriteFlag = null;
        } else {
          _tmpMdItemavoriteFlag = _cursor.getInt(_cursorIndexOfMdItemavoriteFlag);
        }
        final Boolean _tmpMdItemavoriteFlag_1;
        // Any non-zero stored value reads as true; for example, 1 gives true, 0 gives false and
        // NULL gives null.
        _tmpMdItemavoriteFlag_1 = _tmpMdItemavoriteFlag == null ? null : _tmpMdItemavoriteFlag != 0;
        _item.setMdItemavoriteFlag(_tmpMdItemavoriteFlag_1);
        final String _tmpModItemImageSource;
        _tmpModItemImageSource = _cursor.getString(_cursorIndexOfModItemImageSource);
        _item.setModItemImageSource(_tmpModItemImageSource);
        final String _tmpModItemFilePath;
        _tmpModItemFilePath = _cursor.getString(_cursorIndexOfModItemFilePath);
        _item.setModItemFilePath(_tmpModItemFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled RoomSQLiteQuery are released even if mapping throws, which
      // returns the statement to Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ModItemEntity queryById(final long mdId) {
    // At most one row can match because databaseIndex is the primary key.
    final String _sql = "SELECT * FROM moditementity WHERE databaseIndex = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite argument positions start at 1.
    _statement.bindLong(_argIndex, mdId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDatabaseIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseIndex");
      final int _cursorIndexOfModItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "modItemName");
      final int _cursorIndexOfModItemDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "modItemDescription");
      final int _cursorIndexOfMdItemavoriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mdItemavoriteFlag");
      final int _cursorIndexOfModItemImageSource = CursorUtil.getColumnIndexOrThrow(_cursor, "modItemImageSource");
      final int _cursorIndexOfModItemFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "modItemFilePath");
      final ModItemEntity _result;
      // When no row matches, the result stays null, so callers must handle a null return for an
      // unknown id.
      if(_cursor.moveToFirst()) {
        _result = new ModItemEntity();
        final long _tmpDatabaseIndex;
        _tmpDatabaseIndex = _cursor.getLong(_cursorIndexOfDatabaseIndex);
        _result.setDatabaseIndex(_tmpDatabaseIndex);
        final String _tmpModItemName;
        _tmpModItemName = _cursor.getString(_cursorIndexOfModItemName);
        _result.setModItemName(_tmpModItemName);
        final String _tmpModItemDescription;
        _tmpModItemDescription = _cursor.getString(_cursorIndexOfModItemDescription);
        _result.setModItemDescription(_tmpModItemDescription);
        final Integer _tmpMdItemavoriteFlag;
        if (_cursor.isNull(_cursorIndexOfMdItemavoriteFlag)) {
          _tmpMdItemavoriteFlag = null;
        } else {
          _tmpMdItemavoriteFlag = _cursor.getInt(_cursorIndexOfMdItemavoriteFlag);
        }
        final Boolean _tmpMdItemavoriteFlag_1;
        _tmpMdItemavoriteFlag_1 = _tmpMdItemavoriteFlag == null ? null : _tmpMdItemavoriteFlag != 0;
        _result.setMdItemavoriteFlag(_tmpMdItemavoriteFlag_1);
        final String _tmpModItemImageSource;
        _tmpModItemImageSource = _cursor.getString(_cursorIndexOfModItemImageSource);
        _result.setModItemImageSource(_tmpModItemImageSource);
        final String _tmpModItemFilePath;
        _tmpModItemFilePath = _cursor.getString(_cursorIndexOfModItemFilePath);
        _result.setModItemFilePath(_tmpModItemFilePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
