package com.drarelio.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Resident ID numbers: 18 digits (the last may be X) with the GB 11643 checksum, or the old
 * 15-digit form; region and birth date must be real.
 */
public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final String PROVINCES = "11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,"
            + "45,46,50,51,52,53,54,61,62,63,64,65,71,81,82";
    private final String mBirthday;

    public IdCardUtil(String idCard) {
        mBirthday = isRealIDCard(idCard) ? birthday(idCard) : "";
    }

    /**
     * Birth date as "yyyyMMdd", "" for an invalid number.
     */
    public String getBirthday() {
        return mBirthday;
    }

    public static boolean isRealIDCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{15}|\\d{17}[0-9Xx]")
                || !PROVINCES.contains(idCard.substring(0, 2)) || !isRealDate(birthday(idCard))) {
            return false;
        }
        if (idCard.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }

    private static String birthday(String idCard) {
        return idCard.length() == 15 ? "19" + idCard.substring(6, 12) : idCard.substring(6, 14);
    }

    // A calendar date from 1900 up to today
    private static boolean isRealDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return yyyyMMdd.compareTo("19000101") >= 0 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
