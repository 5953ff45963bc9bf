package com.example.crs40.fragments;

import android.support.v4.app.Fragment;

/**
 * A page of the objects screen that no tab reaches yet (getCount is 3).
 */
public class Objekty_dokumenty extends Fragment {
}
