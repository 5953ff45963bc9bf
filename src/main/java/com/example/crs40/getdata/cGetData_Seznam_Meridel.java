package com.example.crs40.getdata;

import android.os.AsyncTask;
import android.util.Log;

import com.example.crs40.activities.lvlProstorActivity;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.cGetData;
import com.example.crs40.cLogin;
import com.example.crs40.utils.cMsg;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the list for the current object and space into cDataManager.cMeridlaList and aMeridlaList,
 * then calls oMain.FillInfo, or oMain.DataError when it fails.
 */
public class cGetData_Seznam_Meridel extends AsyncTask<URL, Void, Boolean>
{
    lvlProstorActivity oMain;

    public cGetData_Seznam_Meridel(lvlProstorActivity oMainac) {
        oMain = oMainac;
    }
    @Override
    protected Boolean doInBackground(URL... urls) {
        Log.i("my", "cGetData_Seznam_Meridel->doInBackground()");

        cMsg.Log("prost_key = " + cApp.nProstor_ID);

        cGetData oData = new cGetData();

        if ( oData.Connect()) {
            JSONObject oParams= new JSONObject();
            try {
                oParams.put("cData_Type", "GET_SZN_MERIDLA");
                // cApp.nObject_ID and nProstor_ID are read on the background thread when the task
                // runs, not when it is created.
                oParams.put("nObj_Key",cApp.nObject_ID);
                oParams.put("nProst_Key",cApp.nProstor_ID);
                oParams.put("cLogin", cLogin.getcUserName());
                oParams.put("cPswd", cLogin.getcPswd());
            } catch(Exception ex) {cMsg.Exception(ex);}


            String cRet = oData.GetData(oParams);
            // A null (HTTP error) reply, or one too short to hold the payload, fails too.
            if (cRet != null && cRet.length() > 8 && cRet.trim().toUpperCase().startsWith("LOGIN_OK") ) {
                cRet = cRet.substring(9)   ;
                cDataManager.cMeridlaList = cRet;
                try {
                    // "RESISNULL[]" (any case) is a space without meters. A reply that fails to
                    // parse fails the task, so the previous array is not shown as this space's.
                    cDataManager.aMeridlaList = new JSONArray(cRet.toUpperCase().equals("RESISNULL[]") ? "[]" : cRet);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            else{
                cMsg.Log("login failed:" + cRet);
                return false;
            }

            return true;
        }
        // A failed Connect fails the task, like a failed login.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean ok)
    {
        if (!ok) oMain.DataError();
        else {
            cMsg.Log("nacten seznam meridel done. data: " + cDataManager.cMeridlaList );
            oMain.FillInfo();
        }
    }
}
