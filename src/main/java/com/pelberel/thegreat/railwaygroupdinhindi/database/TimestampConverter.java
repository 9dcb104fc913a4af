/*
 * Room type converters that store a Date as its epoch-millisecond Long and turn it back again,
 * passing null through in both directions.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.TypeConverter;

import java.text.DateFormat;
import java.util.Date;

public class TimestampConverter {
    static DateFormat df = DateFormat.getDateInstance();

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        // A null column value stays null instead of becoming the epoch instant.
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
