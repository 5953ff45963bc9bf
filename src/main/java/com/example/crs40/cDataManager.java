/*
 * Static holder for server data shared between screens, kept as JSON arrays and raw strings. Each
 * array starts null until a reply fills it. cLogin fills cObjektyList from the login reply, and
 * lvlObjektyActivity.ReceiveData fills aNameryAll and aObjekty_Varovani.
 */
package com.example.crs40;

import java.util.Date;

import org.json.JSONArray;

public class cDataManager {


    public static JSONArray aInfoObj = null;

    public static JSONArray aNameryObj = null;

    public static JSONArray aSpotrebyObj = null;

    public static JSONArray aNameryAll = null;

    public static JSONArray aNameryProstor = null;

    public static JSONArray aProstorInfo = null;

    public static JSONArray aObjekty_Varovani = null;

    public static JSONArray aMeridlaList = null;
    public static JSONArray aProstoryList = null;

    public static JSONArray aVOD_Namery = null;
    public static JSONArray aRTN_Namery = null;

    public static String cObjektyList;
    public static String cMeridlaList;


    public static String cProstoryList;
    public static String cNameryAll;
    public static String cNameryObj;


    public static Date dNameryAll;


}
