/*
 * Declares the Room queries and writes behind the app's quiz screens: category and sub-category
 * lookups, randomly ordered question sets, bookmarks for multiple-choice and single-line
 * questions, per-question answer history with right and wrong counts, saved test results and
 * theory entries. Room runs methods that return LiveData off the main thread and emits again
 * whenever a table they read changes. Methods returning plain values or void run on the calling
 * thread, which must not be the main thread because the database builder does not allow
 * main-thread queries. @Update and @Delete locate rows by primary key.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface SingleLineDao {
    /**
     * ORDER BY RANDOM() shuffles the matching rows before LIMIT applies, so each call can give a
     * different set and order; with limit 10 and only 4 matches, all 4 come back.
     */
    @Query("SELECT * FROM single_line_questions WHERE category_id =:catId AND subCategory_id =:subCatID ORDER BY RANDOM() LIMIT :limit ")
    LiveData<List<SingleLine>> getAllSingleLineQuestions(int catId, int subCatID, int limit);

    @Query("SELECT * FROM bookmark WHERE category_id =:cat_id AND subCategory_id =:subCat_id ORDER BY id DESC")
    LiveData<List<MCQBookMark>> getAllMCQBookMark(int cat_id, int subCat_id);

    @Query("SELECT * FROM quiz_category")
    LiveData<List<MCQCategory>> getAllMCQCategory();

    /**
     * SQLite accepts == as equality, so this behaves the same as catId = :catId.
     */
    @Query("SELECT * FROM quiz_subcategory where catId ==:catId")
    LiveData<List<MCQSubCategory>> getAllSubCategory(int catId);

    @Query("SELECT * FROM single_line_category")
    LiveData<List<SingleLineCategory>> getAllSingleLineCategory();

    @Query("SELECT * FROM single_line_subcategory where catid ==:catId")
    LiveData<List<SingleLineSubCategory>> getAllSingleLineSubCategory(int catId);

    /**
     * Reads table_questions, whereas the other MCQ question queries read quiz_questions1.
     */
    @Query("SELECT * FROM table_questions WHERE category =:catId AND subCategory =:subCatID ORDER BY RANDOM() LIMIT :limit")
    List<MCQQuestions> getAllMCQQuestions(int catId, int subCatID, int limit);

    /**
     * REPLACE deletes any existing row with the same primary key or unique value and then inserts
     * this one, so a duplicate never throws.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistory(History history);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertMCQBookMark(MCQBookMark bookMark);

    /**
     * Matches the row by History's primary key; if no such row exists nothing is written, because
     * an update never inserts.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateHistory(History history);

    /**
     * Deletes the row whose primary key equals the given object's; the other field values are not
     * compared.
     */
    @Delete
    public void deleteTestRecords(MCQHistory testHistory);

    @Delete
    public void deleteMCQBookMark(MCQBookMark mcqBookMark);

    /**
     * Room returns null when no history row exists for this category, sub-category and question.
     */
    @Query("SELECT * FROM tbl_history WHERE catId =:catId AND subCatId =:subCatId AND question=:questionId")
    public History getSingleHistory(int catId, int subCatId, int questionId);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertTestRecord(MCQHistory history);

    @Query("SELECT * FROM tbl_result_history")
    public LiveData<List<MCQHistory>> getAllTestRecords();


    /**
     * The argument is compared with the id column, so pass the sub-category's own id.
     */
    @Query("SELECT * FROM quiz_subcategory where id ==:catId")
    MCQSubCategory getSingleMCQSubCategory(int catId);

    @Query("SELECT * FROM quiz_category where id ==:catid")
    MCQCategory getSingleMCQCategory(int catid);

    /**
     * All four columns must match exactly; a null argument matches nothing because SQL evaluates =
     * NULL as unknown, and the result is then null.
     */
    @Query("SELECT * FROM single_line_bookmark where category ==:category and subCategory ==:subCategory and question ==:question and answer=:answer")
    SingleLineBookMark getOneSingleLinerBookMark(String category, String subCategory, String question, String answer);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSingleLineBookMark(SingleLineBookMark bookMark);

    @Delete
    public void deleteSingleLineBookMark(SingleLineBookMark bookMark);

    @Query("SELECT * FROM single_line_bookmark")
    public LiveData<List<SingleLineBookMark>> getAllSingleLineBookMark();

    @Query("SELECT * FROM single_line_bookmark where catId ==:catId and subCatId ==:subCatID")
    public LiveData<List<SingleLineBookMark>> getSingleLineBookMarkFilter(int catId, int subCatID);

    /**
     * Returns the new row ids in the same order as the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertMCQQuestions(ArrayList<MCQQuestions> questions);

    /**
     * Unlike the three-argument overload, this one has no limit: it reads table_questions and
     * returns every matching row, shuffled.
     */
    @Query("SELECT * FROM quiz_questions1 WHERE category =:catId AND subCategory =:subCatID ORDER BY RANDOM()")
    List<MCQQuestions> getAllMCQQuestions(int catId, int subCatID);


    /**
     * Same table and shuffle as the two-argument getAllMCQQuestions, but capped at limit rows.
     */
    @Query("SELECT * FROM quiz_questions1 WHERE category =:catId AND subCategory =:subCatID ORDER BY RANDOM() LIMIT :limit")
    List<MCQQuestions> getAllMCQQuestions1(int catId, int subCatID, int limit);

    @Query("SELECT * FROM quiz_questions1 WHERE category =:catId AND subCategory =:subCatID ORDER BY RANDOM() ")
    List<MCQQuestions> getAllMCQQuestions1(int catId, int subCatID);

    /**
     * COUNT(*) gives 0, not null, when no history rows match; this counts isRight = 1, and
     * getCountOfWrongAnswers counts the rows with 0.
     */
    @Query("SELECT  COUNT(*) FROM tbl_history WHERE catId =:catId AND subCatId =:subCatId AND isRight = 1")
    int getCountOfRightAnswers(int catId, int subCatId);


    /**
     * Looks up a bookmark by question text and numeric ids; the overload below matches category
     * and sub-category names instead.
     */
    @Query("SELECT * FROM bookmark WHERE question =:question AND category_id =:cat_id AND subCategory_id =:subCat_id")
    MCQBookMark getBookMark(String question, int cat_id, int subCat_id);

    @Query("SELECT * FROM bookmark WHERE category =:category AND subCategory =:subCategory AND question =:question")
    MCQBookMark getBookMark(String category, String subCategory, String question);

    @Query("SELECT  COUNT(*) FROM tbl_history WHERE catId =:catId AND subCatId =:subCatId AND isRight = 0")
    int getCountOfWrongAnswers(int catId, int subCatId);

    /**
     * Counts every question in the sub-category, regardless of the limit the question queries use.
     */
    @Query("SELECT COUNT(*) FROM quiz_questions1 WHERE category=:catId AND subCategory=:subCatID")
    int getTotalQuestionFromTable(int catId, int subCatID);

    @Query("SELECT COUNT(*) FROM quiz_questions1 WHERE category=:catId AND subCategory=:subCatID")
    int getTotalQuestionFromTable1(int catId, int subCatID);

    @Query("SELECT * FROM theory ORDER BY id ASC")
    public LiveData<List<Theory>> getAllTheoryQuestions(int catId, int subCatID);

    /**
     * Ascending id order with LIMIT returns the first limit theory entries of the sub-category,
     * the same ones on every call, unlike the shuffled question queries.
     */
    @Query("SELECT * FROM theory    WHERE catid =:catId AND subcatid =:subCatID ORDER BY id ASC LIMIT :limit")
    public LiveData<List<Theory>> getAllTheoryQuestions(int catId, int subCatID, int limit);

    @Query("SELECT * FROM theory_category")
    public LiveData<List<TheoryCategory>> getAllTheoryCategory();

    /**
     * Sub-categories come back sorted alphabetically by name.
     */
    @Query("SELECT * FROM theory_subcategory WHERE catid =:catId ORDER by subcatname ASC")
    public LiveData<List<TheorySubCategory>> getAllTheorySubCategory(int catId);


}
