/*
 * Implements SingleLineDao over a RoomDatabase. Writes go through insertion, deletion and update
 * adapters that are built once in the constructor and reused on every call. Reads take a pooled
 * RoomSQLiteQuery, bind their arguments in placeholder order and map each cursor row to an entity
 * by column name. Each write runs in its own transaction, so a statement that throws leaves
 * nothing behind. Lists come back either as LiveData, re-queried whenever a named table changes,
 * or as plain results that block the calling thread. Private helpers share the question, count,
 * bookmark and string-column logic among the public methods.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Written by hand in the style of Room's generated DAOs. The SQL here runs against the tables and
 * columns that SingleLineDatabase_Impl creates and validates; the @Query texts in SingleLineDao
 * name older tables and are not what runs. Every list comes back as an ArrayList.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SingleLineDao_Impl implements SingleLineDao {
  // The database every adapter and query here runs against. Its invalidation tracker is what
  // re-runs the LiveData queries after a write.
  private final RoomDatabase __db;

  // Each adapter compiles its SQL once and reuses it for every call. All five inserts use INSERT
  // OR REPLACE, so a row whose id already exists is overwritten rather than rejected.
  private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;

  private final EntityInsertionAdapter<MCQBookMark> __insertionAdapterOfMCQBookMark;

  private final EntityInsertionAdapter<MCQHistory> __insertionAdapterOfMCQHistory;

  private final EntityInsertionAdapter<SingleLineBookMark> __insertionAdapterOfSingleLineBookMark;

  private final EntityInsertionAdapter<MCQQuestions> __insertionAdapterOfMCQQuestions;

  private final EntityDeletionOrUpdateAdapter<MCQHistory> __deletionAdapterOfMCQHistory;

  private final EntityDeletionOrUpdateAdapter<MCQBookMark> __deletionAdapterOfMCQBookMark;

  private final EntityDeletionOrUpdateAdapter<SingleLineBookMark> __deletionAdapterOfSingleLineBookMark;

  private final EntityDeletionOrUpdateAdapter<History> __updateAdapterOfHistory;

  // Only builds the adapters; no SQL runs until a DAO method is called.
  public SingleLineDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. An id of 7,
        // by contrast, goes in as 7 and replaces any row already holding id 7.
        return "INSERT OR REPLACE INTO `tbl_history` (`id`,`catId`,`subCatId`,`question`,`isRight`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, History value) {
        // Bind positions follow the column list: the History getters category, subCategory and
        // question fill the catId, subCatId and question columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategory());
        stmt.bindLong(3, value.getSubCategory());
        stmt.bindLong(4, value.getQuestion());
        stmt.bindLong(5, value.getIsRight());
      }
    };
    this.__insertionAdapterOfMCQBookMark = new EntityInsertionAdapter<MCQBookMark>(__db) {
      @Override
      protected String createQuery() {
        // Thirteen placeholders are bound in column order. The four option getters fill optionsa
        // to optionsd, and getCorrectAns fills trueAns.
        return "INSERT OR REPLACE INTO `tbl_bookmark` (`id`,`question`,`optionsa`,`optionsb`,`optionsc`,`optionsd`,`trueAns`,`category`,`subCategory`,`cat`,`subCat`,`notes`,`isImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MCQBookMark value) {
        stmt.bindLong(1, value.getId());
        // Strings go through bindString, so a null field becomes SQL NULL instead of making the
        // statement throw.
        bindString(stmt, 2, value.getQuestion());
        bindString(stmt, 3, value.getOptionsA());
        bindString(stmt, 4, value.getOptionsB());
        bindString(stmt, 5, value.getOptionsC());
        bindString(stmt, 6, value.getOptionsD());
        bindString(stmt, 7, value.getCorrectAns());
        bindString(stmt, 8, value.getCategory());
        bindString(stmt, 9, value.getSubCategory());
        // The numeric ids go into cat and subCat, which are separate from the category and
        // subCategory strings bound just before.
        stmt.bindLong(10, value.getCat());
        stmt.bindLong(11, value.getSubCat());
        bindString(stmt, 12, value.getNotes());
        stmt.bindLong(13, value.getIsImage());
      }
    };
    this.__insertionAdapterOfMCQHistory = new EntityInsertionAdapter<MCQHistory>(__db) {
      @Override
      protected String createQuery() {
        // Fourteen columns; test_date is the only value that is converted before binding.
        return "INSERT OR REPLACE INTO `tbl_result_history` (`id`,`chapter_name`,`test_date`,`attempted_question`,`time_taken`,`correct`,`incorrect`,`skipped`,`status`,`chapter_no`,`total_time`,`category`,`catId`,`subCatId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MCQHistory value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getChapterName());
        // The date is stored as epoch milliseconds through TimestampConverter; null stays NULL.
        final Long _tmp = TimestampConverter.dateToTimestamp(value.getTestDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getAttemptedQues());
        bindString(stmt, 5, value.getTimeTaken());
        stmt.bindLong(6, value.getCorrect());
        stmt.bindLong(7, value.getInCorrect());
        stmt.bindLong(8, value.getSkipped());
        stmt.bindLong(9, value.getStatus());
        stmt.bindLong(10, value.getChapterNo());
        bindString(stmt, 11, value.getTotalTime());
        // category is a string column here, while catId and subCatId hold the numeric ids.
        bindString(stmt, 12, value.getCategory());
        stmt.bindLong(13, value.getCatId());
        stmt.bindLong(14, value.getSubCatId());
      }
    };
    this.__insertionAdapterOfSingleLineBookMark = new EntityInsertionAdapter<SingleLineBookMark>(__db) {
      @Override
      protected String createQuery() {
        // Same nullif rule as the other inserts: a SingleLineBookMark with id 0 gets a new id, and
        // any other id replaces that row.
        return "INSERT OR REPLACE INTO `single_line_bookmark` (`id`,`catId`,`subCatId`,`category`,`subCategory`,`question`,`answer`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SingleLineBookMark value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCatId());
        stmt.bindLong(3, value.getSubCatId());
        bindString(stmt, 4, value.getCategory());
        bindString(stmt, 5, value.getSubCategory());
        bindString(stmt, 6, value.getQuestion());
        bindString(stmt, 7, value.getAnswer());
      }
    };
    this.__insertionAdapterOfMCQQuestions = new EntityInsertionAdapter<MCQQuestions>(__db) {
      @Override
      protected String createQuery() {
        // Writes only table_questions. Nothing here inserts into table_questions1, although the
        // reads and counts below also use it.
        return "INSERT OR REPLACE INTO `table_questions` (`id`,`question`,`option_a`,`option_b`,`option_c`,`option_d`,`category`,`subCategory`,`right_answer`,`notes`,`isImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MCQQuestions value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getQuestions());
        bindString(stmt, 3, value.getOptionA());
        bindString(stmt, 4, value.getOptionB());
        bindString(stmt, 5, value.getOptionC());
        bindString(stmt, 6, value.getOptionD());
        stmt.bindLong(7, value.getCategory());
        stmt.bindLong(8, value.getSubCategory());
        bindString(stmt, 9, value.getAnswer());
        bindString(stmt, 10, value.getNotes());
        stmt.bindLong(11, value.getIsImage());
      }
    };
    // Deletion matches on id alone, so the other fields of the object passed in play no part.
    this.__deletionAdapterOfMCQHistory = new EntityDeletionOrUpdateAdapter<MCQHistory>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `tbl_result_history` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MCQHistory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfMCQBookMark = new EntityDeletionOrUpdateAdapter<MCQBookMark>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `tbl_bookmark` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MCQBookMark value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfSingleLineBookMark = new EntityDeletionOrUpdateAdapter<SingleLineBookMark>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `single_line_bookmark` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SingleLineBookMark value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      protected String createQuery() {
        // Sets every column, id included, on the row whose id matches, so the id is bound twice:
        // first as the new value, last for the WHERE. With OR REPLACE, a constraint conflict
        // during the update removes the conflicting row rather than aborting the statement.
        return "UPDATE OR REPLACE `tbl_history` SET `id` = ?,`catId` = ?,`subCatId` = ?,`question` = ?,`isRight` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategory());
        stmt.bindLong(3, value.getSubCategory());
        stmt.bindLong(4, value.getQuestion());
        stmt.bindLong(5, value.getIsRight());
        // If no row has this id, nothing is updated and no error is raised. Callers that need the
        // row created must use insertHistory instead.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insertHistory(final History history) {
    // This is Room's guard against running a blocking write inside a suspending transaction. Every
    // write and one-shot read here starts with it.
    __db.assertNotSuspendingTransaction();
    // The transaction begins, is marked successful only after the statement returns, and ends in
    // finally. If the insert throws, endTransaction rolls the write back. Every write method below
    // follows this same pattern.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertMCQBookMark(final MCQBookMark bookMark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, so a caller that passed id 0 learns the id SQLite
      // assigned.
      long _result = __insertionAdapterOfMCQBookMark.insertAndReturnId(bookMark);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTestRecord(final MCQHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMCQHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSingleLineBookMark(final SingleLineBookMark bookMark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSingleLineBookMark.insert(bookMark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertMCQQuestions(final ArrayList<MCQQuestions> questions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All questions are written in one transaction, so if any insert throws, none remain. The
      // result holds one rowid per question, in the order given.
      List<Long> _result = __insertionAdapterOfMCQQuestions.insertAndReturnIdsList(questions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTestRecords(final MCQHistory testHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this object's id. An id that matches no row deletes nothing and
      // raises no error.
      __deletionAdapterOfMCQHistory.handle(testHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMCQBookMark(final MCQBookMark mcqBookMark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the id of the passed bookmark matters, so an object built with just the id set
      // deletes the stored row.
      __deletionAdapterOfMCQBookMark.handle(mcqBookMark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSingleLineBookMark(final SingleLineBookMark bookMark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSingleLineBookMark.handle(bookMark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHistory(final History history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once for this History; the count of changed rows is not returned to
      // the caller.
      __updateAdapterOfHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SingleLine>> getAllSingleLineQuestions(final int catId, final int subCatID,
      final int limit) {
    // ORDER BY RANDOM() LIMIT ? picks up to limit rows at random. Every re-run after a change to
    // single_line draws afresh, so observers may see a different set. A negative limit means no
    // limit in SQLite.
    final String _sql = "SELECT * FROM single_line WHERE catid = ? AND subcatid = ? ORDER BY RANDOM() LIMIT ?";
    // Takes a statement with three argument slots from Room's pool. It is reused by every re-run
    // of the query and handed back only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, catId);
    _statement.bindLong(2, subCatID);
    _statement.bindLong(3, limit);
    // While the LiveData is observed, Room re-runs call on a background executor whenever
    // single_line is invalidated. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"single_line"}, false, new Callable<List<SingleLine>>() {
      @Override
      public List<SingleLine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list, so an empty result gives an empty ArrayList, never null.
          final List<SingleLine> _result = new ArrayList<SingleLine>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_SingleLine(_cursor));
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement stays acquired for later runs.
          _cursor.close();
        }
      }

      // Releasing in finalize ties the statement's return to the pool to garbage collection of the
      // callable, not to the end of observation.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * -1 for both ids lists every bookmark (the unfiltered load of MCQBookMarkedFragment); any other
   * pair lists the bookmarks of that category and subcategory. Newest first.
   */
  @Override
  public LiveData<List<MCQBookMark>> getAllMCQBookMark(final int cat_id, final int subCat_id) {
    // Each id is bound twice because it appears in both halves of the OR. With 3 and 5, the first
    // half keeps rows with cat 3 and subCat 5, and the second half is false. With -1 and -1, the
    // second half is true for every row. With -1 and 5, only rows whose cat is -1 and subCat is 5
    // match.
    final String _sql = "SELECT * FROM tbl_bookmark WHERE (cat = ? AND subCat = ?) OR (? = -1 AND ? = -1) ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, cat_id);
    _statement.bindLong(2, subCat_id);
    _statement.bindLong(3, cat_id);
    _statement.bindLong(4, subCat_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_bookmark"}, false, new Callable<List<MCQBookMark>>() {
      @Override
      public List<MCQBookMark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MCQBookMark> _result = new ArrayList<MCQBookMark>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_MCQBookMark(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MCQCategory>> getAllMCQCategory() {
    // No filter and no ORDER BY, so rows come back in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM tbl_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_category"}, false, new Callable<List<MCQCategory>>() {
      @Override
      public List<MCQCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MCQCategory> _result = new ArrayList<MCQCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_MCQCategory(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MCQSubCategory>> getAllSubCategory(final int catId) {
    // Matches the parent category id. A catId with no subcategories yields an empty list.
    final String _sql = "SELECT * FROM tbl_subCategory WHERE category = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, catId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_subCategory"}, false, new Callable<List<MCQSubCategory>>() {
      @Override
      public List<MCQSubCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MCQSubCategory> _result = new ArrayList<MCQSubCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_MCQSubCategory(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SingleLineCategory>> getAllSingleLineCategory() {
    final String _sql = "SELECT * FROM single_line_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"single_line_category"}, false, new Callable<List<SingleLineCategory>>() {
      @Override
      public List<SingleLineCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run, before the loop. getColumnIndexOrThrow
          // fails the whole query if a column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCatname = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCatdetail = CursorUtil.getColumnIndexOrThrow(_cursor, "catdetail");
          final List<SingleLineCategory> _result = new ArrayList<SingleLineCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SingleLineCategory _item = new SingleLineCategory();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            // A NULL text column becomes a null field rather than an empty string.
            _item.setCatname(_cursor.isNull(_cursorIndexOfCatname) ? null : _cursor.getString(_cursorIndexOfCatname));
            _item.setCatdetail(_cursor.isNull(_cursorIndexOfCatdetail) ? null : _cursor.getString(_cursorIndexOfCatdetail));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SingleLineSubCategory>> getAllSingleLineSubCategory(final int catId) {
    // The column is named catid here, in lower case, unlike the catId columns of tbl_history.
    // SQLite matches column names without regard to case.
    final String _sql = "SELECT * FROM single_line_subcategory WHERE catid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, catId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"single_line_subcategory"}, false, new Callable<List<SingleLineSubCategory>>() {
      @Override
      public List<SingleLineSubCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubcatname = CursorUtil.getColumnIndexOrThrow(_cursor, "subcatname");
          final int _cursorIndexOfSubcatdetail = CursorUtil.getColumnIndexOrThrow(_cursor, "subcatdetail");
          final int _cursorIndexOfCatid = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfNoQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "noQuestions");
          final List<SingleLineSubCategory> _result = new ArrayList<SingleLineSubCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SingleLineSubCategory _item = new SingleLineSubCategory();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setSubcatname(_cursor.isNull(_cursorIndexOfSubcatname) ? null : _cursor.getString(_cursorIndexOfSubcatname));
            _item.setSubcatdetail(_cursor.isNull(_cursorIndexOfSubcatdetail) ? null : _cursor.getString(_cursorIndexOfSubcatdetail));
            _item.setCatid(_cursor.getInt(_cursorIndexOfCatid));
            // noQuestions is read from its stored column, not counted from the question rows.
            _item.setNoQuestions(_cursor.getInt(_cursorIndexOfNoQuestions));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MCQQuestions> getAllMCQQuestions(final int catId, final int subCatID,
      final int limit) {
    // Each call draws a fresh random sample. For example, with a limit of 10 and 25 matching rows,
    // 10 of them come back in random order.
    return __queryMCQQuestions("SELECT * FROM table_questions WHERE category = ? AND subCategory = ? ORDER BY RANDOM() LIMIT ?", catId, subCatID, limit);
  }

  @Override
  public List<MCQQuestions> getAllMCQQuestions(final int catId, final int subCatID) {
    // Same filter without a limit: every matching question, shuffled.
    return __queryMCQQuestions("SELECT * FROM table_questions WHERE category = ? AND subCategory = ? ORDER BY RANDOM()", catId, subCatID);
  }

  @Override
  public List<MCQQuestions> getAllMCQQuestions1(final int catId, final int subCatID,
      final int limit) {
    // table_questions1 is read through the same converter as table_questions, so it must have the
    // same column names.
    return __queryMCQQuestions("SELECT * FROM table_questions1 WHERE category = ? AND subCategory = ? ORDER BY RANDOM() LIMIT ?", catId, subCatID, limit);
  }

  @Override
  public List<MCQQuestions> getAllMCQQuestions1(final int catId, final int subCatID) {
    return __queryMCQQuestions("SELECT * FROM table_questions1 WHERE category = ? AND subCategory = ? ORDER BY RANDOM()", catId, subCatID);
  }

  @Override
  public History getSingleHistory(final int catId, final int subCatId, final int questionId) {
    // Looks for the stored answer record of one question within a section.
    final String _sql = "SELECT * FROM tbl_history WHERE catId = ? AND subCatId = ? AND question = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, catId);
    _statement.bindLong(2, subCatId);
    _statement.bindLong(3, questionId);
    // One-shot reads run on the calling thread and release the statement in finally, unlike the
    // LiveData reads, which keep it until finalize.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCatId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfIsRight = CursorUtil.getColumnIndexOrThrow(_cursor, "isRight");
      final History _result;
      // Only the first row is read, so if several records match, the others are ignored.
      if (_cursor.moveToFirst()) {
        _result = new History();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setCategory(_cursor.getInt(_cursorIndexOfCategory));
        _result.setSubCategory(_cursor.getInt(_cursorIndexOfSubCategory));
        _result.setQuestion(_cursor.getInt(_cursorIndexOfQuestion));
        _result.setIsRight(_cursor.getInt(_cursorIndexOfIsRight));
      } else {
        // No matching row gives null, so callers must check before reading fields.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MCQHistory>> getAllTestRecords() {
    // Every test record, unfiltered and unordered. A deleteTestRecords call invalidates
    // tbl_result_history, and the query re-runs for active observers.
    final String _sql = "SELECT * FROM tbl_result_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_result_history"}, false, new Callable<List<MCQHistory>>() {
      @Override
      public List<MCQHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
          final int _cursorIndexOfTestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "test_date");
          final int _cursorIndexOfAttemptedQues = CursorUtil.getColumnIndexOrThrow(_cursor, "attempted_question");
          final int _cursorIndexOfTimeTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "time_taken");
          final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct");
          final int _cursorIndexOfInCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect");
          final int _cursorIndexOfSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_no");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
          final int _cursorIndexOfSubCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCatId");
          final List<MCQHistory> _result = new ArrayList<MCQHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MCQHistory _item = new MCQHistory();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setChapterName(_cursor.isNull(_cursorIndexOfChapterName) ? null : _cursor.getString(_cursorIndexOfChapterName));
            // A NULL test_date is read as a null Long, not as 0, before TimestampConverter turns
            // it back into a Date.
            final Long _tmp = _cursor.isNull(_cursorIndexOfTestDate) ? null : _cursor.getLong(_cursorIndexOfTestDate);
            final Date _tmpTestDate = TimestampConverter.fromTimestamp(_tmp);
            _item.setTestDate(_tmpTestDate);
            _item.setAttemptedQues(_cursor.getInt(_cursorIndexOfAttemptedQues));
            _item.setTimeTaken(_cursor.isNull(_cursorIndexOfTimeTaken) ? null : _cursor.getString(_cursorIndexOfTimeTaken));
            _item.setCorrect(_cursor.getInt(_cursorIndexOfCorrect));
            _item.setInCorrect(_cursor.getInt(_cursorIndexOfInCorrect));
            _item.setSkipped(_cursor.getInt(_cursorIndexOfSkipped));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _item.setChapterNo(_cursor.getInt(_cursorIndexOfChapterNo));
            _item.setTotalTime(_cursor.isNull(_cursorIndexOfTotalTime) ? null : _cursor.getString(_cursorIndexOfTotalTime));
            _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
            _item.setCatId(_cursor.getInt(_cursorIndexOfCatId));
            _item.setSubCatId(_cursor.getInt(_cursorIndexOfSubCatId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MCQSubCategory getSingleMCQSubCategory(final int catId) {
    // Looks up the subcategory by its own id, whatever the parameter is called. No row gives null.
    final String _sql = "SELECT * FROM tbl_subCategory WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, catId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_MCQSubCategory(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MCQCategory getSingleMCQCategory(final int catid) {
    final String _sql = "SELECT * FROM tbl_category WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, catid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The first row or null. Because id is the primary key, at most one row can match.
      return _cursor.moveToFirst() ? __entityCursorConverter_MCQCategory(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A null argument binds NULL and matches no row, as "=" never matches NULL.
   */
  @Override
  public SingleLineBookMark getOneSingleLinerBookMark(final String category,
      final String subCategory, final String question, final String answer) {
    final String _sql = "SELECT * FROM single_line_bookmark WHERE category = ? AND subCategory = ? AND question = ? AND answer = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // The four strings are compared exactly, and case-sensitively, under SQLite's default binary
    // collation for text.
    bindString(_statement, 1, category);
    bindString(_statement, 2, subCategory);
    bindString(_statement, 3, question);
    bindString(_statement, 4, answer);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_SingleLineBookMark(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SingleLineBookMark>> getAllSingleLineBookMark() {
    // Both bookmark-list reads share one mapping and one invalidation on single_line_bookmark, so
    // inserting or deleting a bookmark refreshes either list.
    final String _sql = "SELECT * FROM single_line_bookmark";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __liveSingleLineBookMarks(_statement);
  }

  @Override
  public LiveData<List<SingleLineBookMark>> getSingleLineBookMarkFilter(final int catId,
      final int subCatID) {
    final String _sql = "SELECT * FROM single_line_bookmark WHERE catId = ? AND subCatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, catId);
    // A pair of ids matching no bookmark yields an empty list, not null.
    _statement.bindLong(2, subCatID);
    return __liveSingleLineBookMarks(_statement);
  }

  @Override
  public int getCountOfRightAnswers(final int catId, final int subCatId) {
    // isRight is compared with 1 here and with 0 in the next method, so any other stored value
    // counts in neither total.
    return __queryCount("SELECT COUNT(*) FROM tbl_history WHERE catId = ? AND subCatId = ? AND isRight = 1", catId, subCatId);
  }

  @Override
  public int getCountOfWrongAnswers(final int catId, final int subCatId) {
    return __queryCount("SELECT COUNT(*) FROM tbl_history WHERE catId = ? AND subCatId = ? AND isRight = 0", catId, subCatId);
  }

  @Override
  public int getTotalQuestionFromTable(final int catId, final int subCatID) {
    // Counts every question of the section, answered or not. No match gives 0.
    return __queryCount("SELECT COUNT(*) FROM table_questions WHERE category = ? AND subCategory = ?", catId, subCatID);
  }

  @Override
  public int getTotalQuestionFromTable1(final int catId, final int subCatID) {
    return __queryCount("SELECT COUNT(*) FROM table_questions1 WHERE category = ? AND subCategory = ?", catId, subCatID);
  }

  @Override
  public MCQBookMark getBookMark(final String question, final int cat_id, final int subCat_id) {
    // This overload matches the question text together with the numeric section ids.
    final String _sql = "SELECT * FROM tbl_bookmark WHERE question = ? AND cat = ? AND subCat = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    bindString(_statement, 1, question);
    _statement.bindLong(2, cat_id);
    _statement.bindLong(3, subCat_id);
    // Returns the first match or null, and the statement is released inside the helper.
    return __queryOneMCQBookMark(_statement);
  }

  @Override
  public MCQBookMark getBookMark(final String category, final String subCategory,
      final String question) {
    // This overload matches by the category and subcategory names instead of the numeric ids. A
    // null name matches nothing.
    final String _sql = "SELECT * FROM tbl_bookmark WHERE category = ? AND subCategory = ? AND question = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    bindString(_statement, 1, category);
    bindString(_statement, 2, subCategory);
    bindString(_statement, 3, question);
    return __queryOneMCQBookMark(_statement);
  }

  /**
   * Every theory row of the category and subcategory, by id, like the overload with a limit.
   */
  @Override
  public LiveData<List<Theory>> getAllTheoryQuestions(final int catId, final int subCatID) {
    final String _sql = "SELECT * FROM theory WHERE catid = ? AND subcatid = ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, catId);
    _statement.bindLong(2, subCatID);
    return __liveTheory(_statement);
  }

  @Override
  public LiveData<List<Theory>> getAllTheoryQuestions(final int catId, final int subCatID,
      final int limit) {
    // Ordered by id, so a limit of 5 returns the five lowest ids of the section, not a random
    // sample as in the MCQ reads.
    final String _sql = "SELECT * FROM theory WHERE catid = ? AND subcatid = ? ORDER BY id ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, catId);
    _statement.bindLong(2, subCatID);
    _statement.bindLong(3, limit);
    return __liveTheory(_statement);
  }

  @Override
  public LiveData<List<TheoryCategory>> getAllTheoryCategory() {
    final String _sql = "SELECT * FROM theory_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"theory_category"}, false, new Callable<List<TheoryCategory>>() {
      @Override
      public List<TheoryCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCatname = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCatdetail = CursorUtil.getColumnIndexOrThrow(_cursor, "catdetail");
          final List<TheoryCategory> _result = new ArrayList<TheoryCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TheoryCategory _item = new TheoryCategory();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setCatname(_cursor.isNull(_cursorIndexOfCatname) ? null : _cursor.getString(_cursorIndexOfCatname));
            _item.setCatdetail(_cursor.isNull(_cursorIndexOfCatdetail) ? null : _cursor.getString(_cursorIndexOfCatdetail));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TheorySubCategory>> getAllTheorySubCategory(final int catId) {
    // Sorted by subcatname under SQLite's default binary collation, so upper-case ASCII names sort
    // before lower-case ones.
    final String _sql = "SELECT * FROM theory_subcategory WHERE catid = ? ORDER BY subcatname ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, catId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"theory_subcategory"}, false, new Callable<List<TheorySubCategory>>() {
      @Override
      public List<TheorySubCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubcatname = CursorUtil.getColumnIndexOrThrow(_cursor, "subcatname");
          final int _cursorIndexOfSubcatdetail = CursorUtil.getColumnIndexOrThrow(_cursor, "subcatdetail");
          final int _cursorIndexOfCatid = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfNoQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "noQuestions");
          final List<TheorySubCategory> _result = new ArrayList<TheorySubCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TheorySubCategory _item = new TheorySubCategory();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setSubcatname(_cursor.isNull(_cursorIndexOfSubcatname) ? null : _cursor.getString(_cursorIndexOfSubcatname));
            _item.setSubcatdetail(_cursor.isNull(_cursorIndexOfSubcatdetail) ? null : _cursor.getString(_cursorIndexOfSubcatdetail));
            _item.setCatid(_cursor.getInt(_cursorIndexOfCatid));
            _item.setNoQuestions(_cursor.getInt(_cursorIndexOfNoQuestions));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs a one-shot question query whose arguments are all ints, in order.
   */
  private List<MCQQuestions> __queryMCQQuestions(final String _sql, final int... _args) {
    // The number of slots equals the number of ints passed, so the SQL must have exactly that many
    // placeholders: three with a limit, two without.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _args.length);
    for (int _i = 0; _i < _args.length; _i++) {
      _statement.bindLong(_i + 1, _args[_i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MCQQuestions> _result = new ArrayList<MCQQuestions>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MCQQuestions(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a one-shot COUNT(*) query over two int arguments.
   */
  private int __queryCount(final String _sql, final int _arg1, final int _arg2) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, _arg1);
    _statement.bindLong(2, _arg2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) always returns one row, so the 0 fallback covers only a cursor that has no
        // rows.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a bookmark lookup that is already bound and returns its first row or null. It releases
  // the statement afterwards, so the caller must not reuse it.
  private MCQBookMark __queryOneMCQBookMark(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_MCQBookMark(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds the LiveData for both bookmark-list queries. The statement passed in belongs to the
  // callable from here on and is released only when the callable is finalized.
  private LiveData<List<SingleLineBookMark>> __liveSingleLineBookMarks(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"single_line_bookmark"}, false, new Callable<List<SingleLineBookMark>>() {
      @Override
      public List<SingleLineBookMark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SingleLineBookMark> _result = new ArrayList<SingleLineBookMark>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_SingleLineBookMark(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Shared by both theory overloads, so both map rows identically and both refresh when the theory
  // table changes.
  private LiveData<List<Theory>> __liveTheory(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"theory"}, false, new Callable<List<Theory>>() {
      @Override
      public List<Theory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
          // The answer column goes into setAnswers, as in the SingleLine converter.
          final int _cursorIndexOfAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcatid");
          final List<Theory> _result = new ArrayList<Theory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Theory _item = new Theory();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setQuestions(_cursor.isNull(_cursorIndexOfQuestions) ? null : _cursor.getString(_cursorIndexOfQuestions));
            _item.setAnswers(_cursor.isNull(_cursorIndexOfAnswers) ? null : _cursor.getString(_cursorIndexOfAnswers));
            _item.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
            _item.setSubCategoryId(_cursor.getInt(_cursorIndexOfSubCategoryId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Takes a SupportSQLiteProgram, so it binds both RoomSQLiteQuery arguments and adapter
  // statements.
  private static void bindString(final androidx.sqlite.db.SupportSQLiteProgram _stmt,
      final int _index, final String _value) {
    if (_value == null) {
      _stmt.bindNull(_index);
    } else {
      _stmt.bindString(_index, _value);
    }
  }

  // Column indexes are looked up by name on every row, so the order of columns in the table does
  // not matter. A missing column throws.
  private SingleLine __entityCursorConverter_SingleLine(final Cursor _cursor) {
    final SingleLine _entity = new SingleLine();
    _entity.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
    _entity.setQuestions(_cursor.isNull(_cursorIndexOfQuestions) ? null : _cursor.getString(_cursorIndexOfQuestions));
    final int _cursorIndexOfAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
    _entity.setAnswers(_cursor.isNull(_cursorIndexOfAnswers) ? null : _cursor.getString(_cursorIndexOfAnswers));
    _entity.setCategoryId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "catid")));
    _entity.setSubCategoryId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "subcatid")));
    return _entity;
  }

  private MCQCategory __entityCursorConverter_MCQCategory(final Cursor _cursor) {
    final MCQCategory _entity = new MCQCategory();
    _entity.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
    _entity.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
    return _entity;
  }

  private MCQSubCategory __entityCursorConverter_MCQSubCategory(final Cursor _cursor) {
    final MCQSubCategory _entity = new MCQSubCategory();
    _entity.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    // category holds the id of the parent category.
    _entity.setCategory(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "category")));
    final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
    _entity.setSubCategory(_cursor.isNull(_cursorIndexOfSubCategory) ? null : _cursor.getString(_cursorIndexOfSubCategory));
    // The stored noQuestions column goes into setNoQues.
    _entity.setNoQues(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "noQuestions")));
    return _entity;
  }

  // Reads columns by the @ColumnInfo names of MCQQuestions, for both question tables.
  private MCQQuestions __entityCursorConverter_MCQQuestions(final Cursor _cursor) {
    final MCQQuestions _entity = new MCQQuestions();
    _entity.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _entity.setQuestions(__getString(_cursor, "question"));
    _entity.setOptionA(__getString(_cursor, "option_a"));
    _entity.setOptionB(__getString(_cursor, "option_b"));
    _entity.setOptionC(__getString(_cursor, "option_c"));
    _entity.setOptionD(__getString(_cursor, "option_d"));
    _entity.setCategory(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "category")));
    _entity.setSubCategory(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory")));
    _entity.setAnswer(__getString(_cursor, "right_answer"));
    _entity.setNotes(__getString(_cursor, "notes"));
    _entity.setIsImage(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isImage")));
    return _entity;
  }

  // trueAns goes into setCorrectAns, mirroring the insert that writes getCorrectAns there, so a
  // bookmark survives a write and read unchanged.
  private MCQBookMark __entityCursorConverter_MCQBookMark(final Cursor _cursor) {
    final MCQBookMark _entity = new MCQBookMark();
    _entity.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _entity.setQuestion(__getString(_cursor, "question"));
    _entity.setOptionsA(__getString(_cursor, "optionsa"));
    _entity.setOptionsB(__getString(_cursor, "optionsb"));
    _entity.setOptionsC(__getString(_cursor, "optionsc"));
    _entity.setOptionsD(__getString(_cursor, "optionsd"));
    _entity.setCorrectAns(__getString(_cursor, "trueAns"));
    _entity.setCategory(__getString(_cursor, "category"));
    _entity.setSubCategory(__getString(_cursor, "subCategory"));
    _entity.setCat(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "cat")));
    _entity.setSubCat(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "subCat")));
    _entity.setNotes(__getString(_cursor, "notes"));
    _entity.setIsImage(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isImage")));
    return _entity;
  }

  private SingleLineBookMark __entityCursorConverter_SingleLineBookMark(final Cursor _cursor) {
    final SingleLineBookMark _entity = new SingleLineBookMark();
    // The id is read back so a bookmark loaded here can later be passed to
    // deleteSingleLineBookMark, which matches on id.
    _entity.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _entity.setCatId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "catId")));
    _entity.setSubCatId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "subCatId")));
    _entity.setCategory(__getString(_cursor, "category"));
    _entity.setSubCategory(__getString(_cursor, "subCategory"));
    _entity.setQuestion(__getString(_cursor, "question"));
    _entity.setAnswer(__getString(_cursor, "answer"));
    return _entity;
  }

  // Keeps SQL NULL as null rather than relying on what getString returns for a NULL column.
  private static String __getString(final Cursor _cursor, final String _column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, _column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  /**
   * TimestampConverter's methods are static, so no converter instance has to be provided.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
