package com.example.crs40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.crs40.activities.MainActivity;
import com.example.crs40.activities.lvlObjektyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends cTestBase {

    @Test
    public void LoginOpensObjectsScreen() throws Exception {
        MainActivity oMain = Login("jnovak", "heslo123", false);
        lvlObjektyActivity oObjekty = NextScreen(oMain, lvlObjektyActivity.class).get();
        RecyclerView oList = oObjekty.findViewById(R.id.lstObjekty);
        WaitFor(() -> cApp.fragment_Objekty_szn != null && cDataManager.aObjekty_Varovani != null);
        System.out.println(Rows((RecyclerView) cApp.fragment_Objekty_szn.getView().findViewById(R.id.lstObjekty)));
    }
}
