/*
 * Room entity for the generatePdf table, pairing a display name with a file path. Both strings are
 * stored as given and may be null, and id is null on a fresh object because nothing here assigns
 * it.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A generated worksheet: its name and the path of its PDF file.
 */
@Entity(tableName = "generatePdf")
public class GeneratePdf {
    private String pdfName;
    private String pdfPath;
    /**
     * Boxed, so a new row inserted with a null id gets the next id from SQLite.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    public String getPdfName() {
        return pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
