/*
 * Holds one chord variant: a label and sub part, six per-string values, a bare value, a JSON array
 * of keys, and a selected flag. All fields are set once by the constructor; the selected flag is
 * the only one that changes later, through setSelected, and the adapter reads it to pick each
 * cell's styling.
 */
package com.cyvovik.chords;

import org.json.JSONArray;

public class ChordModel
{
    private String m_label;
    private String m_sub;
    private String m_bare;
    private String m_string1;
    private String m_string2;
    private String m_string3;
    private String m_string4;
    private String m_string5;
    private String m_string6;
    /**
     * getKeys returns this same array, so edits by a caller change the model.
     */
    private JSONArray m_keys;
    private boolean m_selected;

    /**
     * Argument order differs from field order: bare comes after string1 to string6, which map in
     * order.
     */
    public ChordModel(String label,String sub,String string1, String string2, String string3, String string4,String string5, String string6,String bare,JSONArray keys, boolean selected)
    {
        m_label=label;
        m_sub=sub;
        m_string1=string1;
        m_string2=string2;
        m_string3=string3;
        m_string4=string4;
        m_string5=string5;
        m_string6=string6;
        m_selected=selected;
        m_bare=bare;
        m_keys=keys;
    }
    public boolean getSelected()
    {
        return m_selected;
    }
    /**
     * Nothing here notifies the list; a changed flag shows only when the cell is bound again.
     */
    public void setSelected(boolean state)
    {
        m_selected=state;
    }
    public String getLabel()
    {
        return m_label;
    }
    public String getSub()
    {
        return m_sub;
    }
    public String getString1()
    {
        return m_string1;
    }
    public String getString2()
    {
        return m_string2;
    }
    public String getString3()
    {
        return m_string3;
    }
    public String getString4()
    {
        return m_string4;
    }
    public String getString5()
    {
        return m_string5;
    }
    public String getString6()
    {
        return m_string6;
    }
    public String getBare()
    {
        return m_bare;
    }

    public JSONArray getKeys()
    {
        return m_keys;
    }

}
