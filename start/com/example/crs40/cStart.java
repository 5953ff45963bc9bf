/*
 * Runs one login through the app under Robolectric and prints the result to standard output. If a
 * toast appears, Start prints its text and stops. Otherwise it takes the objects screen and waits
 * until each of the three fragment pages holds a RecyclerView with an adapter. It then prints the
 * title and, for each tab, its label, the page's own texts and the list rows. List and PrintTexts
 * walk the view tree depth-first. List returns the first RecyclerView it meets, and PrintTexts
 * prints every TextView but never enters a RecyclerView, so list rows are printed only once.
 */
package com.example.crs40;

import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.crs40.activities.MainActivity;
import com.example.crs40.activities.lvlObjektyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (see README): the server stand-in and the app under Robolectric, the Android host
 * here. Logs in as -DcLogin with -DcPswd and prints the objects screen that opens, or the
 * message that came instead.
 */
public class cStart extends cTestBase {

    @Test
    public void Start() throws Exception {
        final MainActivity oMain = Login(System.getProperty("cLogin", ""), System.getProperty("cPswd", ""), false);
        // Either a toast or a started activity ends this wait. The toast is checked first below,
        // so if both exist, the run counts as a message.
        WaitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(oMain).peekNextStartedActivity() != null);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        lvlObjektyActivity oObjekty = NextScreen(oMain, lvlObjektyActivity.class).get();
        final Fragment[] aPages = {cApp.fragment_Objekty_szn, cApp.fragment_Objekty_info, cApp.fragment_Objekty_varovani};
        WaitFor(() -> {
            for (Fragment oPage : aPages) {
                if (List(oPage.getView()).getAdapter() == null) return false;
            }
            return true;
        });
        System.out.println("== " + oObjekty.getTitle());
        TabLayout oTabs = oObjekty.findViewById(R.id.tabs);
        // The loop pairs tab i with aPages[i] by index, so the array's order must match the tab
        // order.
        for (int i = 0; i < aPages.length; i++) {
            System.out.println("-- tab " + i + ": " + oTabs.getTabAt(i).getText());
            PrintTexts(aPages[i].getView());
            for (String cRow : Rows(List(aPages[i].getView()))) System.out.println("   " + cRow);
        }
    }

    static RecyclerView List(View oView) {
        if (oView instanceof RecyclerView) return (RecyclerView) oView;
        for (int i = 0; oView instanceof ViewGroup && i < ((ViewGroup) oView).getChildCount(); i++) {
            RecyclerView oList = List(((ViewGroup) oView).getChildAt(i));
            if (oList != null) return oList;
        }
        return null;
    }

    // The page's own texts, outside its list.
    static void PrintTexts(View oView) {
        if (oView instanceof TextView) System.out.println("   " + ((TextView) oView).getText());
        for (int i = 0; oView instanceof ViewGroup && !(oView instanceof RecyclerView) && i < ((ViewGroup) oView).getChildCount(); i++) {
            PrintTexts(((ViewGroup) oView).getChildAt(i));
        }
    }
}
