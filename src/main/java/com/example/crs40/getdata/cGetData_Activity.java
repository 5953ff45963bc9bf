/*
 * Runs a single server request on a background thread and returns the outcome to a myActivity. The
 * type SERVER_TEST only calls cGetData.GetServer(true) and reports success. Any other type is
 * stored in cApp.cConnectionInfoType; the task connects, adds cData_Type and the credentials to
 * the caller's oParams, checks the LOGIN_OK prefix and parses the rest into aRetList.
 * onPostExecute then passes aRetList and cType to oMain.ReceiveData, or calls oMain.DataError.
 * cData_Type is read in the background, so it has to be set before execute.
 */
package com.example.crs40.getdata;

import android.os.AsyncTask;
import android.util.Log;

import com.example.crs40.activities.myActivity;
import com.example.crs40.cApp;
import com.example.crs40.cGetData;
import com.example.crs40.cLogin;
import com.example.crs40.utils.cMsg;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class cGetData_Activity extends AsyncTask<URL, Void, Boolean>
{
    public String cData_Type = "";
    public JSONObject oParams;
    public String cType = "";
    /**
     * Stays null for the RESISNULL[] reply and for SERVER_TEST, so ReceiveData can get null on
     * success.
     */
    JSONArray aRetList = null;
    myActivity oMain;

    public cGetData_Activity(myActivity oMainac, String cTp, JSONObject oPar) {
        oMain = oMainac;
        cType = cTp;
        oParams = oPar;
    }
    @Override
    protected Boolean doInBackground(URL... urls) {
        Log.i("my", "cGetData_Activity->doInBackground(" + cType + ")");

        if (cType.equals("SERVER_TEST")) {
            cGetData oData = new cGetData();
            // GetServer's result is not checked; this branch always reports success.
            oData.GetServer(true);
            return true;
        } else {

            aRetList = null;
            cApp.cConnectionInfoType = cType;

            cGetData oData = new cGetData();

            if (oData.Connect()) {
                try {
                    // Written into the caller's JSONObject, replacing any earlier values under
                    // these keys.
                    oParams.put("cData_Type", cData_Type);
                    oParams.put("cLogin", cLogin.getcUserName());
                    oParams.put("cPswd", cLogin.getcPswd());
                } catch (Exception ex) {
                    cMsg.Exception(ex);
                }
                String cRet = oData.GetData(oParams);
                // The reply must begin with LOGIN_OK after trim and upper-casing. The payload
                // starts at index 9, one character past the 8-character marker. A null (HTTP
                // error) or shorter reply fails too.
                if (cRet == null || cRet.length() < 9 || !cRet.trim().toUpperCase().startsWith("LOGIN_OK")) {
                    cMsg.Log("login failed:" + cRet);
                    return false;
                }
                else{
                    cRet = cRet.substring(9)   ;
                    // The payload "n/a" means the server has no data for this type; it ends in
                    // DataError.
                    if (cRet.equals("n/a") ) {
                        cMsg.Log("Data for "+cData_Type+" not returned:" + cRet);
                        return false;
                    }
                    else {
                        try {
                            // "RESISNULL[]" (any case) is an empty result and counts as success,
                            // with aRetList null.
                            if (cRet.toUpperCase().equals("RESISNULL[]")) {
                                aRetList = null;
                            } else {
                                aRetList = new JSONArray(cRet);
                            }
                            return true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        cMsg.Log("cGetData_Activity-> return false ");
        return false;
    }

    @Override
    protected void onPostExecute(Boolean ok)
    {
        if (ok) {


            oMain.ReceiveData (aRetList,cType);
        }else{
            cMsg.Log("onPostExecute[" + cType + " ->data not returned");
            oMain.DataError();
        }
    }
}
