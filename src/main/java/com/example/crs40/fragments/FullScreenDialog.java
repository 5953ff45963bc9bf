package com.example.crs40.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.utils.cMsg;

import org.json.JSONArray;

/**
 * Dialog over the whole screen with a title and a close button (a click on this listener closes
 * it). Data loaded for it comes to ReceiveData, a failure to DataError.
 */
public class FullScreenDialog extends DialogFragment implements View.OnClickListener {
    public String cTitle = "";
    public int nLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
    }

    public void readBundle(Bundle bundle) {
        if (bundle != null) {
            this.cTitle = bundle.getString("cTitle");
            this.nLayout = bundle.getInt("nLayout");
        }
    }

    // Inflates nLayout from the arguments, with its title and close button.
    protected View InflateView(LayoutInflater inflater, ViewGroup container) {
        readBundle(getArguments());
        View oView = inflater.inflate(nLayout, container, false);
        oView.findViewById(R.id.btnfullscreen_dialog_close).setOnClickListener(this);
        ((TextView) oView.findViewById(R.id.lblTitle)).setText(cTitle);
        return oView;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void ReceiveData(JSONArray aData, String cTag) {
    }

    public void DataError() {
        cMsg.Msg(getString(R.string.error_data));
    }
}
