/*
 * Pairs a label with a list of ChordModel items and returns both as stored, without copying.
 */
package com.cyvovik.chords;

import java.util.ArrayList;

public class LabelArrModel
{

    private String m_label;
    private ArrayList<ChordModel> m_arr;

    public LabelArrModel(String label,ArrayList<ChordModel> arr)
    {
        m_label=label;
        m_arr=arr;
    }
    public String getLabel()
    {
        return m_label;
    }
    public ArrayList<ChordModel> getArr()
    {
        return m_arr;
    }

}
