/*
 * Fetches the readings for one object key on a background thread for a Dialog_Odecty_Detail. It
 * sends GET_NAMERY_OBJ with nObj_Key and the credentials, stores the raw payload in
 * cDataManager.cNameryObj and the parsed array in aNameryObj, then calls FillData or DataError.
 * The results go into shared static fields rather than being passed on, so FillData reads them
 * from cDataManager.
 */
package com.example.crs40.getdata;

import android.os.AsyncTask;
import android.util.Log;

import com.example.crs40.cDataManager;
import com.example.crs40.cGetData;
import com.example.crs40.cLogin;
import com.example.crs40.fragments.Dialog_Odecty_Detail;
import com.example.crs40.utils.cMsg;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class cGetData_Namery_obj extends AsyncTask<URL, Void, Boolean> {
    Dialog_Odecty_Detail oMain;
    /**
     * Key sent as nObj_Key and echoed in the success log; it is set only by the constructor.
     */
    int nObj_Key = 0;

    public cGetData_Namery_obj(Dialog_Odecty_Detail oMainac, int nObjKey) {
        oMain = oMainac;
        nObj_Key=nObjKey;
    }
    @Override
    protected Boolean doInBackground(URL... urls) {
        Log.i("my", "cGetData_Namery_obj->doInBackground()");

        cGetData oData = new cGetData();

        // If Connect fails, nothing is sent and the task ends at the final return false.
        if ( oData.Connect()) {
            JSONObject oParams= new JSONObject();
            try {
                oParams.put("cData_Type", "GET_NAMERY_OBJ");
                oParams.put("nObj_Key",nObj_Key);
                oParams.put("cLogin", cLogin.getcUserName());
                oParams.put("cPswd", cLogin.getcPswd());
            } catch(Exception ex) {cMsg.Exception(ex);}


            String cRet = oData.GetData(oParams);
            // A null (HTTP error) reply, or one too short to hold the payload, fails too.
            if (cRet == null || cRet.length() < 9 || !cRet.trim().toUpperCase().startsWith("LOGIN_OK") ) {
                cMsg.Log("login failed:" + cRet);
                return false;
            }
            cRet= cRet.substring(9);
            // The raw text is stored before parsing. After a parse error, cNameryObj holds the new
            // reply while aNameryObj still holds the previous array.
            cDataManager.cNameryObj=cRet;
            try {
                if (cRet.toUpperCase().equals("RESISNULL[]")) {
                    // An object without readings leaves aNameryObj null rather than an empty
                    // array.
                    cDataManager.aNameryObj=null;
                }
                else {
                    cDataManager.aNameryObj = new JSONArray(cRet);
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (!ok) oMain.DataError();
        else {
            cMsg.Log("nactene namery for obj " + nObj_Key + " donee. data: " + cDataManager.cNameryObj);
            // FillData may throw JSONException; it is caught here and passed to cMsg.Exception.
            try {
                oMain.FillData();
            } catch (JSONException e) {
                cMsg.Exception(e);
            }
        }
    }
}
