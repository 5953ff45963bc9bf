/*
 * Checks the space screen opened from the first space of the first object: its meter list, info
 * tab, warnings with counts and the jump back, and that a failed reload shows an error and none of
 * the earlier meters.
 */
package com.example.crs40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.example.crs40.activities.lvlProstorActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The space screen, opened by tapping a space. */
public class ProstorTest extends cTestBase {

    @Test
    public void ShowsTheSpacesMetersInfoAndWarnings() throws Exception {
        lvlProstorActivity oProstor = OpenProstor11();
        // Tapping the space stores its id in cApp.
        assertEquals(11, cApp.nProstor_ID);
        assertEquals("Číslo bytu: 1, Jan Novák, Ing", oProstor.getTitle().toString());
        // Each row shows type and serial, then model and the latest reading or a not-read note.
        assertEquals(Arrays.asList("SV, výr. č. SV1001 | Sensus 620, 12,5 m3", "TUV, výr. č. TV1002 | Sensus 620, nenačten"),
                Rows(List(cApp.fragment_Prostor_szn, R.id.lstObjekty)));

        assertEquals("Číslo bytu: 1, Jan Novák, Ing", ((TextView) cApp.fragment_Prostor_info.getView().findViewById(R.id.txtNazev)).getText().toString());
        assertEquals("Počet měřidel: 2", ((TextView) cApp.fragment_Prostor_info.getView().findViewById(R.id.txtPocet)).getText().toString());

        TabLayout oTabs = oProstor.findViewById(R.id.tabs);
        // Two is 1 + 0 + 1; a group with zero warnings still has its header row.
        assertEquals("Varování (2)", oTabs.getTabAt(2).getText().toString());
        assertEquals(Arrays.asList(
                "Nadměrná spotřeba WC - počet: 1",
                "Druh: SV, výr. č. SV1001 | Číslo bytu: 1, Novák Jan",
                "Vysoká spotřeba - počet: 0",
                "Porušená plomba - počet: 1",
                "Druh: TUV, výr. č. TV1002 | Číslo bytu: 1, Novák Jan"),
                Rows(List(cApp.fragment_Prostor_varovani, R.id.lstPoruchy)));

        oTabs.getTabAt(2).select();
        Tap(List(cApp.fragment_Prostor_varovani, R.id.lstPoruchy), 1);
        // Tapping a warning returns to the first tab.
        assertEquals(0, oTabs.getSelectedTabPosition());
    }

    /** The space screen opened again tells the user, and shows none of the meters it had before. */
    static void FailsWithoutMeters() throws Exception {
        assertEquals(cApp.getAppContext().getString(R.string.error_data),
                MessageAfter(() -> Show(Robolectric.buildActivity(lvlProstorActivity.class))));
        // Without an adapter, no meter from the earlier load remains.
        assertNull(List(cApp.fragment_Prostor_szn, R.id.lstObjekty).getAdapter());
    }

    @Test
    public void FailedLoadShowsNoOtherMeters() throws Exception {
        OpenProstor11();
        // The login status alone, the status followed by HTML, and a failed login status each
        // count as a failed load.
        for (String cOdpoved : new String[] {"LOGIN_OK", "LOGIN_OK:<html>", "LOGIN_FAILED"}) {
            Answer(cOdpoved);
            FailsWithoutMeters();
        }
        // Last, a data address where nothing listens.
        cApp.cUrl = "https://localhost:1/crs40/v0_12/Get_Data.php";
        FailsWithoutMeters();
    }
}
