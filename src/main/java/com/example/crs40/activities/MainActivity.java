/*
 * Login screen. onCreate restores the remembered settings and the decrypted credentials from
 * cConfig, wires the login button to start a cLogin background task, and on the first launch may
 * press that button itself. cLogin reports back by calling Login_OK or Login_Failed on this
 * activity. The ProgressDialog shown at click time is kept in cApp.oProgressDialog so that
 * Login_Failed, or the next screen after a success, can close it. On success the credentials are
 * stored or wiped according to the checkbox, and lvlObjektyActivity is started.
 */
package com.example.crs40.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.cApp;
import com.example.crs40.cLogin;
import com.example.crs40.utils.cConfig;
import com.example.crs40.utils.cCrypt;
import com.example.crs40.utils.cMsg;

import java.net.URL;

public class MainActivity extends AppCompatActivity {


    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Three stored flags: remember credentials, auto-login, and animated screen transitions.
        // The defaults apply when nothing has been saved yet.
        boolean lRemember = cConfig.Get("lRememberLogin", false);
        cApp.lAutoLogin = cConfig.Get("lAutoLogin", true);
        cApp.lUseAnimation = cConfig.Get("lUseAnimation", true);

        final CheckBox chkRemember = (CheckBox) findViewById(R.id.chkRememberLogin);
        final TextView edtLogin = (TextView) findViewById(R.id.edtLogin);
        final TextView edtPswd = (TextView) findViewById(R.id.edtPswd);

        chkRemember.setChecked(lRemember);
        try {
            edtLogin.setText(cCrypt.DecryptText(cConfig.Get("cUserName", "")));
            edtPswd.setText(cCrypt.DecryptText(cConfig.Get("cPswd", "")));
        } catch (Exception e) {
            cMsg.Exception(e);
        }
        // Login_OK replaces this with the checkbox state before it saves or clears the
        // credentials.
        cApp.lRememberLogin = true;

        Button oButton = (Button) findViewById(R.id.cmdLogin);

        oButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final EditText edtPswd = (EditText) findViewById(R.id.edtPswd);
                final EditText edtLogin = (EditText) findViewById(R.id.edtLogin);


                ProgressDialog oProgressDialog = new ProgressDialog(MainActivity.this);
                oProgressDialog.setTitle(getString(R.string.Prihlaseni_do_vaseho_uctu));
                oProgressDialog.setMessage(getString(R.string.Cekejte));
                oProgressDialog.show();
                cApp.oProgressDialog = oProgressDialog;

                // Cleared here so that a later onCreate of this screen skips the auto-click below.
                cApp.lFirstLogin = false;
                cLogin task = new cLogin(edtLogin.getText().toString(), edtPswd.getText().toString(), MainActivity.this);
                task.execute(new URL[0]);


            }
        });
        // This runs after the listener is attached, so performClick reaches it. All three
        // conditions must hold; for example, remember on with auto-login off leaves the user to
        // press the button.
        if ((cApp.lFirstLogin) && (lRemember)  && (cApp.lAutoLogin)) {
            oButton.performClick();
        }

    }

    public void Login_Failed() {
        cApp.oProgressDialog.cancel();
        // cGetData sets lServerError when connecting fails or the server answers with a code other
        // than 200. That separates a server fault from refused credentials.
        if (!cApp.lServerError) {
            cMsg.Msg(getString(R.string.Spatne_Prihlaseni));
        } else {
            cMsg.Msg(getString(R.string.error_server));
        }

    }

    public void Login_OK() {

        final CheckBox chkRemember = (CheckBox) findViewById(R.id.chkRememberLogin);
        final TextView edtLogin = (TextView) findViewById(R.id.edtLogin);
        final TextView edtPswd = (TextView) findViewById(R.id.edtPswd);


        cApp.lRememberLogin = chkRemember.isChecked();
        cApp.cUserName = edtLogin.getText().toString();
        cApp.cPswd = edtPswd.getText().toString();
        // Unchecking the box wipes any user name and password saved earlier.
        if (cApp.lRememberLogin) {
            cApp.SaveLoginData();
        } else {
            cApp.ClearLoginData();
        }

        Intent intent = new Intent(MainActivity.this, lvlObjektyActivity.class);
        if (!cApp.lUseAnimation) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        startActivity(intent);

    }

}
