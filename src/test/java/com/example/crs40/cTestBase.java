package com.example.crs40;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.crs40.activities.MainActivity;
import com.example.crs40.activities.lvlObjektActivity;
import com.example.crs40.activities.lvlObjektyActivity;
import com.example.crs40.activities.lvlProstorActivity;
import com.example.crs40.adapters.cMyRecyclerAdapter;
import com.example.crs40.models.cMyRecyclerItem;
import com.example.crs40.stubs.cServer;
import com.sun.net.httpserver.HttpsServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the server stand-in once, points cApp at it and resets the app's static state before
 * each test; helpers wait for the app's AsyncTasks and read its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class cTestBase {
    protected static cServer oServer;
    static HttpsServer oAnswering;
    static volatile String cAnswer;
    static final List<Runnable> aHeld = new ArrayList<>();
    static boolean lHold = false;
    static final AtomicInteger nRunning = new AtomicInteger();

    @Before
    public void ResetApp() throws Exception {
        if (oServer == null) {
            oServer = cServer.Start(System.getProperty("crs40.data"), System.getProperty("crs40.keystore"));
        }
        Arrays.fill(cApp.cUrls, oServer.GetUrl());
        cApp.cUrl = "";
        // The app's tasks run on real threads; a new screen's tasks are held until it is laid out.
        ShadowPausedAsyncTask.overrideExecutor(oTask -> {
            synchronized (aHeld) {
                if (lHold) { aHeld.add(oTask); return; }
            }
            Run(oTask);
        });
        cApp.lFirstLogin = true;
        cApp.lAutoLogin = true;
        cApp.lUseAnimation = true;
        cApp.lServerError = false;
        cApp.fragment_Objekty_szn = null;
        cApp.fragment_Objekty_varovani = null;
        cApp.fragment_Objekt_szn = null;
        cApp.fragment_Prostor_szn = null;
        cDataManager.aObjekty_Varovani = null;
        cDataManager.aNameryAll = null;
        cDataManager.aProstoryList = null;
        cDataManager.aMeridlaList = null;
        cDataManager.aVOD_Namery = null;
        cDataManager.aNameryObj = null;
    }

    /**
     * Points the app at a server on this machine that answers every request with cOdpoved, or
     * with an HTTP error for null.
     */
    public static void Answer(String cOdpoved) throws Exception {
        if (oAnswering == null) {
            oAnswering = cServer.Https(System.getProperty("crs40.keystore"));
            oAnswering.createContext("/", oEx -> {
                byte[] aOut = String.valueOf(cAnswer).getBytes("UTF-8");
                oEx.getRequestBody().readAllBytes();
                oEx.sendResponseHeaders(cAnswer == null ? 500 : 200, aOut.length == 0 ? -1 : aOut.length);
                oEx.getResponseBody().write(aOut);
                oEx.close();
            });
            oAnswering.start();
        }
        cAnswer = cOdpoved;
        cApp.cUrl = "https://localhost:" + oAnswering.getAddress().getPort() + "/crs40/v0_12/Get_Data.php";
    }

    /** Runs oAction, waits for the next message the app shows, and returns its text. */
    public static String MessageAfter(Callable<?> oAction) throws Exception {
        int nShown = ShadowToast.shownToastCount();
        oAction.call();
        WaitFor(() -> ShadowToast.shownToastCount() > nShown);
        return ShadowToast.getTextOfLatestToast();
    }

    static void Run(Runnable oTask) {
        nRunning.incrementAndGet();
        new Thread(() -> {
            try {
                oTask.run();
            } finally {
                nRunning.decrementAndGet();
            }
        }).start();
    }

    /** The app's tasks finish within the test that started them. */
    @After
    public void FinishTasks() throws Exception {
        WaitFor(() -> nRunning.get() == 0 && aHeld.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until lCondition holds (the app's tasks run on real threads). */
    public static void WaitFor(Callable<Boolean> lCondition) throws Exception {
        long nDeadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (lCondition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < nDeadline);
            Thread.sleep(20);
        }
    }

    /** Types the credentials into the login screen and taps the login button. */
    public static MainActivity Login(String cLogin, String cPswd, boolean lRemember) {
        MainActivity oMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) oMain.findViewById(R.id.edtLogin)).setText(cLogin);
        ((TextView) oMain.findViewById(R.id.edtPswd)).setText(cPswd);
        ((CheckBox) oMain.findViewById(R.id.chkRememberLogin)).setChecked(lRemember);
        oMain.findViewById(R.id.cmdLogin).performClick();
        return oMain;
    }

    /** The screen that oFrom asked to start, once the app's tasks have asked for it. */
    public static <T extends android.app.Activity> ActivityController<T> NextScreen(android.app.Activity oFrom, Class<T> cClass) throws Exception {
        final Intent[] aIntent = new Intent[1];
        WaitFor(() -> (aIntent[0] = shadowOf(oFrom).getNextStartedActivity()) != null);
        assertTrue(aIntent[0].getComponent().getClassName().equals(cClass.getName()));
        return Show(Robolectric.buildActivity(cClass, aIntent[0]));
    }

    /**
     * Starts the screen as a device does: its first frame (the pages laid out) comes before the
     * answers to the requests it sent.
     */
    public static <T extends android.app.Activity> ActivityController<T> Show(ActivityController<T> oController) {
        synchronized (aHeld) { lHold = true; }
        try {
            oController.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } finally {
            synchronized (aHeld) {
                lHold = false;
                for (Runnable oTask : aHeld) Run(oTask);
                aHeld.clear();
            }
        }
        return oController;
    }

    /** Logs in and waits until the objects screen has its objects and warnings. */
    public static lvlObjektyActivity OpenObjekty(String cLogin, String cPswd) throws Exception {
        lvlObjektyActivity oObjekty = NextScreen(Login(cLogin, cPswd, false), lvlObjektyActivity.class).get();
        WaitFor(() -> List(cApp.fragment_Objekty_szn, R.id.lstObjekty).getAdapter() != null
                && List(cApp.fragment_Objekty_varovani, R.id.lstPoruchy).getAdapter() != null);
        return oObjekty;
    }

    /** jnovak's object A (Dlouhá 12), opened by tapping it on the objects screen. */
    public static lvlObjektActivity OpenObjektA() throws Exception {
        lvlObjektyActivity oObjekty = OpenObjekty("jnovak", "heslo123");
        Tap(List(cApp.fragment_Objekty_szn, R.id.lstObjekty), 0);
        lvlObjektActivity oObjekt = NextScreen(oObjekty, lvlObjektActivity.class).get();
        WaitFor(() -> List(cApp.fragment_Objekt_szn, R.id.lstObjekty).getAdapter() != null);
        return oObjekt;
    }

    /** Space 1 of object A (Jan Novák, two meters), opened by tapping it. */
    public static lvlProstorActivity OpenProstor11() throws Exception {
        lvlObjektActivity oObjekt = OpenObjektA();
        Tap(List(cApp.fragment_Objekt_szn, R.id.lstObjekty), 0);
        lvlProstorActivity oProstor = NextScreen(oObjekt, lvlProstorActivity.class).get();
        WaitFor(() -> List(cApp.fragment_Prostor_szn, R.id.lstObjekty).getAdapter() != null);
        return oProstor;
    }

    public static RecyclerView List(Fragment oFragment, int nId) {
        return oFragment.getView().findViewById(nId);
    }

    /** Lays the list out and taps its row at nPosition. */
    public static void Tap(RecyclerView oList, int nPosition) {
        oList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        oList.layout(0, 0, 480, 4000);
        oList.findViewHolderForAdapterPosition(nPosition).itemView.performClick();
    }

    /** The rows of a list as the adapter holds them: name, and the second line after " | ". */
    public static List<String> Rows(RecyclerView oList) {
        List<String> aRows = new ArrayList<>();
        if (oList.getAdapter() == null) return aRows;
        for (cMyRecyclerItem oItem : ((cMyRecyclerAdapter) oList.getAdapter()).oList) {
            aRows.add(oItem.getcID1().isEmpty() ? oItem.getcName() : oItem.getcName() + " | " + oItem.getcID1());
        }
        return aRows;
    }
}
