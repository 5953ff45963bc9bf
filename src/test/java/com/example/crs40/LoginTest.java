/*
 * Checks the login screen end to end against the server set up by cTestBase: success opens the
 * objects screen, failures leave a toast, and the remember box decides whether cConfig keeps the
 * encrypted login and whether a later start logs in by itself.
 */
package com.example.crs40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.crs40.activities.MainActivity;
import com.example.crs40.activities.lvlObjektyActivity;
import com.example.crs40.utils.cConfig;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Logging in. */
public class LoginTest extends cTestBase {

    @Test
    public void RightPasswordOpensObjectsScreenAndClosesProgress() throws Exception {
        MainActivity oMain = Login("jnovak", "heslo123", false);
        // The progress dialog is already showing right after the tap, before the request answers.
        assertTrue(cApp.oProgressDialog.isShowing());
        NextScreen(oMain, lvlObjektyActivity.class);
        assertFalse(cApp.oProgressDialog.isShowing());
    }

    @Test
    public void WrongPasswordShowsMessageAndStays() throws Exception {
        MainActivity oMain = Login("jnovak", "spatne", false);
        WaitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(oMain.getString(R.string.Spatne_Prihlaseni), ShadowToast.getTextOfLatestToast());
        // No started intent means the login screen stays.
        assertNull(shadowOf(oMain).getNextStartedActivity());
        assertFalse(cApp.oProgressDialog.isShowing());
    }

    @Test
    public void NoServerShowsServerError() throws Exception {
        // Nothing listens on port 1, so every address in cUrls fails to connect.
        Arrays.fill(cApp.cUrls, "https://localhost:1/crs40");
        MainActivity oMain = Login("jnovak", "heslo123", false);
        WaitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(oMain.getString(R.string.error_server), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void RememberedLoginIsEncryptedFilledInAndLogsInOnce() throws Exception {
        NextScreen(Login("jnovak", "heslo123", true), lvlObjektyActivity.class);
        String cStored = cConfig.Get("cUserName", "");
        assertNotEquals("", cStored);
        // This proves only that neither stored string holds the plain text.
        assertFalse(cStored.contains("jnovak") || cConfig.Get("cPswd", "").contains("heslo123"));

        // a new process: the remembered login fills the form and logs in by itself, once
        cApp.lFirstLogin = true;
        // With lFirstLogin set again, this setup behaves like a fresh start and reads the stored
        // login.
        MainActivity oMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("jnovak", ((TextView) oMain.findViewById(R.id.edtLogin)).getText().toString());
        assertEquals("heslo123", ((TextView) oMain.findViewById(R.id.edtPswd)).getText().toString());
        assertTrue(((CheckBox) oMain.findViewById(R.id.chkRememberLogin)).isChecked());
        NextScreen(oMain, lvlObjektyActivity.class);
        // A second start must not log in again: an auto-login would replace cApp.oProgressDialog
        // with a new dialog.
        ProgressDialog oLastLogin = cApp.oProgressDialog;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(oLastLogin, cApp.oProgressDialog);
    }

    @Test
    public void UntickedRememberClearsStoredLogin() throws Exception {
        NextScreen(Login("jnovak", "heslo123", true), lvlObjektyActivity.class);
        NextScreen(Login("jnovak", "heslo123", false), lvlObjektyActivity.class);
        // Logging in with the box unticked empties both stored values; the true default makes the
        // last check fail if the flag was never written.
        assertEquals("", cConfig.Get("cUserName", ""));
        assertEquals("", cConfig.Get("cPswd", ""));
        assertFalse(cConfig.Get("lRememberLogin", true));
    }
}
