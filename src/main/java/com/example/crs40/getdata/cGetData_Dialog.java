package com.example.crs40.getdata;

import com.example.crs40.activities.myActivity;
import com.example.crs40.fragments.FullScreenDialog;

import org.json.JSONObject;

/**
 * The request of cGetData_Activity, reported to the dialog oFragment instead of the activity.
 */
public class cGetData_Dialog extends cGetData_Activity {
    public FullScreenDialog oFragment;

    public cGetData_Dialog(myActivity oMainac, String cTp, JSONObject oPar) {
        super(oMainac, cTp, oPar);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            oFragment.ReceiveData(aRetList, cType);
        } else {
            oFragment.DataError();
        }
    }
}
