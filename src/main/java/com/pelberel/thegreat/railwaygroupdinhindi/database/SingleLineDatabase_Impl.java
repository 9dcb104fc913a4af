/*
 * Defines the on-disk SQLite schema behind SingleLineDatabase and hands out its single DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate in the SupportSQLiteOpenHelper supplied by the
 * configuration. That delegate creates the fourteen app tables on a fresh file, drops them for
 * destructive migrations, validates every one against an expected column map, and forwards
 * lifecycle events to registered callbacks. The invalidation tracker, clearAllTables and the drop
 * and create lists all name the same fourteen tables, so adding or renaming a table means editing
 * each list together. DAO access is lazy and thread-safe through a volatile field with
 * double-checked locking.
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

/**
 * Concrete database bound to the abstract SingleLineDatabase; RoomDatabase calls createOpenHelper
 * and createInvalidationTracker during initialisation, and app code then reaches data only through
 * singleLineDao().
 */
public final class SingleLineDatabase_Impl extends SingleLineDatabase {
  /**
   * Lazily created DAO; volatile so a thread that sees it non-null also sees a fully constructed
   * SingleLineDao_Impl, which the unsynchronised first check in singleLineDao relies on.
   */
  private volatile SingleLineDao _singleLineDao;

  /**
   * Builds the open helper that owns the real SQLite connection: the RoomOpenHelper callback
   * decides between create, migrate and validate, and the configuration's factory turns that
   * callback into a helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 8 is the schema version RoomOpenHelper compares with the file's stored version; a lower
    // stored version runs migrations, or the destructive path through dropAllTables when the
    // builder allowed it and no migration path exists.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      // Runs only when RoomOpenHelper creates a new database; IF NOT EXISTS keeps a repeat run
      // from failing on tables that are already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the single_line map in onValidateSchema
        // exactly, or the first validation after a migration returns a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `single_line` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questions` TEXT, `answer` TEXT, `catid` INTEGER NOT NULL, `subcatid` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `single_line_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `catname` TEXT, `catdetail` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `single_line_subcategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subcatname` TEXT, `subcatdetail` TEXT, `catid` INTEGER NOT NULL, `noQuestions` INTEGER NOT NULL)");
        // tbl_category stores its category as TEXT, while tbl_subCategory below stores a column of
        // the same name as INTEGER NOT NULL; the validation maps keep that difference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_subCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` INTEGER NOT NULL, `subCategory` TEXT, `noQuestions` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT, `optionsa` TEXT, `optionsb` TEXT, `optionsc` TEXT, `optionsd` TEXT, `trueAns` TEXT, `category` TEXT, `subCategory` TEXT, `cat` INTEGER NOT NULL, `subCat` INTEGER NOT NULL, `notes` TEXT, `isImage` INTEGER NOT NULL)");
        // The CURRENT_DATE default is part of the schema check: onValidateSchema expects the
        // default text "CURRENT_DATE" for test_date, so changing either side alone breaks
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_result_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chapter_name` TEXT, `test_date` INTEGER DEFAULT CURRENT_DATE, `attempted_question` INTEGER NOT NULL, `time_taken` TEXT, `correct` INTEGER NOT NULL, `incorrect` INTEGER NOT NULL, `skipped` INTEGER NOT NULL, `status` INTEGER NOT NULL, `chapter_no` INTEGER NOT NULL, `total_time` TEXT, `category` TEXT, `catId` INTEGER NOT NULL, `subCatId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT, `option_a` TEXT, `option_b` TEXT, `option_c` TEXT, `option_d` TEXT, `category` INTEGER NOT NULL, `subCategory` INTEGER NOT NULL, `right_answer` TEXT, `notes` TEXT, `isImage` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `single_line_bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `catId` INTEGER NOT NULL, `subCatId` INTEGER NOT NULL, `category` TEXT, `subCategory` TEXT, `question` TEXT, `answer` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `theory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questions` TEXT, `answer` TEXT, `catid` INTEGER NOT NULL, `subcatid` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `theory_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `catname` TEXT, `catdetail` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `theory_subcategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subcatname` TEXT, `subcatdetail` TEXT, `catid` INTEGER NOT NULL, `noQuestions` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_questions1` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT, `option_a` TEXT, `option_b` TEXT, `option_c` TEXT, `option_d` TEXT, `category` INTEGER NOT NULL, `subCategory` INTEGER NOT NULL, `right_answer` TEXT, `notes` TEXT, `isImage` INTEGER NOT NULL)");
        // isRight gets DEFAULT 0 so inserts that omit it still satisfy NOT NULL; onValidateSchema
        // expects the default string "0" for this column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `catId` INTEGER NOT NULL, `subCatId` INTEGER NOT NULL, `question` INTEGER NOT NULL, `isRight` INTEGER NOT NULL DEFAULT 0)");
        // room_master_table holds a single row keyed 42 whose identity_hash RoomOpenHelper reads
        // on open and compares with the identity hash passed to it below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE lets this run after a destructive reset, when the row from an older
        // schema survives because dropAllTables never drops room_master_table; the literal must
        // equal the first hash argument given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37b43c10955572dcf448e0681f62ec5c')");
      }

      // Used on the destructive-migration path, where RoomOpenHelper drops the old tables and then
      // calls createAllTables to rebuild them empty; each of the fourteen app tables is dropped,
      // and all their rows are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `single_line`");
        _db.execSQL("DROP TABLE IF EXISTS `single_line_category`");
        _db.execSQL("DROP TABLE IF EXISTS `single_line_subcategory`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_category`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_subCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_result_history`");
        _db.execSQL("DROP TABLE IF EXISTS `table_questions`");
        _db.execSQL("DROP TABLE IF EXISTS `single_line_bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `theory`");
        _db.execSQL("DROP TABLE IF EXISTS `theory_category`");
        _db.execSQL("DROP TABLE IF EXISTS `theory_subcategory`");
        _db.execSQL("DROP TABLE IF EXISTS `table_questions1`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_history`");
        // mCallbacks is null when the builder registered no callbacks; otherwise every callback is
        // told the data was wiped, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks see the full empty schema and may
      // seed rows into it.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each open once creation or migration is done.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the callbacks run so that a callback touching DAOs or
        // transactions finds the live connection.
        mDatabase = _db;
        // Sets up change tracking on this connection before any callback can write, so writes made
        // in onOpen callbacks still reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any FTS content-sync triggers before migrations alter tables; none of the fourteen
      // tables declared here is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because no FTS tables or views need rebuilding after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called by RoomOpenHelper, for example after migrations run, to compare each live table
      // with the schema this class expects; a false result makes the helper throw with the
      // returned text. Each block builds the expected columns, reads the real table and stops at
      // the first difference, so later tables go unchecked once one fails.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (1 for
        // the only key column, 0 for the rest), default value text and origin; the map's initial
        // size is the column count, 5 for single_line.
        final HashMap<String, TableInfo.Column> _columnsSingleLine = new HashMap<String, TableInfo.Column>(5);
        _columnsSingleLine.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLine.put("questions", new TableInfo.Column("questions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLine.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLine.put("catid", new TableInfo.Column("catid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLine.put("subcatid", new TableInfo.Column("subcatid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that the table should carry no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingleLine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingleLine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingleLine = new TableInfo("single_line", _columnsSingleLine, _foreignKeysSingleLine, _indicesSingleLine);
        // Reads the live table's columns, keys and indices from the open database so the two
        // descriptions can be compared field by field.
        final TableInfo _existingSingleLine = TableInfo.read(_db, "single_line");
        // On mismatch the message names the table, the entity class and both descriptions, e.g. a
        // migration that left catid nullable shows notNull=false under Found against true under
        // Expected.
        if (!_infoSingleLine.equals(_existingSingleLine)) {
          return new RoomOpenHelper.ValidationResult(false, "single_line(com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLine).\n"
                  + " Expected:\n" + _infoSingleLine + "\n"
                  + " Found:\n" + _existingSingleLine);
        }
        // single_line_category has the same three-column shape as theory_category below, but is
        // checked separately under its own entity class.
        final HashMap<String, TableInfo.Column> _columnsSingleLineCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsSingleLineCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLineCategory.put("catname", new TableInfo.Column("catname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLineCategory.put("catdetail", new TableInfo.Column("catdetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingleLineCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingleLineCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingleLineCategory = new TableInfo("single_line_category", _columnsSingleLineCategory, _foreignKeysSingleLineCategory, _indicesSingleLineCategory);
        final TableInfo _existingSingleLineCategory = TableInfo.read(_db, "single_line_category");
        if (!_infoSingleLineCategory.equals(_existingSingleLineCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "single_line_category(com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineCategory).\n"
                  + " Expected:\n" + _infoSingleLineCategory + "\n"
                  + " Found:\n" + _existingSingleLineCategory);
        }
        // noQuestions is INTEGER NOT NULL here and in theory_subcategory and tbl_subCategory, so a
        // migration that adds it without NOT NULL fails this check.
        final HashMap<String, TableInfo.Column> _columnsSingleLineSubcategory = new HashMap<String, TableInfo.Column>(5);
        _columnsSingleLineSubcategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLineSubcategory.put("subcatname", new TableInfo.Column("subcatname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLineSubcategory.put("subcatdetail", new TableInfo.Column("subcatdetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLineSubcategory.put("catid", new TableInfo.Column("catid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLineSubcategory.put("noQuestions", new TableInfo.Column("noQuestions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingleLineSubcategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingleLineSubcategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingleLineSubcategory = new TableInfo("single_line_subcategory", _columnsSingleLineSubcategory, _foreignKeysSingleLineSubcategory, _indicesSingleLineSubcategory);
        final TableInfo _existingSingleLineSubcategory = TableInfo.read(_db, "single_line_subcategory");
        if (!_infoSingleLineSubcategory.equals(_existingSingleLineSubcategory)) {
          return new RoomOpenHelper.ValidationResult(false, "single_line_subcategory(com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineSubCategory).\n"
                  + " Expected:\n" + _infoSingleLineSubcategory + "\n"
                  + " Found:\n" + _existingSingleLineSubcategory);
        }
        // Expected shape of tbl_category: two columns, with category as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsTblCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsTblCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCategory.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblCategory = new TableInfo("tbl_category", _columnsTblCategory, _foreignKeysTblCategory, _indicesTblCategory);
        final TableInfo _existingTblCategory = TableInfo.read(_db, "tbl_category");
        if (!_infoTblCategory.equals(_existingTblCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_category(com.pelberel.thegreat.railwaygroupdinhindi.database.MCQCategory).\n"
                  + " Expected:\n" + _infoTblCategory + "\n"
                  + " Found:\n" + _existingTblCategory);
        }
        // Here category is an INTEGER with notNull true, unlike tbl_category's TEXT category, so
        // copying column definitions between these two tables fails validation.
        final HashMap<String, TableInfo.Column> _columnsTblSubCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsTblSubCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSubCategory.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSubCategory.put("subCategory", new TableInfo.Column("subCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSubCategory.put("noQuestions", new TableInfo.Column("noQuestions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSubCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblSubCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblSubCategory = new TableInfo("tbl_subCategory", _columnsTblSubCategory, _foreignKeysTblSubCategory, _indicesTblSubCategory);
        final TableInfo _existingTblSubCategory = TableInfo.read(_db, "tbl_subCategory");
        if (!_infoTblSubCategory.equals(_existingTblSubCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_subCategory(com.pelberel.thegreat.railwaygroupdinhindi.database.MCQSubCategory).\n"
                  + " Expected:\n" + _infoTblSubCategory + "\n"
                  + " Found:\n" + _existingTblSubCategory);
        }
        // Thirteen columns: nine nullable TEXT fields plus the key and three NOT NULL integers
        // (cat, subCat, isImage).
        final HashMap<String, TableInfo.Column> _columnsTblBookmark = new HashMap<String, TableInfo.Column>(13);
        _columnsTblBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("optionsa", new TableInfo.Column("optionsa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("optionsb", new TableInfo.Column("optionsb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("optionsc", new TableInfo.Column("optionsc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("optionsd", new TableInfo.Column("optionsd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("trueAns", new TableInfo.Column("trueAns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("subCategory", new TableInfo.Column("subCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("cat", new TableInfo.Column("cat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("subCat", new TableInfo.Column("subCat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("isImage", new TableInfo.Column("isImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblBookmark = new TableInfo("tbl_bookmark", _columnsTblBookmark, _foreignKeysTblBookmark, _indicesTblBookmark);
        final TableInfo _existingTblBookmark = TableInfo.read(_db, "tbl_bookmark");
        if (!_infoTblBookmark.equals(_existingTblBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_bookmark(com.pelberel.thegreat.railwaygroupdinhindi.database.MCQBookMark).\n"
                  + " Expected:\n" + _infoTblBookmark + "\n"
                  + " Found:\n" + _existingTblBookmark);
        }
        // Fourteen expected columns; test_date is the only one here with a default value, and it
        // is nullable.
        final HashMap<String, TableInfo.Column> _columnsTblResultHistory = new HashMap<String, TableInfo.Column>(14);
        _columnsTblResultHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblResultHistory.put("chapter_name", new TableInfo.Column("chapter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Default text must read CURRENT_DATE to match the DEFAULT clause in the CREATE TABLE
        // statement above.
        _columnsTblResultHistory.put("test_date", new TableInfo.Column("test_date", "INTEGER", false, 0, "CURRENT_DATE", TableInfo.CREATED_FROM_ENTITY));
        _columnsTblResultHistory.put("attempted_question", new TableInfo.Column("attempted_question", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblResultHistory.put("time_taken", new TableInfo.Column("time_taken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblResultHistory.put("correct", new TableInfo.Column("correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblResultHistory.put("incorrect", new TableInfo.Column("incorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblResultHistory.put("skipped", new TableInfo.Column("skipped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblResultHistory.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblResultHistory.put("chapter_no", new TableInfo.Column("chapter_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblResultHistory.put("total_time", new TableInfo.Column("total_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblResultHistory.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblResultHistory.put("catId", new TableInfo.Column("catId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblResultHistory.put("subCatId", new TableInfo.Column("subCatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblResultHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblResultHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblResultHistory = new TableInfo("tbl_result_history", _columnsTblResultHistory, _foreignKeysTblResultHistory, _indicesTblResultHistory);
        final TableInfo _existingTblResultHistory = TableInfo.read(_db, "tbl_result_history");
        if (!_infoTblResultHistory.equals(_existingTblResultHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_result_history(com.pelberel.thegreat.railwaygroupdinhindi.database.MCQHistory).\n"
                  + " Expected:\n" + _infoTblResultHistory + "\n"
                  + " Found:\n" + _existingTblResultHistory);
        }
        // table_questions and table_questions1 share an identical column list but are validated
        // against different entity classes, MCQQuestions and MCQQuestions1.
        final HashMap<String, TableInfo.Column> _columnsTableQuestions = new HashMap<String, TableInfo.Column>(11);
        _columnsTableQuestions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions.put("option_a", new TableInfo.Column("option_a", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions.put("option_b", new TableInfo.Column("option_b", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions.put("option_c", new TableInfo.Column("option_c", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions.put("option_d", new TableInfo.Column("option_d", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions.put("subCategory", new TableInfo.Column("subCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions.put("right_answer", new TableInfo.Column("right_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions.put("isImage", new TableInfo.Column("isImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableQuestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableQuestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableQuestions = new TableInfo("table_questions", _columnsTableQuestions, _foreignKeysTableQuestions, _indicesTableQuestions);
        final TableInfo _existingTableQuestions = TableInfo.read(_db, "table_questions");
        if (!_infoTableQuestions.equals(_existingTableQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "table_questions(com.pelberel.thegreat.railwaygroupdinhindi.database.MCQQuestions).\n"
                  + " Expected:\n" + _infoTableQuestions + "\n"
                  + " Found:\n" + _existingTableQuestions);
        }
        // single_line_bookmark keeps NOT NULL integer ids catId and subCatId next to nullable TEXT
        // names for category and subCategory.
        final HashMap<String, TableInfo.Column> _columnsSingleLineBookmark = new HashMap<String, TableInfo.Column>(7);
        _columnsSingleLineBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLineBookmark.put("catId", new TableInfo.Column("catId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLineBookmark.put("subCatId", new TableInfo.Column("subCatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLineBookmark.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLineBookmark.put("subCategory", new TableInfo.Column("subCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLineBookmark.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleLineBookmark.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingleLineBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingleLineBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingleLineBookmark = new TableInfo("single_line_bookmark", _columnsSingleLineBookmark, _foreignKeysSingleLineBookmark, _indicesSingleLineBookmark);
        final TableInfo _existingSingleLineBookmark = TableInfo.read(_db, "single_line_bookmark");
        if (!_infoSingleLineBookmark.equals(_existingSingleLineBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "single_line_bookmark(com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineBookMark).\n"
                  + " Expected:\n" + _infoSingleLineBookmark + "\n"
                  + " Found:\n" + _existingSingleLineBookmark);
        }
        // theory repeats the single_line layout column for column, checked against the Theory
        // entity.
        final HashMap<String, TableInfo.Column> _columnsTheory = new HashMap<String, TableInfo.Column>(5);
        _columnsTheory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheory.put("questions", new TableInfo.Column("questions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheory.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheory.put("catid", new TableInfo.Column("catid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheory.put("subcatid", new TableInfo.Column("subcatid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTheory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTheory = new TableInfo("theory", _columnsTheory, _foreignKeysTheory, _indicesTheory);
        final TableInfo _existingTheory = TableInfo.read(_db, "theory");
        if (!_infoTheory.equals(_existingTheory)) {
          return new RoomOpenHelper.ValidationResult(false, "theory(com.pelberel.thegreat.railwaygroupdinhindi.database.Theory).\n"
                  + " Expected:\n" + _infoTheory + "\n"
                  + " Found:\n" + _existingTheory);
        }
        // Expected shape of theory_category: key plus nullable catname and catdetail.
        final HashMap<String, TableInfo.Column> _columnsTheoryCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsTheoryCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheoryCategory.put("catname", new TableInfo.Column("catname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheoryCategory.put("catdetail", new TableInfo.Column("catdetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheoryCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTheoryCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTheoryCategory = new TableInfo("theory_category", _columnsTheoryCategory, _foreignKeysTheoryCategory, _indicesTheoryCategory);
        final TableInfo _existingTheoryCategory = TableInfo.read(_db, "theory_category");
        if (!_infoTheoryCategory.equals(_existingTheoryCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "theory_category(com.pelberel.thegreat.railwaygroupdinhindi.database.TheoryCategory).\n"
                  + " Expected:\n" + _infoTheoryCategory + "\n"
                  + " Found:\n" + _existingTheoryCategory);
        }
        // Expected shape of theory_subcategory, identical in columns and flags to
        // single_line_subcategory.
        final HashMap<String, TableInfo.Column> _columnsTheorySubcategory = new HashMap<String, TableInfo.Column>(5);
        _columnsTheorySubcategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheorySubcategory.put("subcatname", new TableInfo.Column("subcatname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheorySubcategory.put("subcatdetail", new TableInfo.Column("subcatdetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheorySubcategory.put("catid", new TableInfo.Column("catid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheorySubcategory.put("noQuestions", new TableInfo.Column("noQuestions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheorySubcategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTheorySubcategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTheorySubcategory = new TableInfo("theory_subcategory", _columnsTheorySubcategory, _foreignKeysTheorySubcategory, _indicesTheorySubcategory);
        final TableInfo _existingTheorySubcategory = TableInfo.read(_db, "theory_subcategory");
        if (!_infoTheorySubcategory.equals(_existingTheorySubcategory)) {
          return new RoomOpenHelper.ValidationResult(false, "theory_subcategory(com.pelberel.thegreat.railwaygroupdinhindi.database.TheorySubCategory).\n"
                  + " Expected:\n" + _infoTheorySubcategory + "\n"
                  + " Found:\n" + _existingTheorySubcategory);
        }
        // Same eleven columns as table_questions; a change to one question table must be mirrored
        // here only if the entity MCQQuestions1 changes too.
        final HashMap<String, TableInfo.Column> _columnsTableQuestions1 = new HashMap<String, TableInfo.Column>(11);
        _columnsTableQuestions1.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions1.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions1.put("option_a", new TableInfo.Column("option_a", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions1.put("option_b", new TableInfo.Column("option_b", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions1.put("option_c", new TableInfo.Column("option_c", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions1.put("option_d", new TableInfo.Column("option_d", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions1.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions1.put("subCategory", new TableInfo.Column("subCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions1.put("right_answer", new TableInfo.Column("right_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions1.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableQuestions1.put("isImage", new TableInfo.Column("isImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableQuestions1 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableQuestions1 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableQuestions1 = new TableInfo("table_questions1", _columnsTableQuestions1, _foreignKeysTableQuestions1, _indicesTableQuestions1);
        final TableInfo _existingTableQuestions1 = TableInfo.read(_db, "table_questions1");
        if (!_infoTableQuestions1.equals(_existingTableQuestions1)) {
          return new RoomOpenHelper.ValidationResult(false, "table_questions1(com.pelberel.thegreat.railwaygroupdinhindi.database.MCQQuestions1).\n"
                  + " Expected:\n" + _infoTableQuestions1 + "\n"
                  + " Found:\n" + _existingTableQuestions1);
        }
        // Expected shape of tbl_history: four NOT NULL integers besides the key, with question
        // stored as an INTEGER.
        final HashMap<String, TableInfo.Column> _columnsTblHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsTblHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHistory.put("catId", new TableInfo.Column("catId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHistory.put("subCatId", new TableInfo.Column("subCatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHistory.put("question", new TableInfo.Column("question", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The "0" default mirrors DEFAULT 0 in the CREATE TABLE statement; changing one without
        // the other makes this table fail validation.
        _columnsTblHistory.put("isRight", new TableInfo.Column("isRight", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblHistory = new TableInfo("tbl_history", _columnsTblHistory, _foreignKeysTblHistory, _indicesTblHistory);
        final TableInfo _existingTblHistory = TableInfo.read(_db, "tbl_history");
        if (!_infoTblHistory.equals(_existingTblHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_history(com.pelberel.thegreat.railwaygroupdinhindi.database.History).\n"
                  + " Expected:\n" + _infoTblHistory + "\n"
                  + " Found:\n" + _existingTblHistory);
        }
        // Reached only when all fourteen tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "37b43c10955572dcf448e0681f62ec5c", "80df534767f3b027707098ce79369124");
    // The helper is configured with the app context, the database name from the builder and the
    // RoomOpenHelper callback, so create, upgrade and open events are routed through the delegate
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the builder decides which SupportSQLite
    // implementation actually opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker records writes to the listed tables and notifies observers of queries that read
   * them; a table left out of this list would change without any observer being told.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables and no views exist in this schema.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "single_line","single_line_category","single_line_subcategory","tbl_category","tbl_subCategory","tbl_bookmark","tbl_result_history","table_questions","single_line_bookmark","theory","theory_category","theory_subcategory","table_questions1","tbl_history");
  }

  /**
   * Deletes every row from the fourteen tables while keeping the tables themselves; DELETE keeps
   * SQLite's AUTOINCREMENT counters, so new rows continue numbering after the highest id ever
   * used.
   */
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the builder allowed main-thread queries, because
    // the deletes and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All deletes share one transaction: if any statement throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every table back.
    try {
      // Starting the transaction through RoomDatabase rather than the raw connection lets the
      // invalidation tracker observe these deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `single_line`");
      _db.execSQL("DELETE FROM `single_line_category`");
      _db.execSQL("DELETE FROM `single_line_subcategory`");
      _db.execSQL("DELETE FROM `tbl_category`");
      _db.execSQL("DELETE FROM `tbl_subCategory`");
      _db.execSQL("DELETE FROM `tbl_bookmark`");
      _db.execSQL("DELETE FROM `tbl_result_history`");
      _db.execSQL("DELETE FROM `table_questions`");
      _db.execSQL("DELETE FROM `single_line_bookmark`");
      _db.execSQL("DELETE FROM `theory`");
      _db.execSQL("DELETE FROM `theory_category`");
      _db.execSQL("DELETE FROM `theory_subcategory`");
      _db.execSQL("DELETE FROM `table_questions1`");
      _db.execSQL("DELETE FROM `tbl_history`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is always closed, committing after
      // success and rolling back otherwise.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file; the cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller wrapped
      // clearAllTables in an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Reports which type converter classes the DAO expects, keyed by DAO class, so RoomDatabase can
   * match them against converters given to the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SingleLineDao.class, SingleLineDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set: no automatic migration declares a spec class.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list, so moving between schema versions depends on migrations added through
   * the builder or on the destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  /**
   * Double-checked locking: the fast path returns the cached DAO without locking; otherwise the
   * lock on this database is taken and the field is checked again. For example, two threads
   * calling first at once both see null, one builds the DAO, and the other then finds it set and
   * returns the same instance.
   */
  @Override
  public SingleLineDao singleLineDao() {
    if (_singleLineDao != null) {
      return _singleLineDao;
    } else {
      synchronized(this) {
        // The second null check is needed because another thread may have created the DAO while
        // this one waited for the lock.
        if(_singleLineDao == null) {
          _singleLineDao = new SingleLineDao_Impl(this);
        }
        return _singleLineDao;
      }
    }
  }
}
