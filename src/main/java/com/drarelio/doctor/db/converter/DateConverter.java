/*
 * Converts between nullable epoch-millisecond Long values and Date objects, passing null through
 * unchanged both ways.
 */
package com.drarelio.doctor.db.converter;

import java.util.Date;

public class DateConverter {

    public static Date toDate(Long value){
        return value == null ? null : new Date(value);
    }

    public static Long toTimestamp(Date date){
        return date == null ? null : date.getTime();
    }

}
