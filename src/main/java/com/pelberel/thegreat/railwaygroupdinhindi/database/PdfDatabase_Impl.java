/*
 * Concrete Room implementation of PdfDatabase that creates, validates and drops the three SQLite
 * tables and hands out the BookMarkDao. When Room opens pdf_database, the RoomOpenHelper delegate
 * creates the tables in a new file. For an existing file it checks the stored identity hash and
 * the actual table layout against the expected ones. On a version change with no migration it
 * drops and recreates the tables. The invalidation tracker watches the same three tables so
 * LiveData queries re-run after writes, clearAllTables empties all three in one transaction, and
 * the DAO is created lazily and then shared.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PdfDatabase_Impl extends PdfDatabase {
  // volatile so that the double-checked lazy initialization in getBookMarkedDao gives other
  // threads a fully constructed DAO.
  private volatile BookMarkDao _bookMarkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 4 must equal the @Database version in PdfDatabase. RoomOpenHelper
    // compares it with the file's stored version to decide whether to create, open or migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match onValidateSchema exactly. Primitive int
        // and boolean fields become INTEGER NOT NULL, while Strings and the boxed Booleans stay
        // nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookMarked` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstPageType` TEXT, `secondPageType` TEXT, `firstTabName` TEXT, `secondTabName` TEXT, `isPasswordProtected` INTEGER NOT NULL, `password` TEXT, `firstTabPdf` TEXT, `secondTabPdf` TEXT, `pageNumber` INTEGER NOT NULL, `chapter` TEXT, `mainCat` TEXT, `queAns` TEXT, `showFirstFab` INTEGER, `showSecondFab` INTEGER)");
        // This id has no NOT NULL, and onValidateSchema mirrors that with notNull false. Changing
        // one without the other makes every open fail validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `generatePdf` (`pdfName` TEXT, `pdfPath` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `theory_bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `subcategory` TEXT, `question` TEXT, `answer` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash. On later opens Room reads it back and compares
        // it with the hashes passed to RoomOpenHelper, so a file written under a different schema
        // is detected.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a11faa543d5efc80a9dcf0b4048d3a8')");
      }

      // Runs when the destructive fallback applies, for example when a file at version 3 is opened
      // at version 4 with no Migration. The three tables are dropped, the callbacks are told, and
      // createAllTables then rebuilds them empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `BookMarked`");
        _db.execSQL("DROP TABLE IF EXISTS `generatePdf`");
        _db.execSQL("DROP TABLE IF EXISTS `theory_bookmark`");
        // mCallbacks holds callbacks added on the builder. PdfDatabase adds none, so the list can
        // be null and is checked before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the user onOpen callbacks run, so
        // a callback that queries or observes a table finds the database ready.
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
        // Removes full-text-search sync triggers before any migration step runs, so migration
        // statements do not fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table and compares it with TableInfo.read, which
        // reads the file's actual columns. The first mismatch returns a failed result with
        // Expected and Found text, and Room then refuses to open the database.
        final HashMap<String, TableInfo.Column> _columnsBookMarked = new HashMap<String, TableInfo.Column>(15);
        // The Column arguments are name, SQL type, notNull and position in the primary key. Here
        // id is NOT NULL and the first key column, while pageNumber below is NOT NULL but not part
        // of the key.
        _columnsBookMarked.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("firstPageType", new TableInfo.Column("firstPageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("secondPageType", new TableInfo.Column("secondPageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("firstTabName", new TableInfo.Column("firstTabName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("secondTabName", new TableInfo.Column("secondTabName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("isPasswordProtected", new TableInfo.Column("isPasswordProtected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("firstTabPdf", new TableInfo.Column("firstTabPdf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("secondTabPdf", new TableInfo.Column("secondTabPdf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("mainCat", new TableInfo.Column("mainCat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("queAns", new TableInfo.Column("queAns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("showFirstFab", new TableInfo.Column("showFirstFab", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarked.put("showSecondFab", new TableInfo.Column("showSecondFab", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookMarked = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookMarked = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookMarked = new TableInfo("BookMarked", _columnsBookMarked, _foreignKeysBookMarked, _indicesBookMarked);
        final TableInfo _existingBookMarked = TableInfo.read(_db, "BookMarked");
        if (! _infoBookMarked.equals(_existingBookMarked)) {
          return new RoomOpenHelper.ValidationResult(false, "BookMarked(com.pelberel.thegreat.railwaygroupdinhindi.database.BookMarked).\n"
                  + " Expected:\n" + _infoBookMarked + "\n"
                  + " Found:\n" + _existingBookMarked);
        }
        final HashMap<String, TableInfo.Column> _columnsGeneratePdf = new HashMap<String, TableInfo.Column>(3);
        _columnsGeneratePdf.put("pdfName", new TableInfo.Column("pdfName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneratePdf.put("pdfPath", new TableInfo.Column("pdfPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneratePdf.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeneratePdf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeneratePdf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeneratePdf = new TableInfo("generatePdf", _columnsGeneratePdf, _foreignKeysGeneratePdf, _indicesGeneratePdf);
        final TableInfo _existingGeneratePdf = TableInfo.read(_db, "generatePdf");
        if (! _infoGeneratePdf.equals(_existingGeneratePdf)) {
          return new RoomOpenHelper.ValidationResult(false, "generatePdf(com.pelberel.thegreat.railwaygroupdinhindi.database.GeneratePdf).\n"
                  + " Expected:\n" + _infoGeneratePdf + "\n"
                  + " Found:\n" + _existingGeneratePdf);
        }
        final HashMap<String, TableInfo.Column> _columnsTheoryBookmark = new HashMap<String, TableInfo.Column>(5);
        _columnsTheoryBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheoryBookmark.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheoryBookmark.put("subcategory", new TableInfo.Column("subcategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheoryBookmark.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheoryBookmark.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheoryBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTheoryBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTheoryBookmark = new TableInfo("theory_bookmark", _columnsTheoryBookmark, _foreignKeysTheoryBookmark, _indicesTheoryBookmark);
        final TableInfo _existingTheoryBookmark = TableInfo.read(_db, "theory_bookmark");
        if (! _infoTheoryBookmark.equals(_existingTheoryBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "theory_bookmark(com.pelberel.thegreat.railwaygroupdinhindi.database.TheoryBookmark).\n"
                  + " Expected:\n" + _infoTheoryBookmark + "\n"
                  + " Found:\n" + _existingTheoryBookmark);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9a11faa543d5efc80a9dcf0b4048d3a8", "0d42cdffa55eecf44b83bc7a8ef482ae");
    // The helper is built from the configured factory and database name, and this callback does
    // all of the schema work when the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only the three base
    // tables are tracked. A write to any of them notifies the LiveData queries that read it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BookMarked","generatePdf","theory_bookmark");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and the VACUUM below block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs share one transaction, so a failure partway through leaves all tables
      // unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BookMarked`");
      _db.execSQL("DELETE FROM `generatePdf`");
      _db.execSQL("DELETE FROM `theory_bookmark`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file,
      // and VACUUM then shrinks the file. VACUUM is skipped while an outer transaction is still
      // open, because SQLite cannot run it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes that BookMarkDao_Impl reports, so Room can check that
    // each one is supplied when the database is built.
    _typeConvertersMap.put(BookMarkDao.class, BookMarkDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, and the spec set above is empty, so version upgrades rely
    // only on the builder's destructive fallback.
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public BookMarkDao getBookMarkedDao() {
    // Returns without locking once the DAO exists. Otherwise the field is rechecked under the
    // lock, so concurrent first callers still share one BookMarkDao_Impl.
    if (_bookMarkDao != null) {
      return _bookMarkDao;
    } else {
      synchronized(this) {
        if(_bookMarkDao == null) {
          _bookMarkDao = new BookMarkDao_Impl(this);
        }
        return _bookMarkDao;
      }
    }
  }
}
