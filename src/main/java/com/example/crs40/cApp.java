/*
 * Application subclass that holds process-wide static state for the activities, fragments and
 * background tasks. This covers login state and credentials, selected keys and names, tab layouts,
 * fragment references, and the server list with each server's status. onCreate keeps the
 * application context for getAppContext. SaveLoginData and ClearLoginData write or wipe the
 * remembered login in cConfig.
 */
package com.example.crs40;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.design.widget.TabLayout;

import com.example.crs40.fragments.Objekt_info;
import com.example.crs40.fragments.Objekt_szn;
import com.example.crs40.fragments.Objekt_varovani;
import com.example.crs40.fragments.Objekty_info;
import com.example.crs40.fragments.Objekty_szn;
import com.example.crs40.fragments.Objekty_varovani;
import com.example.crs40.fragments.Prostor_info;
import com.example.crs40.fragments.Prostor_szn;
import com.example.crs40.fragments.Prostor_varovani;
import com.example.crs40.utils.cConfig;
import com.example.crs40.utils.cCrypt;
import com.example.crs40.utils.cMsg;

public class cApp extends Application {

    public static boolean lQuit = false;
    private static Context appContext;
    /**
     * MainActivity sets this when login starts, and whichever screen handles the result cancels
     * it.
     */
    public static ProgressDialog oProgressDialog;

    public static TabLayout oTab_Objekt;

    public static TabLayout oTab_Objekty;
    public static TabLayout oTab_Prostor;

    public static boolean lUseAnimation = true;

    public static boolean lFirstLogin = true;
    public static boolean lAutoLogin = true;

    public static boolean lRememberLogin = false;
    public static String cUserName;
    public static String cPswd;

    public static int nOblast_Key = 0;
    public static int nObject_ID = 0;
    public static int nProstor_ID = 0;
    public static int nObject_Key = 0;
    public static int nCT_Key = 0;

    public static String cObject_Name = "";
    public static String cProstor_Name = "";
    public static String cConnectionInfoType = "";

    public static int nPocet_Prostoru = 0;
    public static int nPocet_Objektu = 0;
    public static int nPocet_Meridel = 0;
    public static Objekt_info fragment_Objekt_info;
    public static Objekty_info fragment_Objekty_info;
    public static Prostor_info fragment_Prostor_info;
    public static Objekt_szn fragment_Objekt_szn;
    public static Objekty_szn fragment_Objekty_szn;
    public static Prostor_szn fragment_Prostor_szn;
    public static Objekt_varovani fragment_Objekt_varovani;
    public static Objekty_varovani fragment_Objekty_varovani;
    public static Prostor_varovani fragment_Prostor_varovani;
    public static boolean lServerError = false;
    /**
     * lUrlStatus, cUrlsException and cUrls are parallel arrays indexed by server.
     * cGetData.GetServer loops over cUrls.length and uses the same i for the other two, so all
     * three must have the same length.
     */
    public static Boolean lUrlStatus[] = {false, false, false};
    /**
     * One-based index of the server that GetServer(false) chose. For example, it is 2 when entry 0
     * failed and entry 1 connected.
     */
    public static int nServerNumber = 0;

    public static String cUrlsException[] = {"netestovan", "netestovan", "netestovan"};
    public static String cUrls[] = {"https://srv1.example/crs40", "https://srv2.example/crs40", "https://srv3.example/crs40"};

    /**
     * Full request address: a base from cUrls plus cGetData's path. GetServer sets it and Connect
     * uses it.
     */
    public static String cUrl = "";

    public static void SaveLoginData() {
        try {
            // Both values pass through cCrypt.EncryptText. If that throws, the flag below is still
            // written.
            cConfig.Put("cUserName", cCrypt.EncryptText(cApp.cUserName));
            cConfig.Put("cPswd", cCrypt.EncryptText(cApp.cPswd));
        } catch (Exception e) {
            cMsg.Exception(e);
        }

        cConfig.Put("lRememberLogin", cApp.lRememberLogin);
    }

    public static void ClearLoginData() {

        cConfig.Put("cUserName", "");
        cConfig.Put("cPswd", "");
        cConfig.Put("lRememberLogin", false);


    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this has run.
        cApp.appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return cApp.appContext;
    }

}
