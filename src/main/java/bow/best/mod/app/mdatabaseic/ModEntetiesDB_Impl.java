/*
 * Supplies the Room database behind ModEntetiesDB, which holds a single table, ModItemEntity, at
 * schema version 1. createOpenHelper wires callbacks for creating, dropping, opening and
 * validating that table into the SQLite open helper, so they run when the file is opened. The
 * class also sets up change tracking on that table and lazily hands out one shared
 * DtabaseOperations instance. clearAllTables empties the table and then reclaims disk space.
 */
package bow.best.mod.app.mdatabaseic;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ModEntetiesDB_Impl extends ModEntetiesDB {
  // Declared volatile so that the double-checked creation in modDao publishes a fully built
  // instance to other threads.
  private volatile DtabaseOperations _dtabaseOperations;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two hash strings passed after the delegate let
    // RoomOpenHelper compare the stored identity hash with the expected one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // databaseIndex is NOT NULL and is the primary key, while every other column allows NULL,
        // which matches the null checks in the DAO bindings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ModItemEntity` (`databaseIndex` INTEGER NOT NULL, `modItemName` TEXT, `modItemDescription` TEXT, `mdItemavoriteFlag` INTEGER, `modItemImageSource` TEXT, `modItemFilePath` TEXT, PRIMARY KEY(`databaseIndex`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in Room's bookkeeping table so that later opens can
        // detect a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '49acfb009c34930adc62c57efbe30ef0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped, and the registered callbacks are then told that a
        // destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `ModItemEntity`");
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
        // The open database is stored before the invalidation tracker is initialised and the
        // callbacks run, so both see the live connection.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected layout mirrors the CREATE TABLE statement: primary-key position 1 for
        // databaseIndex and 0 for the other columns, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsModItemEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsModItemEntity.put("databaseIndex", new TableInfo.Column("databaseIndex", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModItemEntity.put("modItemName", new TableInfo.Column("modItemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModItemEntity.put("modItemDescription", new TableInfo.Column("modItemDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModItemEntity.put("mdItemavoriteFlag", new TableInfo.Column("mdItemavoriteFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModItemEntity.put("modItemImageSource", new TableInfo.Column("modItemImageSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModItemEntity.put("modItemFilePath", new TableInfo.Column("modItemFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModItemEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModItemEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModItemEntity = new TableInfo("ModItemEntity", _columnsModItemEntity, _foreignKeysModItemEntity, _indicesModItemEntity);
        final TableInfo _existingModItemEntity = TableInfo.read(_db, "ModItemEntity");
        // Any difference between the expected and the actual table fails validation with a message
        // that shows both layouts.
        if (! _infoModItemEntity.equals(_existingModItemEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ModItemEntity(bow.best.mod.app.mdatabaseic.ModItemEntity).\n"
                  + " Expected:\n" + _infoModItemEntity + "\n"
                  + " Found:\n" + _existingModItemEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "49acfb009c34930adc62c57efbe30ef0", "9d3798b12831e2e118de22a62faefde7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only ModItemEntity is
    // observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ModItemEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ModItemEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends. VACUUM is skipped while an outer
      // transaction is still open, because SQLite rejects it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DtabaseOperations modDao() {
    // The fast path avoids locking once the DAO exists, and the second null check under the lock
    // keeps two threads from both creating one.
    if (_dtabaseOperations != null) {
      return _dtabaseOperations;
    } else {
      synchronized(this) {
        if(_dtabaseOperations == null) {
          _dtabaseOperations = new DtabaseOperations_Impl(this);
        }
        return _dtabaseOperations;
      }
    }
  }
}
