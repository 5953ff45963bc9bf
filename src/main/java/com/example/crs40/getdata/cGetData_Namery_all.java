package com.example.crs40.getdata;

import android.os.AsyncTask;
import android.util.Log;

import com.example.crs40.activities.lvlObjektyActivity;
import com.example.crs40.cDataManager;
import com.example.crs40.cGetData;
import com.example.crs40.cLogin;
import com.example.crs40.utils.cMsg;

import java.net.URL;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads all readings into cDataManager.cNameryAll and aNameryAll, then calls oMain.FillInfo, or
 * oMain.DataError when it fails.
 */
public class cGetData_Namery_all extends AsyncTask<URL, Void, Boolean>
{
    lvlObjektyActivity oMain;

    public cGetData_Namery_all(lvlObjektyActivity oMainac) {
        oMain = oMainac;
    }
    @Override
    protected Boolean doInBackground(URL... urls) {
        Log.i("my", "cGetData_Namery_all->doInBackground()");

        // data loaded within the last 10 minutes are reused
        if (cDataManager.dNameryAll != null) {
            Calendar oNowTime = Calendar.getInstance();
            oNowTime.add(Calendar.MINUTE, -10);
            if (cDataManager.dNameryAll.after(oNowTime.getTime())) return true;
        }

        cGetData oData = new cGetData();

        // A failed Connect fails the task, like a failed login.
        if ( oData.Connect()) {
            JSONObject oParams= new JSONObject();
            try {
                oParams.put("cData_Type", "GET_NAMERY_ALL");
                oParams.put("cLogin", cLogin.getcUserName());
                oParams.put("cPswd", cLogin.getcPswd());
            } catch(Exception ex) {cMsg.Exception(ex);}


            String cRet = oData.GetData(oParams);
            // A null (HTTP error) reply, or one too short to hold the payload, fails too.
            if (cRet != null && cRet.length() > 8 && cRet.trim().toUpperCase().startsWith("LOGIN_OK") ) {
                cRet = cRet.substring(9);
                cDataManager.cNameryAll = cRet;
                try {
                    // "RESISNULL[]" (any case) is no readings. A parse error fails the task.
                    // Only a loaded list is timestamped, so a failed load is tried again on the
                    // next call.
                    cDataManager.aNameryAll = new JSONArray(cRet.toUpperCase().equals("RESISNULL[]") ? "[]" : cRet);
                    cDataManager.dNameryAll=Calendar.getInstance().getTime();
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

        return false;
    }

    @Override
    protected void onPostExecute(Boolean ok)
    {
        if (!ok) oMain.DataError();
        else {
            cMsg.Log("nactene namery done. data: " + cDataManager.cNameryAll );
            oMain.FillInfo();
        }
    }
}
