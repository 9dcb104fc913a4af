/*
 * A mutable holder for one Spinner row, filled field by field through setters and read back
 * through getters; the placeholder row is told apart from real rows only by its id.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.model;

/**
 * One row of a category or subcategory Spinner. Id -1 marks the "Select ..." placeholder.
 */
public class Category {

    private int id;
    private String name;
    /**
     * Total questions counted for this row.
     */
    private int ttlQues;
    private String noOfCate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTtlQues() {
        return ttlQues;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTtlQues(int ttlQues) {
        this.ttlQues = ttlQues;
    }

    public void setNoOfCate(String noOfCate) {
        this.noOfCate = noOfCate;
    }
}
