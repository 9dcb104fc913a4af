/*
 * Room database at schema version 4 for the BookMarked, generatePdf and theory_bookmark tables,
 * shared as one process-wide instance returned by getInstance.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {BookMarked.class, GeneratePdf.class, TheoryBookmark.class}, version = 4)
public abstract class PdfDatabase extends RoomDatabase {
    private static PdfDatabase instance;
    public abstract BookMarkDao getBookMarkedDao();
    // Synchronized so that concurrent first calls build only one instance. No migrations are
    // supplied, so fallbackToDestructiveMigration makes any version change drop and recreate every
    // table, deleting all stored rows.
    public static synchronized PdfDatabase getInstance(Context context) {
        if (instance == null) {
            instance =
                    Room.databaseBuilder(
                            context.getApplicationContext(),
                            PdfDatabase.class,
                            "pdf_database").fallbackToDestructiveMigration().build();
        }
        return instance;
    }
}
