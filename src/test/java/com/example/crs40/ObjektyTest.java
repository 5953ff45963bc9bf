/*
 * Checks the objects screen after login: the object list, the graph items and totals on the info
 * tab, the grouped warnings, the icons chosen per object, empty and failed data, restoring without
 * login, and the server date format.
 */
package com.example.crs40;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.example.crs40.activities.lvlObjektyActivity;
import com.example.crs40.adapters.cMyRecyclerAdapter;
import com.example.crs40.getdata.cGetData_Activity;
import com.example.crs40.models.cMyRecyclerItem;
import com.example.crs40.utils.cCalendar;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The objects screen and its three tabs. */
public class ObjektyTest extends cTestBase {

    /**
     * Reads the adapter's item list directly; it throws if the list has no adapter yet.
     */
    static List<cMyRecyclerItem> Items(int nId, android.support.v4.app.Fragment oPage) {
        return ((cMyRecyclerAdapter) List(oPage, nId).getAdapter()).oList;
    }

    @Test
    public void ShowsObjectsGraphsTotalsAndWarnings() throws Exception {
        lvlObjektyActivity oObjekty = OpenObjekty("jnovak", "heslo123");
        TabLayout oTabs = oObjekty.findViewById(R.id.tabs);

        // Rows lists each object by name alone, as these items have no second line.
        assertEquals(Arrays.asList("Dlouhá 12", "Krátká 5"), Rows(List(cApp.fragment_Objekty_szn, R.id.lstObjekty)));

        // The info tab holds one graph item per object, its values paired with month labels.
        List<cMyRecyclerItem> aGrafy = Items(R.id.lstObjekty, cApp.fragment_Objekty_info);
        assertEquals(Arrays.asList(100, 75), aGrafy.get(0).aValues);
        assertEquals(Arrays.asList("12/2025", "01/2026"), aGrafy.get(0).aLabels);
        TextView txtOdecteno = cApp.fragment_Objekty_info.getView().findViewById(R.id.txtCelkemOdecteno);
        assertEquals("Odečteno 67 % k 28.02.2026", txtOdecteno.getText().toString());
        TextView txtObjektu = cApp.fragment_Objekty_info.getView().findViewById(R.id.txtObjektuCelkem);
        assertEquals("Počet objektů: 2", txtObjektu.getText().toString());

        // Four is the sum of the group counts, 1 + 2 + 1.
        assertEquals("Varování (4)", oTabs.getTabAt(2).getText().toString());
        assertEquals(Arrays.asList(
                "Nadměrná spotřeba WC - počet: 1",
                "Druh: SV, výr. č. SV1001 | Číslo bytu: 1, Novák Jan",
                "Vysoká spotřeba - počet: 2",
                "Druh: SV, výr. č. SV1201 | Číslo bytu: 2, Svobodová Eva",
                "Druh: SV, výr. č. SV2101 | Číslo bytu: 3, Král Petr",
                "Porušená plomba - počet: 1",
                "Druh: TUV, výr. č. TV1002 | Číslo bytu: 1, Novák Jan"),
                Rows(List(cApp.fragment_Objekty_varovani, R.id.lstPoruchy)));
    }

    @Test
    public void IconsFollowLimitSealsAndReading() throws Exception {
        OpenObjekty("jnovak", "heslo123");
        List<cMyRecyclerItem> aObjekty = Items(R.id.lstObjekty, cApp.fragment_Objekty_szn);
        assertEquals(5, aObjekty.get(0).getnRight_Icon());   // A: no limit, seals whole
        assertEquals(0, aObjekty.get(0).getnLeft_Icon());    // A: read
        assertEquals(4, aObjekty.get(1).getnRight_Icon());   // B: limit 1, a warning
        assertEquals(2, aObjekty.get(1).getnLeft_Icon());    // B: not read
        // The first user's tasks finish before the second login, so they cannot write into its
        // shared static data.
        FinishTasks();

        OpenObjekty("pdvorak", "tajne");
        aObjekty = Items(R.id.lstObjekty, cApp.fragment_Objekty_szn);
        assertEquals(1, aObjekty.get(0).getnRight_Icon());   // C: limit 2 and a broken seal, an alarm
        // D has no readings: its graph is empty and the totals count C alone
        assertEquals(0, Items(R.id.lstObjekty, cApp.fragment_Objekty_info).get(1).aValues.size());
        TextView txtOdecteno = cApp.fragment_Objekty_info.getView().findViewById(R.id.txtCelkemOdecteno);
        assertEquals("Odečteno 100 % k 31.01.2026", txtOdecteno.getText().toString());
    }

    @Test
    public void EmptyWarningsShowThreeEmptyGroups() throws Exception {
        lvlObjektyActivity oObjekty = OpenObjekty("jnovak", "heslo123");
        // ReceiveData is fed null directly, as if the server had sent no warnings; all three
        // groups still show with zero.
        oObjekty.ReceiveData(null, "OBJEKTY_VAROVANI");
        assertEquals(Arrays.asList("Nadměrná spotřeba WC - počet: 0", "Vysoká spotřeba - počet: 0", "Porušená plomba - počet: 0"),
                Rows(List(cApp.fragment_Objekty_varovani, R.id.lstPoruchy)));
        assertEquals("Varování (0)", ((TabLayout) oObjekty.findViewById(R.id.tabs)).getTabAt(2).getText().toString());
    }

    @Test
    public void NoReadingsShowEmptyGraphs() throws Exception {
        lvlObjektyActivity oObjekty = OpenObjekty("jnovak", "heslo123");
        // Null readings still leave one graph item per object, each with no values.
        oObjekty.ReceiveData(null, "NAMERY_ALL");
        List<cMyRecyclerItem> aGrafy = Items(R.id.lstObjekty, cApp.fragment_Objekty_info);
        assertEquals(2, aGrafy.size());
        assertEquals(0, aGrafy.get(0).aValues.size());
    }

    @Test
    public void RestoredWithoutLoginScreenStarts() {
        // No progress dialog stands for a screen restored without going through login; the screen
        // must still build its three tabs.
        cApp.oProgressDialog = null;
        lvlObjektyActivity oObjekty = Show(Robolectric.buildActivity(lvlObjektyActivity.class)).get();
        assertEquals(3, ((TabLayout) oObjekty.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void ShortOrFailedReplyTellsTheUser() throws Exception {
        lvlObjektyActivity oObjekty = OpenObjekty("jnovak", "heslo123");
        // An empty body, a reply that is only the login status, and an HTTP 500 each end in the
        // data error toast.
        for (String cOdpoved : new String[] {"", "LOGIN_OK", null}) {
            Answer(cOdpoved);
            assertEquals(oObjekty.getString(R.string.error_data),
                    MessageAfter(() -> new cGetData_Activity(oObjekty, "NAMERY_ALL", new JSONObject()).execute()));
        }
    }

    @Test
    public void ServerDatesShowAsDayMonthYear() {
        // Parsing stops after the date part, so the time that follows is ignored.
        assertEquals("14.05.2019", cCalendar.FormatDateString("2019-05-14 00:00:00"));
        // Text that does not parse, empty included, comes back unchanged.
        assertEquals("", cCalendar.FormatDateString(""));
        assertEquals("neznámé", cCalendar.FormatDateString("neznámé"));
    }
}
