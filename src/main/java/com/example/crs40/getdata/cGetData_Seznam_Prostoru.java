package com.example.crs40.getdata;

import android.os.AsyncTask;
import android.util.Log;

import com.example.crs40.activities.lvlObjektActivity;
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
 * Loads the spaces of object cApp.nObject_ID into cDataManager.cProstoryList and aProstoryList,
 * then calls oMain.FillInfo, or oMain.DataError when it fails.
 */
public class cGetData_Seznam_Prostoru extends AsyncTask<URL, Void, Boolean>
{
    lvlObjektActivity oMain;

    public cGetData_Seznam_Prostoru(lvlObjektActivity oMainac) {
        oMain = oMainac;
    }
    @Override
    protected Boolean doInBackground(URL... urls) {
        Log.i("my", "cGetData_Seznam_Prostoru->doInBackground()");

        cGetData oData = new cGetData();

        if ( oData.Connect()) {
            JSONObject oParams= new JSONObject();
            try {
                oParams.put("cData_Type", "GET_SZN_PROSTORY");
                oParams.put("nObj_Key",cApp.nObject_ID);
                oParams.put("cLogin", cLogin.getcUserName());
                oParams.put("cPswd", cLogin.getcPswd());
            } catch(Exception ex) {cMsg.Exception(ex);}


            String cRet = oData.GetData(oParams);
            // A null (HTTP error) reply, or one too short to hold the payload, fails too.
            if (cRet != null && cRet.length() > 8 && cRet.trim().toUpperCase().startsWith("LOGIN_OK") ) {
                cRet = cRet.substring(9)   ;
                cDataManager.cProstoryList = cRet;
                try {
                    // "RESISNULL[]" (any case) is an object without spaces. On a parse error
                    // the task fails, so the previous array is not shown as this object's.
                    cDataManager.aProstoryList = new JSONArray(cRet.toUpperCase().equals("RESISNULL[]") ? "[]" : cRet);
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
            cMsg.Log("nacten seznam prostoru done. data: " + cDataManager.cProstoryList );
            oMain.FillInfo();
        }
    }
}
