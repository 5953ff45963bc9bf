/*
 * Screen that lists objects under tabs. onCreate builds a ViewPager fed by SectionsPagerAdapter,
 * keeps it in step with a TabLayout, closes the login progress dialog and starts two
 * cGetData_Activity requests. Their replies arrive in ReceiveData, keyed by type; it stores the
 * arrays in cDataManager and asks the tab fragments held in cApp to rebuild their lists. The tab
 * layout is shared through cApp.oTab_Objekty, and menu clicks are passed to cMenu.Do.
 */
package com.example.crs40.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.cMenu;
import com.example.crs40.fragments.Objekty_dokumenty;
import com.example.crs40.fragments.Objekty_info;
import com.example.crs40.fragments.Objekty_szn;
import com.example.crs40.fragments.Objekty_varovani;
import com.example.crs40.fragments.Objekty_vyhodnoceni;
import com.example.crs40.getdata.cGetData_Activity;
import com.example.crs40.utils.cMsg;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends myActivity; ReceiveData is overridden here to handle the server replies.
 */
public class lvlObjektyActivity extends myActivity {


    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lvl_objekty);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The two listeners sync the pager and the tabs both ways: swiping selects the matching
        // tab, and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // With a limit of six and only three pages, no page is destroyed while the user swipes, so
        // each tab fragment keeps its views.
        mViewPager.setOffscreenPageLimit(6);
        // Closes the dialog opened at login. It is missing when the screen is restored without the
        // login screen running first.
        if (cApp.oProgressDialog != null) cApp.oProgressDialog.cancel();


        // Kept in a static cApp field so code outside this activity can reach the tabs.
        cApp.oTab_Objekty = tabLayout;

        // One empty JSON object serves as the input for both requests below.
        JSONObject oData_vstup = new JSONObject();

        // vycteni namer
        cGetData_Activity oReceiveData = new cGetData_Activity(lvlObjektyActivity.this, "NAMERY_ALL", oData_vstup);
        // The name passed to the constructor matches a case in ReceiveData. cData_Type is a
        // separate field and is set before execute.
        oReceiveData.cData_Type = "GET_NAMERY_ALL";
        oReceiveData.execute(new URL[0]);

        // vycteni objektu varovani
        oReceiveData = new cGetData_Activity(lvlObjektyActivity.this, "OBJEKTY_VAROVANI", oData_vstup);
        oReceiveData.cData_Type = "GET_OBJEKTY_VAROVANI";
        oReceiveData.execute(new URL[0]);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lvl_objekty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // cMenu.Do sees every item id, including settings and ids this method does not check,
        // before the return value is chosen.
        cMenu.Do(id,this);

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true marks the settings click as consumed; other ids go to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // zpracovani dat prijatych ze servru podle jejich typu
    @Override
    public void ReceiveData(JSONArray aData, String cType) {
        cMsg.Log("ReceiveData");
        switch (cType) {
            case "NAMERY_ALL":
                // No readings at all ("RESISNULL[]") come as null: an empty list.
                if (aData == null) aData = new JSONArray();
                cMsg.Log("CreateMeridlaList!" + aData.length());
                // The array is stored before the fragments rebuild. Both fragments get the object
                // list text that cLogin saved from the login reply.
                cDataManager.aNameryAll = aData;
                // cApp.fragment_Objekty_info and cApp.fragment_Objekty_szn must be set by now, or
                // this throws a NullPointerException.
                cApp.fragment_Objekty_info.CreateObjList(cDataManager.cObjektyList);
                cApp.fragment_Objekty_szn.CreateObjOdectyList(cDataManager.cObjektyList);
                break;
            case "OBJEKTY_VAROVANI":
                cMsg.Log("OBJ VAR!");
                cDataManager.aObjekty_Varovani = aData;
                // CreateVarovani runs after the array is stored in cDataManager, and
                // cApp.fragment_Objekty_varovani must already be set.
                cApp.fragment_Objekty_varovani.CreateVarovani();
                break;
            // Reply types other than the two above are ignored.
            default:
                break;
        }
    }

    public void FillInfo() {

    }
    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * The section number travels in the arguments bundle, which Android keeps when it
         * recreates a fragment through the empty constructor. onCreateView reads it back to format
         * the label.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_lvl_objekty, container, false);
            TextView textView = (TextView) rootView.findViewById(R.id.section_label);
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for a position. A
         * position outside 0 to 4 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new Objekty_szn();
                    break;
                case 1:
                    fragment = new Objekty_info();
                    break;
                case 2:
                    fragment = new Objekty_varovani();
                    break;
                case 3:
                    fragment = new Objekty_vyhodnoceni();
                    break;
                case 4:
                    fragment = new Objekty_dokumenty();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The pager asks only for positions 0 to 2, so it shows the Objekty_szn, Objekty_info
            // and Objekty_varovani pages.
            return 3;
        }

    }
}
