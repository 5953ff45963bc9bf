/*
 * Background login task. doInBackground picks a server, connects and posts the credentials with
 * the GET_SZN_OBJEKTY request type. A reply starting with LOGIN_OK counts as success, and the rest
 * of it is kept in cDataManager.cObjektyList. onPostExecute then calls Login_OK or Login_Failed on
 * the given MainActivity.
 */
package com.example.crs40;

import android.os.AsyncTask;

import com.example.crs40.activities.MainActivity;
import com.example.crs40.utils.cMsg;

import java.net.URL;

import org.json.JSONObject;

public class cLogin  extends AsyncTask<URL, Void, Boolean> {

    static String cUserName = "";
    static String cPswd = "";

    public static String getcUserName() {
        return cUserName;
    }
    public static String getcPswd() {
        return cPswd;
    }

    /**
     * The credentials go into static fields, so getcUserName and getcPswd return those of the most
     * recently constructed task.
     */
    public cLogin(String cUserName, String cPswd, MainActivity oMainActivity) {
        cLogin.cUserName = cUserName;
        cLogin.cPswd = cPswd;
        this.oMain = oMainActivity;
    }

    MainActivity oMain;

    @Override
    protected Boolean doInBackground(URL... urls) {
        cMsg.Log("First connection test");
        cGetData oGetData = new cGetData();

        oGetData.GetServer(false);
        // GetServer's result reaches Connect through cApp.cUrl rather than through this object, so
        // a fresh instance is enough.
        oGetData = new cGetData();

        if (oGetData.Connect()) {

            // pripojeni probehlo v poradku, muzeme zkusit ziskat platne prihlasovaci udaje (nebo je odmitneme)
            JSONObject oData_vstup = new JSONObject(); // vstupni objekt, potreba pro prihlaseni

            try {
                oData_vstup.put("cData_Type", "GET_SZN_OBJEKTY");
                oData_vstup.put("cLogin", cLogin.cUserName);
                oData_vstup.put("cPswd", cLogin.cPswd);

            } catch (Exception e) {
                cMsg.Exception(e);
            }

            String cOdpoved = oGetData.GetData(oData_vstup); // vystupni text - odpoved

            // null means the server answered with a code other than 200. Success needs the
            // trimmed, upper-cased reply to start with LOGIN_OK; substring(9) then drops the eight
            // prefix characters plus one more, so "LOGIN_OK;xyz" keeps "xyz".
            if (cOdpoved == null) {
                //chyba...
                cMsg.Log("Doslo k chybe pri komunikaci se servrem!");

            } else if (cOdpoved.trim().toUpperCase().startsWith("LOGIN_OK")) {

                //jsme prihlaseni
                cDataManager.cObjektyList = cOdpoved.substring(9);

                return true;
            } else {
                //chybne prihlaseni
                cMsg.Log("login failed:" + cOdpoved.trim());

            }
        }
        // Reached when Connect fails, the reply is null, or the login is refused.
        return false;
    }

    @Override
    protected void onPostExecute(final Boolean bSuccess) {

        // onPostExecute runs on the main thread, so the activity methods can touch views and
        // dialogs.
        if (bSuccess) {
            oMain.Login_OK();
        } else {
            oMain.Login_Failed();
        }
    }

}
