/*
 * Room entity for tbl_category. The DAO lists these rows and fetches one by id, reading each
 * through its id and category columns.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A multiple-choice category row of tbl_category: its id and its name.
 */
@Entity(tableName = "tbl_category")
public class MCQCategory {
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * May be null, because the DAO maps a NULL column to null.
     */
    private String category;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
