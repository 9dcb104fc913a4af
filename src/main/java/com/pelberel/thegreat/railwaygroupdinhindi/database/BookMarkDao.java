/*
 * Room data-access interface for three tables of pdf_database: BookMarked, generatePdf and
 * theory_bookmark. The list queries return LiveData that Room re-runs whenever the matching table
 * changes. The single-row lookups, inserts and deletes block the calling thread, and PdfDatabase's
 * builder does not allow main-thread queries, so they must be called from a background thread.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BookMarkDao {
    @Query("SELECT * FROM BookMarked")
    LiveData<List<BookMarked>> getAllBookMarked();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBookMark(BookMarked bookMarked);


    /**
     * All four columns must match. SQL `=` never matches NULL, so passing null for mainCat,
     * chapter or queAns finds no row, and the method then returns null.
     */
    @Query("SELECT * FROM BookMarked WHERE id=:id AND mainCat=:mainCat And chapter=:chapter And queAns=:queAns")
    BookMarked getSingleBookMarked(int id, String mainCat, String chapter, String queAns);

    /**
     * Rows are matched by the entity's primary key, and the returned count is the number of rows
     * removed, so 0 means no theory_bookmark row had that id.
     */
    @Delete
    int deleteBookMark(TheoryBookmark theoryBookmark);

    @Delete
    void deleteBookMark(BookMarked bookMarked);


    @Query("SELECT * FROM generatePdf")
    LiveData<List<GeneratePdf>> getAllGeneratedPdf();


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGeneratedPdf(GeneratePdf generatePdf);

    @Delete
    int deleteGeneratedPdf(GeneratePdf generatePdf);


    @Query("SELECT * FROM theory_bookmark")
    LiveData<List<TheoryBookmark>> getAllTheoryBookmark();

    @Query("SELECT * FROM theory_bookmark WHERE category=:category AND subcategory=:subcategory AND question=:question AND answer=:answer")
    TheoryBookmark getTheoryBookMark(String category, String subcategory, String question, String answer);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTheoryBookMark(TheoryBookmark theoryBookmark);




}
