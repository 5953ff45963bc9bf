/*
 * Checks the readings dialog opened by tapping an object's graph: its title and per-month rows,
 * closing it, the placeholder row for an object without readings, and the error toast on a failed
 * or short reply.
 */
package com.example.crs40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.crs40.activities.lvlObjektyActivity;
import com.example.crs40.fragments.Dialog_Odecty_Detail;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The readings of one object, from the graph tab of the objects screen. */
public class OdectyTest extends cTestBase {

    /**
     * Taps graph row nRow and waits until the dialog fragment with tag aa is added.
     */
    static Dialog_Odecty_Detail Open(lvlObjektyActivity oObjekty, int nRow) throws Exception {
        Tap(List(cApp.fragment_Objekty_info, R.id.lstObjekty), nRow);
        WaitFor(() -> oObjekty.getSupportFragmentManager().findFragmentByTag("aa") != null);
        return (Dialog_Odecty_Detail) oObjekty.getSupportFragmentManager().findFragmentByTag("aa");
    }

    @Test
    public void ListsTheObjectsReadingsAndCloses() throws Exception {
        lvlObjektyActivity oObjekty = OpenObjekty("jnovak", "heslo123");
        Dialog_Odecty_Detail oDialog = Open(oObjekty, 0);
        RecyclerView oList = oDialog.getView().findViewById(R.id.lstOdecty);
        // The readings load after the dialog opens, so the test waits for the adapter.
        WaitFor(() -> oList.getAdapter() != null);
        assertEquals("Dlouhá 12", ((TextView) oDialog.getView().findViewById(R.id.lblTitle)).getText().toString());
        assertEquals(Arrays.asList("12/2025 | Odečteno 8 z 8", "01/2026 | Odečteno 6 z 8"), Rows(oList));

        oDialog.getView().findViewById(R.id.btnfullscreen_dialog_close).performClick();
        // Closing removes the fragment from the manager.
        WaitFor(() -> oObjekty.getSupportFragmentManager().findFragmentByTag("aa") == null);
    }

    @Test
    public void ObjectWithoutReadingsShowsNone() throws Exception {
        // Row 1 of the second user is the object without readings.
        Dialog_Odecty_Detail oDialog = Open(OpenObjekty("pdvorak", "tajne"), 1);
        RecyclerView oList = oDialog.getView().findViewById(R.id.lstOdecty);
        WaitFor(() -> oList.getAdapter() != null);
        assertEquals(Arrays.asList("Žádné odečty"), Rows(oList));
    }

    @Test
    public void FailedRequestTellsTheUser() throws Exception {
        lvlObjektyActivity oObjekty = OpenObjekty("jnovak", "heslo123");
        // Data requests after login use cApp.cUrl, here an address where nothing listens.
        cApp.cUrl = "https://localhost:1/crs40/v0_12/Get_Data.php";
        Dialog_Odecty_Detail oDialog = Open(oObjekty, 0);
        WaitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(oObjekty.getString(R.string.error_data), ShadowToast.getTextOfLatestToast());
        // A failed request leaves the list without an adapter.
        assertNull(((RecyclerView) oDialog.getView().findViewById(R.id.lstOdecty)).getAdapter());
    }

    @Test
    public void ShortReplyTellsTheUser() throws Exception {
        lvlObjektyActivity oObjekty = OpenObjekty("jnovak", "heslo123");
        // A reply with only the login status and no data must also give the data error.
        Answer("LOGIN_OK");
        assertEquals(oObjekty.getString(R.string.error_data), MessageAfter(() -> Open(oObjekty, 0)));
    }
}
