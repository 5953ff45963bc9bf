package com.example.crs40.utils;

/*
    Třída cData_Process
        - zformátuje jméno uživatele, číslo
 */

public class cData_Process {

    //Metoda: pro získaní jména
    public static String GetJmenoUzivatele  (final String lastName,
                                             final String firstName,
                                             final String title)
    {
        // Like the other two parts, a blank firstName stays empty.
        String _firstName = firstName.trim().toLowerCase();
        if (!_firstName.isEmpty()) {
            _firstName = _firstName.substring(0, 1).toUpperCase() + _firstName.substring(1);
        }

        String _lastName = "";
        if (!lastName.trim().isEmpty()) {
            _lastName = lastName.trim().toLowerCase();
            _lastName = _lastName.substring(0, 1).toUpperCase() + _lastName.substring(1);
        }
        String _title = "";
        if (!title.trim().isEmpty()) {
            _title = title.trim().toLowerCase();
            _title = _title.substring(0,1).toUpperCase() + _title.substring(1);
        }

        // For ("novák", "jAN", "ing") this returns "Jan Novák, Ing"; the comma is added only when
        // a title is given.
        return _firstName + " " + _lastName.trim() + (_title.trim().length() > 0 ? ", " + _title.trim() : "");
    }

    //Metoda: nahradí desetinnou tečku čárkou
    public static String FormatNumber(String number) {
        // Every dot is replaced, not only the first.
        return number.replace(".", ",");
    }

}
