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
 * Loads all readings into cDataManager.cNameryAll and aNameryAll, then always calls
 * oMain.FillInfo.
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

        // The timestamp is set before the request, so any call within the next 10 minutes returns
        // true without a request, even if this one fails.
        cDataManager.dNameryAll=Calendar.getInstance().getTime();

        cGetData oData = new cGetData();

        // If Connect fails, the task still returns true. onPostExecute ignores ok anyway.
        if ( oData.Connect()) {
            String cRet="";

            JSONObject oParams= new JSONObject();
            try {
                oParams.put("cData_Type", "GET_NAMERY_ALL");
                oParams.put("cLogin", cLogin.getcUserName());
                oParams.put("cPswd", cLogin.getcPswd());
            } catch(Exception ex) {cMsg.Exception(ex);}


            cRet= oData.GetData(oParams);
            if (cRet.trim().toUpperCase().substring(0,8).equals("LOGIN_OK") ) {
                cRet = cRet.substring(9);
                {
                    cDataManager.cNameryAll = cRet;
                    try {
                        // On a parse error cNameryAll holds the new text while aNameryAll keeps
                        // its previous array.
                        cDataManager.aNameryAll = new JSONArray(cRet);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            else{
                cMsg.Log("login failed:" + cRet.trim().toUpperCase());
                return false;
            }

        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean ok)
    {
        cMsg.Log("nactene namery done. data: " + cDataManager.cNameryAll );
        oMain.FillInfo();
    }
}
