/*
 * Builds the app's single Room database, opened through SQLCipher with a passphrase the caller
 * supplies, and hands out its DAO. On first open, if no database file exists yet, Room creates it
 * from the packaged quiz.db asset. Room then runs the migration chain below to bring an older file
 * up to version 8. The instance is cached in a static field, so later calls return the same object
 * and ignore their context and passphrase arguments.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

/**
 * Room checks each listed entity against a table in the opened file; raising version requires a
 * Migration that ends at the new number.
 */
@Database(entities = {SingleLine.class, SingleLineCategory.class,
        SingleLineSubCategory.class, MCQQuestions.class, MCQBookMark.class,
        MCQCategory.class, MCQSubCategory.class, MCQHistory.class, History.class,
        SingleLineBookMark.class, Theory.class, TheoryCategory.class, TheorySubCategory.class
}, version = 8, exportSchema = true
)
public abstract class SingleLineDatabase extends RoomDatabase {
    // Set once under the class lock and never cleared.
    private static SingleLineDatabase instance;

    // synchronized keeps two threads racing on the first call from building two databases; pass
    // must be non-null on that call because toCharArray is called on it.
    public static synchronized SingleLineDatabase getInstance(Context context, String pass) {
        if (instance == null) {
            // Converts the passphrase into the byte form that SQLCipher's SupportFactory takes as
            // its key.
            byte[] passphrase = SQLiteDatabase.getBytes(pass.toCharArray());
            final SupportFactory factory = new SupportFactory(passphrase);

            // Keeping the application context means the singleton does not hold an activity; the
            // database file and the asset share the name quiz.db.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    SingleLineDatabase.class, "quiz.db")
                    .createFromAsset("quiz.db")
                    .openHelperFactory(factory)
                    .addMigrations(
                            new Migration(1, 2) {
                                // Empty steps still have to be registered, because Room needs an
                                // unbroken path of migrations from the file's version up to 8 and
                                // throws on open without one.
                                @Override
                                public void migrate(@NonNull SupportSQLiteDatabase database) {
                                    // No schema changes in this step
                                }
                            },
                            new Migration(2, 3) {
                                @Override
                                public void migrate(@NonNull SupportSQLiteDatabase database) {
                                    // No schema changes in this step
                                }
                            },
                            new Migration(3, 4) {
                                @Override
                                public void migrate(@NonNull SupportSQLiteDatabase database) {
                                    // IF NOT EXISTS lets the 4-to-5 step run this same statement
                                    // again without failing, so a file at version 3 passes both
                                    // steps and ends up with one table.
                                    database.execSQL("CREATE TABLE IF NOT EXISTS `single_line_bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`catId` INTEGER NOT NULL,`subCatId` INTERGER NOT NULL, `category` TEXT, `subCategory` TEXT, `question` TEXT, `answer` TEXT )");
                                }
                            },
                            new Migration(4, 5) {
                                @Override
                                public void migrate(@NonNull SupportSQLiteDatabase database) {
                                    database.execSQL("CREATE TABLE IF NOT EXISTS `single_line_bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`catId` INTEGER NOT NULL,`subCatId` INTERGER NOT NULL, `category` TEXT, `subCategory` TEXT, `question` TEXT, `answer` TEXT )");
                                }
                            },
                            new Migration(5, 6) {
                                @Override
                                public void migrate(@NonNull SupportSQLiteDatabase database) {
                                    // These tables must match the Theory, TheoryCategory and
                                    // TheorySubCategory entities column for column, or Room's
                                    // schema check after migration fails.
                                    database.execSQL("CREATE TABLE IF NOT EXISTS `theory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questions` TEXT , `answers` TEXT ,`catid` INTEGER NOT NULL,`subcatid` INTEGER NOT NULL)");
                                    database.execSQL("CREATE TABLE IF NOT EXISTS `theory_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `catname` TEXT , `catdetail` TEXT )");
                                    database.execSQL("CREATE TABLE IF NOT EXISTS `theory_subcategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subcatname` TEXT , `subcatdetail` TEXT ,`catid` INTEGER NOT NULL,`noQuestions` INTEGER NOT NULL)");
                                }
                            },
                            new Migration(6, 7) {
                                @Override
                                public void migrate(@NonNull SupportSQLiteDatabase database) {
                                    // isImage defaults to 0 so that its NOT NULL constraint holds
                                    // for rows inserted without it.
                                    database.execSQL("CREATE TABLE IF NOT EXISTS  `table_questions1` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questions` TEXT,`option_a` TEXT, `option_b` TEXT, `option_c` TEXT, `option_d` TEXT, `right_answer` TEXT, `category` INTEGER NOT NULL, `subCategory` INTEGER NOT NULL, `notes` TEXT, `isImage` INTEGER NOT NULL DEFAULT 0 ) ");
                                }
                            },
                            new Migration(7, 8) {
                                @Override
                                public void migrate(@NonNull SupportSQLiteDatabase database) {
                                    // isRight defaults to 0; the DAO's right and wrong counts read
                                    // rows where it is 1 or 0.
                                    database.execSQL("CREATE TABLE IF NOT EXISTS `tbl_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                                            "`catId` INTEGER NOT NULL,`subCatId` INTERGER NOT NULL,`question` INTEGER NOT NULL,`isRight` INTERGER NOT NULL DEFAULT 0)");
                                    // SQLite only allows adding a NOT NULL column when a non-null
                                    // default is given, so the next two statements use -1, which
                                    // existing result rows receive.
                                    database.execSQL("ALTER TABLE 'tbl_result_history' ADD COLUMN `category` TEXT");
                                    database.execSQL("ALTER TABLE 'tbl_result_history' ADD COLUMN `catId` INTEGER NOT NULL DEFAULT -1");
                                    database.execSQL("ALTER TABLE 'tbl_result_history' ADD COLUMN `subCatId` INTERGER NOT NULL DEFAULT -1");
                                }
                            }
                    )
                    .build();
        }
        return instance;
    }

    // Room generates the implementation, and the DAO it returns works on this instance's
    // connection.
    public abstract SingleLineDao singleLineDao();

}
