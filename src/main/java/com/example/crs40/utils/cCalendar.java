package com.example.crs40.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
    Třída cCalendar
        - převod data ze servru (yyyy-MM-dd ...) na dd.MM.yyyy
 */

public class cCalendar {

    // Text, který nejde přečíst jako datum (i ""), se vrací beze změny.
    public static String FormatDateString(String cDate) {
        SimpleDateFormat oServer = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        oServer.setLenient(false);
        Date dDate = oServer.parse(cDate.trim(), new ParsePosition(0));
        if (dDate == null) return cDate;
        return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(dDate);
    }
}
