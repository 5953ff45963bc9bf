/*
 * Checks the two choices of the settings dialog on the objects screen: item 0 turns auto-login on
 * and off, item 1 turns screen animations on and off, both saved through cConfig.
 */
package com.example.crs40;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.example.crs40.activities.MainActivity;
import com.example.crs40.activities.lvlObjektyActivity;
import com.example.crs40.utils.cConfig;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The settings of the options menu. */
public class MenuTest extends cTestBase {

    /**
     * Opens the menu, idles the main looper so the dialog shows, and returns the list of the
     * latest AlertDialog.
     */
    static ListView OpenSettings(lvlObjektyActivity oObjekty) {
        shadowOf(oObjekty).clickMenuItem(R.id.action_settings);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void SettingsSwitchAutoLoginAndAnimations() throws Exception {
        lvlObjektyActivity oObjekty = NextScreen(Login("jnovak", "heslo123", true), lvlObjektyActivity.class).get();
        // The objects list must have its rows before row 0 can be tapped at the end.
        WaitFor(() -> List(cApp.fragment_Objekty_szn, R.id.lstObjekty).getAdapter() != null);
        ListView oSettings = OpenSettings(oObjekty);
        assertTrue(oSettings.isItemChecked(0) && oSettings.isItemChecked(1));

        // auto-login off: a new start only fills in the remembered login
        oSettings.performItemClick(null, 0, 0);
        // Each click toggles the item and saves it at once.
        assertFalse(cConfig.Get("lAutoLogin", true));
        cApp.lFirstLogin = true;
        // The same dialog object after a fresh start shows that no login was sent.
        ProgressDialog oLastLogin = cApp.oProgressDialog;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(oLastLogin, cApp.oProgressDialog);

        // back on: the next start logs in by itself
        OpenSettings(oObjekty).performItemClick(null, 0, 0);
        cApp.lFirstLogin = true;
        NextScreen(Robolectric.buildActivity(MainActivity.class).setup().get(), lvlObjektyActivity.class);
        // A new dialog proves that the start logged in by itself again.
        assertNotSame(oLastLogin, cApp.oProgressDialog);

        // animations off: the next screen starts without one
        OpenSettings(oObjekty).performItemClick(null, 1, 1);
        assertFalse(cConfig.Get("lUseAnimation", true));
        Tap(List(cApp.fragment_Objekty_szn, R.id.lstObjekty), 0);
        Intent oNext = shadowOf(oObjekty).getNextStartedActivity();
        // With animations off, the intent to the next screen carries FLAG_ACTIVITY_NO_ANIMATION.
        assertTrue((oNext.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
    }
}
