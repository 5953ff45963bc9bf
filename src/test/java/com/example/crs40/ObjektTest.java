/*
 * Checks the object screen opened from the first object: its title, the space list, the info tab,
 * the warnings tab with its count, a jump back from a warning, clearing when an object has no
 * spaces, an error toast on a failed load, and the tenant name format.
 */
package com.example.crs40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.example.crs40.activities.lvlObjektActivity;
import com.example.crs40.activities.lvlObjektyActivity;
import com.example.crs40.utils.cData_Process;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The object screen, opened by tapping an object. */
public class ObjektTest extends cTestBase {

    @Test
    public void ShowsTheObjectsSpacesInfoAndWarnings() throws Exception {
        lvlObjektActivity oObjekt = OpenObjektA();
        assertEquals("Dlouhá 12", oObjekt.getTitle().toString());
        assertEquals(Arrays.asList("Číslo bytu: 1, Jan Novák, Ing", "Číslo bytu: 2, Eva Svobodová"),
                Rows(List(cApp.fragment_Objekt_szn, R.id.lstObjekty)));

        assertEquals("Dlouhá 12", ((TextView) cApp.fragment_Objekt_info.getView().findViewById(R.id.txtNazev)).getText().toString());
        assertEquals("Počet prostor: 2", ((TextView) cApp.fragment_Objekt_info.getView().findViewById(R.id.txtPocet)).getText().toString());

        TabLayout oTabs = oObjekt.findViewById(R.id.tabs);
        // The tab count is the sum of the group counts below, 1 + 1 + 1 = 3; each group row is
        // followed by one row per warning.
        assertEquals("Varování (3)", oTabs.getTabAt(2).getText().toString());
        assertEquals(Arrays.asList(
                "Nadměrná spotřeba WC - počet: 1",
                "Druh: SV, výr. č. SV1001 | Číslo bytu: 1, Novák Jan",
                "Vysoká spotřeba - počet: 1",
                "Druh: SV, výr. č. SV1201 | Číslo bytu: 2, Svobodová Eva",
                "Porušená plomba - počet: 1",
                "Druh: TUV, výr. č. TV1002 | Číslo bytu: 1, Novák Jan"),
                Rows(List(cApp.fragment_Objekt_varovani, R.id.lstPoruchy)));

        oTabs.getTabAt(2).select();
        Tap(List(cApp.fragment_Objekt_varovani, R.id.lstPoruchy), 1);
        // Tapping a warning row switches back to the first tab.
        assertEquals(0, oTabs.getSelectedTabPosition());
    }

    @Test
    public void ObjectWithoutSpacesShowsNoneNotThePrevious() throws Exception {
        lvlObjektyActivity oObjekty = OpenObjekty("pdvorak", "tajne");
        // Both objects open from the same objects screen, so a leftover list would show the
        // previous object's space.
        for (int i = 0; i < 2; i++) {   // C with a space, then D without
            Tap(List(cApp.fragment_Objekty_szn, R.id.lstObjekty), i);
            NextScreen(oObjekty, lvlObjektActivity.class);
            WaitFor(() -> List(cApp.fragment_Objekt_szn, R.id.lstObjekty).getAdapter() != null);
        }
        assertEquals(0, Rows(List(cApp.fragment_Objekt_szn, R.id.lstObjekty)).size());
        assertEquals("Počet prostor: 0", ((TextView) cApp.fragment_Objekt_info.getView().findViewById(R.id.txtPocet)).getText().toString());
    }

    @Test
    public void FailedLoadTellsTheUser() throws Exception {
        OpenObjektA();
        // An empty 200 reply and an HTTP 500 (null) must both give the data error.
        for (String cOdpoved : new String[] {"", null}) {
            Answer(cOdpoved);
            assertEquals(cApp.getAppContext().getString(R.string.error_data),
                    MessageAfter(() -> Show(Robolectric.buildActivity(lvlObjektActivity.class))));
            // The list stays without an adapter, so no rows from before remain.
            assertNull(List(cApp.fragment_Objekt_szn, R.id.lstObjekty).getAdapter());
        }
    }

    @Test
    public void TenantWithoutFirstNameIsFormatted() {
        // A blank first name leaves a leading space; surname and title get one capital letter with
        // lower case after it.
        assertEquals(" Novák, Ing", cData_Process.GetJmenoUzivatele("NOVÁK", " ", "ing"));
    }
}
