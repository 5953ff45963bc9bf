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
 * then always calls oMain.FillInfo.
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
            String cRet="";

            JSONObject oParams= new JSONObject();
            try {
                oParams.put("cData_Type", "GET_SZN_PROSTORY");
                oParams.put("nObj_Key",cApp.nObject_ID);
                oParams.put("cLogin", cLogin.getcUserName());
                oParams.put("cPswd", cLogin.getcPswd());
            } catch(Exception ex) {cMsg.Exception(ex);}


            cRet= oData.GetData(oParams);
            if (cRet.trim().toUpperCase().substring(0,8).equals("LOGIN_OK") ) {
                cRet = cRet.substring(9)   ;
                {
                    cDataManager.cProstoryList = cRet;
                    try {
                        // On a parse error aProstoryList keeps its previous array, while
                        // cProstoryList already holds the new text.
                        cDataManager.aProstoryList = new JSONArray(cRet);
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
        // A failed Connect also returns true. onPostExecute ignores ok, so FillInfo runs with
        // whatever list data is already stored.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean ok)
    {
        cMsg.Log("nacten seznam prostoru done. data: " + cDataManager.cProstoryList );
        oMain.FillInfo();
    }
}
