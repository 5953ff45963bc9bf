package com.example.crs40.models;

import java.util.ArrayList;

/**
 * One row of cMyRecyclerAdapter: a name, a header flag, up to four keys, a second line (cID1),
 * icon numbers for the left and right side, and for the graph rows the values with their labels.
 */
public class cMyRecyclerItem {
    String cName;
    boolean lHeader;
    String cID1 = "";
    int nID1 = 0;
    int nID2 = 0;
    int nID3 = 0;
    int nID4 = 0;
    int nLeft_Icon = 0;
    int nRight_Icon = 0;
    public ArrayList<Integer> aValues = new ArrayList<>();
    public ArrayList<String> aLabels = new ArrayList<>();

    public cMyRecyclerItem(String cName, boolean lHeader) {
        this.cName = cName;
        this.lHeader = lHeader;
    }

    public void AddValue(int nValue, String cLabel) {
        aValues.add(nValue);
        aLabels.add(cLabel);
    }

    public String getcName() { return cName; }
    public boolean islHeader() { return lHeader; }
    public String getcID1() { return cID1; }
    public void setcID1(String cID1) { this.cID1 = cID1; }
    public int getnID1() { return nID1; }
    public void setnID1(int nID1) { this.nID1 = nID1; }
    public int getnID2() { return nID2; }
    public void setnID2(int nID2) { this.nID2 = nID2; }
    public int getnID3() { return nID3; }
    public void setnID3(int nID3) { this.nID3 = nID3; }
    public int getnID4() { return nID4; }
    public void setnID4(int nID4) { this.nID4 = nID4; }
    public int getnLeft_Icon() { return nLeft_Icon; }
    public void setnLeft_Icon(int nLeft_Icon) { this.nLeft_Icon = nLeft_Icon; }
    public int getnRight_Icon() { return nRight_Icon; }
    public void setnRight_Icon(int nRight_Icon) { this.nRight_Icon = nRight_Icon; }
}
