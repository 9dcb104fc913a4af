/*
 * Implements BookMarkDao on a Room database that holds three tables: page bookmarks in BookMarked,
 * saved PDF entries in generatePdf, and question bookmarks in theory_bookmark. The constructor
 * builds one insertion adapter and one delete-by-id adapter per table. Each adapter pairs a fixed
 * SQL statement with a bind method that copies the entity's getters into numbered placeholders.
 * Every write method runs its single adapter call in its own transaction on the shared database
 * handle. The three list reads return LiveData that Room re-runs whenever the watched table
 * changes, while the two single-row lookups run at once on the calling thread and return null when
 * nothing matches.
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
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public  final class BookMarkDao_Impl implements BookMarkDao {
  /**
   * Database handle shared by every adapter, transaction and query below. Cursors, transactions
   * and invalidation tracking all go through this one object, so it must be the RoomDatabase whose
   * tables these statements name.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter keeps the SQL from createQuery and fills its placeholders through bind
   * once for every entity passed to insert.
   */
  private final EntityInsertionAdapter<BookMarked> __insertionAdapterOfBookMarked;

  private final EntityInsertionAdapter<GeneratePdf> __insertionAdapterOfGeneratePdf;

  private final EntityInsertionAdapter<TheoryBookmark> __insertionAdapterOfTheoryBookmark;

  /**
   * Deletion adapters match rows only by id, so every other field of the entity passed in is
   * ignored when a row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<BookMarked> __deletionAdapterOfBookMarked;

  private final EntityDeletionOrUpdateAdapter<TheoryBookmark> __deletionAdapterOfTheoryBookmark;

  private final EntityDeletionOrUpdateAdapter<GeneratePdf> __deletionAdapterOfGeneratePdf;

  public BookMarkDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookMarked = new EntityInsertionAdapter<BookMarked>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE leaves an existing row untouched when the new row breaks a key or unique
        // constraint, and no error is raised. nullif(?, 0) turns an id of 0 into NULL, which an
        // integer primary key column replaces with a freshly assigned rowid. Example: a new object
        // with id 0 gets the next key; an object with id 7 when row 7 exists is silently skipped.
        return "INSERT OR IGNORE INTO `BookMarked` (`id`,`firstPageType`,`secondPageType`,`firstTabName`,`secondTabName`,`isPasswordProtected`,`password`,`firstTabPdf`,`secondTabPdf`,`pageNumber`,`chapter`,`mainCat`,`queAns`,`showFirstFab`,`showSecondFab`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BookMarked value) {
        // Placeholder 1 is the value that nullif compares with 0. Placeholder numbers follow the
        // column list in createQuery, so adding a column means renumbering every later bind.
        stmt.bindLong(1, value.getId());
        // A null getter value is stored as SQL NULL rather than as text, so reading it back yields
        // null again. The same pattern repeats for every nullable string column.
        if (value.getFirstPageType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstPageType());
        }
        if (value.getSecondPageType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSecondPageType());
        }
        if (value.getFirstTabName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstTabName());
        }
        if (value.getSecondTabName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSecondTabName());
        }
        final int _tmp;
        // The primitive flag is stored as 1 for true and 0 for false. The read paths map any
        // nonzero value back to true.
        _tmp = value.isPasswordProtected() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getPassword() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPassword());
        }
        if (value.getFirstTabPdf() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirstTabPdf());
        }
        if (value.getSecondTabPdf() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSecondTabPdf());
        }
        // pageNumber is a primitive int and has no null branch, so it always holds a number.
        stmt.bindLong(10, value.getPageNumber());
        if (value.getChapter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChapter());
        }
        if (value.getMainCat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMainCat());
        }
        if (value.getQueAns() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQueAns());
        }
        // The nullable Boolean keeps three states: null is stored as NULL, true as 1 and false as
        // 0. The cursor readers below reverse this mapping, so a null flag survives a round trip.
        final Integer _tmp_1;
        if (value.getShowFirstFab() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getShowFirstFab() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getShowSecondFab() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getShowSecondFab() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfGeneratePdf = new EntityInsertionAdapter<GeneratePdf>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes any row that conflicts with the new one before inserting it, so
        // saving an entry with an existing id overwrites that entry. Unlike the other two tables,
        // id is not wrapped in nullif: a null id is bound as NULL, but an id of 0 is stored as 0.
        return "INSERT OR REPLACE INTO `generatePdf` (`pdfName`,`pdfPath`,`id`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GeneratePdf value) {
        if (value.getPdfName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPdfName());
        }
        if (value.getPdfPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPdfPath());
        }
        // The id is a nullable Long here, so the null check decides between binding NULL and
        // binding the number.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
      }
    };
    this.__insertionAdapterOfTheoryBookmark = new EntityInsertionAdapter<TheoryBookmark>(__db) {
      @Override
      protected String createQuery() {
        // This insert replaces rather than ignores on conflict, and it also maps id 0 to NULL.
        // Example: id 0 inserts a new row with a new key, while id 12 overwrites row 12 if that
        // row exists.
        return "INSERT OR REPLACE INTO `theory_bookmark` (`id`,`category`,`subcategory`,`question`,`answer`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TheoryBookmark value) {
        stmt.bindLong(1, value.getId());
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getSubCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubCategory());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuestion());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswer());
        }
      }
    };
    this.__deletionAdapterOfBookMarked = new EntityDeletionOrUpdateAdapter<BookMarked>(__db) {
      @Override
      protected String createQuery() {
        // Removes at most the rows whose id equals the entity's id. The other columns play no part
        // in the match.
        return "DELETE FROM `BookMarked` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BookMarked value) {
        // The id is bound directly, so an entity still holding id 0 matches only a row whose
        // stored id is 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfTheoryBookmark = new EntityDeletionOrUpdateAdapter<TheoryBookmark>(__db) {
      @Override
      protected String createQuery() {
        // Same delete-by-id rule as for BookMarked, applied to theory_bookmark.
        return "DELETE FROM `theory_bookmark` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TheoryBookmark value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfGeneratePdf = new EntityDeletionOrUpdateAdapter<GeneratePdf>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `generatePdf` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GeneratePdf value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an entry that
        // has no id removes nothing and reports 0 rows.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertBookMark(final BookMarked bookMarked) {
    // Room rejects this blocking call when it is made inside a suspending (coroutine) transaction
    // on the same database.
    __db.assertNotSuspendingTransaction();
    // The begin, mark successful, end sequence makes the insert atomic. If insert throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the change
    // back.
    __db.beginTransaction();
    try {
      // insert returns nothing here, so the caller cannot tell whether OR IGNORE skipped the row.
      __insertionAdapterOfBookMarked.insert(bookMarked);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGeneratedPdf(final GeneratePdf generatePdf) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern; because of OR REPLACE, a second save with the same id overwrites
      // the earlier row.
      __insertionAdapterOfGeneratePdf.insert(generatePdf);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTheoryBookMark(final TheoryBookmark theoryBookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern. An id of 0 yields a new row, and any other id replaces the
      // matching row.
      __insertionAdapterOfTheoryBookmark.insert(theoryBookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBookMark(final BookMarked bookMarked) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, but this void variant discards it.
      __deletionAdapterOfBookMarked.handle(bookMarked);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBookMark(final TheoryBookmark theoryBookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // _total sums the rows removed by handle: 0 if no row had that id, 1 for a single match. The
      // value is returned before endTransaction runs in finally, but the commit completes before
      // the caller receives it.
      int _total = 0;
      _total +=__deletionAdapterOfTheoryBookmark.handle(theoryBookmark);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteGeneratedPdf(final GeneratePdf generatePdf) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // A GeneratePdf with a null id always yields 0 here, because of the NULL comparison in its
      // delete adapter.
      _total +=__deletionAdapterOfGeneratePdf.handle(generatePdf);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<BookMarked>> getAllBookMarked() {
    // Returns every row in table order as stored, with no ORDER BY, so the list order is not
    // guaranteed to be insertion order.
    final String _sql = "SELECT * FROM  BookMarked";
    // The statement has no arguments and is acquired once, then reused by every re-run of the
    // callable below instead of being released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker observes the BookMarked table. Whenever a write touches it while
    // the LiveData is observed, Room runs call() again on a background executor and posts the new
    // list. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BookMarked"},false,new Callable<List<BookMarked>>() {
      @Override
      public List<BookMarked> call() throws Exception {
        // The cursor is read directly without being copied into memory, and no cancellation signal
        // is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run and throw if a column is missing,
          // so the code does not depend on the column order that SELECT * returns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFirstPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPageType");
          final int _cursorIndexOfSecondPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "secondPageType");
          final int _cursorIndexOfFirstTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTabName");
          final int _cursorIndexOfSecondTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTabName");
          final int _cursorIndexOfIsPasswordProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPasswordProtected");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfFirstTabPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTabPdf");
          final int _cursorIndexOfSecondTabPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTabPdf");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfMainCat = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCat");
          final int _cursorIndexOfQueAns = CursorUtil.getColumnIndexOrThrow(_cursor, "queAns");
          final int _cursorIndexOfShowFirstFab = CursorUtil.getColumnIndexOrThrow(_cursor, "showFirstFab");
          final int _cursorIndexOfShowSecondFab = CursorUtil.getColumnIndexOrThrow(_cursor, "showSecondFab");
          // The list capacity is preset from the row count. An empty table yields an empty list,
          // not null.
          final List<BookMarked> _result = new ArrayList<BookMarked>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookMarked _item;
            _item = new BookMarked();
            final int _tmpId;
            // id is read without a null check and set as a primitive int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpFirstPageType;
            if (_cursor.isNull(_cursorIndexOfFirstPageType)) {
              _tmpFirstPageType = null;
            } else {
              _tmpFirstPageType = _cursor.getString(_cursorIndexOfFirstPageType);
            }
            _item.setFirstPageType(_tmpFirstPageType);
            final String _tmpSecondPageType;
            if (_cursor.isNull(_cursorIndexOfSecondPageType)) {
              _tmpSecondPageType = null;
            } else {
              _tmpSecondPageType = _cursor.getString(_cursorIndexOfSecondPageType);
            }
            _item.setSecondPageType(_tmpSecondPageType);
            final String _tmpFirstTabName;
            if (_cursor.isNull(_cursorIndexOfFirstTabName)) {
              _tmpFirstTabName = null;
            } else {
              _tmpFirstTabName = _cursor.getString(_cursorIndexOfFirstTabName);
            }
            _item.setFirstTabName(_tmpFirstTabName);
            final String _tmpSecondTabName;
            if (_cursor.isNull(_cursorIndexOfSecondTabName)) {
              _tmpSecondTabName = null;
            } else {
              _tmpSecondTabName = _cursor.getString(_cursorIndexOfSecondTabName);
            }
            _item.setSecondTabName(_tmpSecondTabName);
            final boolean _tmpIsPasswordProtected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPasswordProtected);
            // Any nonzero stored value counts as true. Example: 1 gives true and 0 gives false.
            _tmpIsPasswordProtected = _tmp != 0;
            _item.setPasswordProtected(_tmpIsPasswordProtected);
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            _item.setPassword(_tmpPassword);
            final String _tmpFirstTabPdf;
            if (_cursor.isNull(_cursorIndexOfFirstTabPdf)) {
              _tmpFirstTabPdf = null;
            } else {
              _tmpFirstTabPdf = _cursor.getString(_cursorIndexOfFirstTabPdf);
            }
            _item.setFirstTabPdf(_tmpFirstTabPdf);
            final String _tmpSecondTabPdf;
            if (_cursor.isNull(_cursorIndexOfSecondTabPdf)) {
              _tmpSecondTabPdf = null;
            } else {
              _tmpSecondTabPdf = _cursor.getString(_cursorIndexOfSecondTabPdf);
            }
            _item.setSecondTabPdf(_tmpSecondTabPdf);
            final int _tmpPageNumber;
            _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
            _item.setPageNumber(_tmpPageNumber);
            final String _tmpChapter;
            if (_cursor.isNull(_cursorIndexOfChapter)) {
              _tmpChapter = null;
            } else {
              _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
            }
            _item.setChapter(_tmpChapter);
            final String _tmpMainCat;
            if (_cursor.isNull(_cursorIndexOfMainCat)) {
              _tmpMainCat = null;
            } else {
              _tmpMainCat = _cursor.getString(_cursorIndexOfMainCat);
            }
            _item.setMainCat(_tmpMainCat);
            final String _tmpQueAns;
            if (_cursor.isNull(_cursorIndexOfQueAns)) {
              _tmpQueAns = null;
            } else {
              _tmpQueAns = _cursor.getString(_cursorIndexOfQueAns);
            }
            _item.setQueAns(_tmpQueAns);
            final Boolean _tmpShowFirstFab;
            final Integer _tmp_1;
            // Reverses the tri-state binding: NULL becomes a null Boolean, 0 becomes false, and
            // any other integer becomes true.
            if (_cursor.isNull(_cursorIndexOfShowFirstFab)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfShowFirstFab);
            }
            if (_tmp_1 == null) {
              _tmpShowFirstFab = null;
            } else {
              _tmpShowFirstFab = _tmp_1 != 0;
            }
            _item.setShowFirstFab(_tmpShowFirstFab);
            final Boolean _tmpShowSecondFab;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShowSecondFab)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfShowSecondFab);
            }
            if (_tmp_2 == null) {
              _tmpShowSecondFab = null;
            } else {
              _tmpShowSecondFab = _tmp_2 != 0;
            }
            _item.setShowSecondFab(_tmpShowSecondFab);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run. The shared statement stays open for the next
          // re-run.
          _cursor.close();
        }
      }

    // The statement is released only when this callable is garbage-collected, which returns the
    // statement to Room's pool after the LiveData is no longer referenced.
    @Override
    protected void finalize() {
      _statement.release();
    }
  });
  }

  @Override
  public BookMarked getSingleBookMarked(final int pageNum, final String mainCat,
      final String chapter, final String queAns) {
    // Placeholders appear in the order pageNumber, chapter, mainCat, queAns, which differs from
    // the parameter order (pageNum, mainCat, chapter, queAns). The binds below follow the SQL
    // order, so callers pass arguments by the parameter names. LIMIT 1 keeps only one row when
    // several match.
    final String _sql = "SELECT * FROM BookMarked where pageNumber = ? and chapter = ? and mainCat = ? and queAns =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNum);
    _argIndex = 2;
    // A null argument binds NULL, and a comparison with NULL is never true in SQL. So if any
    // string argument is null, no row matches and the method returns null, even when the stored
    // column is also NULL.
    if (chapter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapter);
    }
    _argIndex = 3;
    if (mainCat == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mainCat);
    }
    _argIndex = 4;
    if (queAns == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queAns);
    }
    // Unlike the LiveData reads, this query runs immediately on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPageType");
      final int _cursorIndexOfSecondPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "secondPageType");
      final int _cursorIndexOfFirstTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTabName");
      final int _cursorIndexOfSecondTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTabName");
      final int _cursorIndexOfIsPasswordProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPasswordProtected");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfFirstTabPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTabPdf");
      final int _cursorIndexOfSecondTabPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTabPdf");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfMainCat = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCat");
      final int _cursorIndexOfQueAns = CursorUtil.getColumnIndexOrThrow(_cursor, "queAns");
      final int _cursorIndexOfShowFirstFab = CursorUtil.getColumnIndexOrThrow(_cursor, "showFirstFab");
      final int _cursorIndexOfShowSecondFab = CursorUtil.getColumnIndexOrThrow(_cursor, "showSecondFab");
      final BookMarked _result;
      // moveToFirst returns false for an empty result, which sends control to the null branch
      // below.
      if(_cursor.moveToFirst()) {
        _result = new BookMarked();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFirstPageType;
        if (_cursor.isNull(_cursorIndexOfFirstPageType)) {
          _tmpFirstPageType = null;
        } else {
          _tmpFirstPageType = _cursor.getString(_cursorIndexOfFirstPageType);
        }
        _result.setFirstPageType(_tmpFirstPageType);
        final String _tmpSecondPageType;
        if (_cursor.isNull(_cursorIndexOfSecondPageType)) {
          _tmpSecondPageType = null;
        } else {
          _tmpSecondPageType = _cursor.getString(_cursorIndexOfSecondPageType);
        }
        _result.setSecondPageType(_tmpSecondPageType);
        final String _tmpFirstTabName;
        if (_cursor.isNull(_cursorIndexOfFirstTabName)) {
          _tmpFirstTabName = null;
        } else {
          _tmpFirstTabName = _cursor.getString(_cursorIndexOfFirstTabName);
        }
        _result.setFirstTabName(_tmpFirstTabName);
        final String _tmpSecondTabName;
        if (_cursor.isNull(_cursorIndexOfSecondTabName)) {
          _tmpSecondTabName = null;
        } else {
          _tmpSecondTabName = _cursor.getString(_cursorIndexOfSecondTabName);
        }
        _result.setSecondTabName(_tmpSecondTabName);
        final boolean _tmpIsPasswordProtected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPasswordProtected);
        _tmpIsPasswordProtected = _tmp != 0;
        _result.setPasswordProtected(_tmpIsPasswordProtected);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _result.setPassword(_tmpPassword);
        final String _tmpFirstTabPdf;
        if (_cursor.isNull(_cursorIndexOfFirstTabPdf)) {
          _tmpFirstTabPdf = null;
        } else {
          _tmpFirstTabPdf = _cursor.getString(_cursorIndexOfFirstTabPdf);
        }
        _result.setFirstTabPdf(_tmpFirstTabPdf);
        final String _tmpSecondTabPdf;
        if (_cursor.isNull(_cursorIndexOfSecondTabPdf)) {
          _tmpSecondTabPdf = null;
        } else {
          _tmpSecondTabPdf = _cursor.getString(_cursorIndexOfSecondTabPdf);
        }
        _result.setSecondTabPdf(_tmpSecondTabPdf);
        final int _tmpPageNumber;
        _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
        _result.setPageNumber(_tmpPageNumber);
        final String _tmpChapter;
        if (_cursor.isNull(_cursorIndexOfChapter)) {
          _tmpChapter = null;
        } else {
          _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
        }
        _result.setChapter(_tmpChapter);
        final String _tmpMainCat;
        if (_cursor.isNull(_cursorIndexOfMainCat)) {
          _tmpMainCat = null;
        } else {
          _tmpMainCat = _cursor.getString(_cursorIndexOfMainCat);
        }
        _result.setMainCat(_tmpMainCat);
        final String _tmpQueAns;
        if (_cursor.isNull(_cursorIndexOfQueAns)) {
          _tmpQueAns = null;
        } else {
          _tmpQueAns = _cursor.getString(_cursorIndexOfQueAns);
        }
        _result.setQueAns(_tmpQueAns);
        final Boolean _tmpShowFirstFab;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShowFirstFab)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowFirstFab);
        }
        if (_tmp_1 == null) {
          _tmpShowFirstFab = null;
        } else {
          _tmpShowFirstFab = _tmp_1 != 0;
        }
        _result.setShowFirstFab(_tmpShowFirstFab);
        final Boolean _tmpShowSecondFab;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfShowSecondFab)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfShowSecondFab);
        }
        if (_tmp_2 == null) {
          _tmpShowSecondFab = null;
        } else {
          _tmpShowSecondFab = _tmp_2 != 0;
        }
        _result.setShowSecondFab(_tmpShowSecondFab);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are freed on every call, because nothing keeps this
      // statement for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<GeneratePdf>> getAllGeneratedPdf() {
    // Watches generatePdf and rebuilds the full list on each change to that table, using the same
    // shared-statement and finalize-release scheme as getAllBookMarked.
    final String _sql = "SELECT * FROM generatePdf ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name in the tracker array must match the table used in the insert and delete SQL,
    // or writes would not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"generatePdf"},false,new Callable<List<GeneratePdf>>() {
      @Override
      public List<GeneratePdf> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPdfName = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfName");
          final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // An empty table gives an empty list.
          final List<GeneratePdf> _result = new ArrayList<GeneratePdf>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GeneratePdf _item;
            _item = new GeneratePdf();
            final String _tmpPdfName;
            if (_cursor.isNull(_cursorIndexOfPdfName)) {
              _tmpPdfName = null;
            } else {
              _tmpPdfName = _cursor.getString(_cursorIndexOfPdfName);
            }
            _item.setPdfName(_tmpPdfName);
            final String _tmpPdfPath;
            if (_cursor.isNull(_cursorIndexOfPdfPath)) {
              _tmpPdfPath = null;
            } else {
              _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
            }
            _item.setPdfPath(_tmpPdfPath);
            final Long _tmpId;
            // id is nullable in this entity, so a NULL column becomes a null Long instead of 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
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
  public TheoryBookmark getTheoryBookMark(final String category, final String subCategory,
      final String question, final String answer) {
    // Matches on all four text columns with no LIMIT. Only the first row is read, and without
    // ORDER BY, which duplicate comes first is not guaranteed. As with getSingleBookMarked, a null
    // argument matches nothing.
    final String _sql = "SELECT * FROM theory_bookmark WHERE category =? AND subcategory = ? AND question = ? AND answer = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Placeholder order matches the parameter order here: category, subcategory, question, answer.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (subCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subCategory);
    }
    _argIndex = 3;
    if (question == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, question);
    }
    _argIndex = 4;
    if (answer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, answer);
    }
    // Runs synchronously on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final TheoryBookmark _result;
      // Only the first matching row is mapped. An empty cursor makes the method return null.
      if(_cursor.moveToFirst()) {
        _result = new TheoryBookmark();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _result.setCategory(_tmpCategory);
        final String _tmpSubCategory;
        if (_cursor.isNull(_cursorIndexOfSubCategory)) {
          _tmpSubCategory = null;
        } else {
          _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
        }
        _result.setSubCategory(_tmpSubCategory);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _result.setQuestion(_tmpQuestion);
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        _result.setAnswer(_tmpAnswer);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The statement is released on every call, as in the other one-shot lookup.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<TheoryBookmark>> getAllTheoryBookmark() {
    // Returns all question bookmarks as LiveData tied to the theory_bookmark table, so inserts and
    // deletes through this class refresh observers.
    final String _sql = "SELECT * FROM theory_bookmark";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable re-runs after each change to theory_bookmark, and finalize releases the shared
    // statement once the callable is collected.
    return __db.getInvalidationTracker().createLiveData(new String[]{"theory_bookmark"},false,new Callable<List<TheoryBookmark>>() {
      @Override
      public List<TheoryBookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          // Preset capacity from the row count. No rows gives an empty list.
          final List<TheoryBookmark> _result = new ArrayList<TheoryBookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TheoryBookmark _item;
            _item = new TheoryBookmark();
            final int _tmpId;
            // The primitive id is read without a null check.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _item.setCategory(_tmpCategory);
            final String _tmpSubCategory;
            if (_cursor.isNull(_cursorIndexOfSubCategory)) {
              _tmpSubCategory = null;
            } else {
              _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
            }
            _item.setSubCategory(_tmpSubCategory);
            final String _tmpQuestion;
            if (_cursor.isNull(_cursorIndexOfQuestion)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            }
            _item.setQuestion(_tmpQuestion);
            final String _tmpAnswer;
            if (_cursor.isNull(_cursorIndexOfAnswer)) {
              _tmpAnswer = null;
            } else {
              _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            }
            _item.setAnswer(_tmpAnswer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes after each run. The statement is reused until finalize.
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
   * Returns an empty list because every column here is handled inline as an int, long, string or
   * 0/1 flag, so no type converter classes are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
