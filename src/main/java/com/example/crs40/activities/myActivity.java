package com.example.crs40.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.example.crs40.R;
import com.example.crs40.utils.cMsg;

import org.json.JSONArray;

/**
 * Base of the screens that load data through cGetData_Activity: the result comes to ReceiveData,
 * a failure to DataError.
 */
public class myActivity extends AppCompatActivity {

    public void ReceiveData(JSONArray aData, String cType) {
    }

    public void DataError() {
        cMsg.Msg(getString(R.string.error_data));
    }

    /**
     * Shows the toolbar titled cTitle and the tabs (captions from the array nCaptions) over the
     * pages, as lvlObjektyActivity does; every page is kept once created.
     */
    protected TabLayout ShowTabs(String cTitle, int nCaptions, final Fragment... aPages) {
        setContentView(R.layout.activity_lvl_objekty);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(cTitle);

        ViewPager mViewPager = (ViewPager) findViewById(R.id.container);
        FragmentPagerAdapter oAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return aPages[position];
            }

            @Override
            public int getCount() {
                return aPages.length;
            }
        };
        mViewPager.setAdapter(oAdapter);
        // The pages are added now rather than while the pager is first measured: a caption that a
        // page sets as its view is made (Prostor_varovani) is then measured with its new text.
        oAdapter.startUpdate(mViewPager);
        for (int i = 0; i < aPages.length; i++) oAdapter.instantiateItem(mViewPager, i);
        oAdapter.finishUpdate(mViewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        String[] aCaptions = getResources().getStringArray(nCaptions);
        for (int i = 0; i < aCaptions.length; i++) {
            tabLayout.getTabAt(i).setText(aCaptions[i]);
        }
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.setOffscreenPageLimit(aPages.length);
        return tabLayout;
    }
}
