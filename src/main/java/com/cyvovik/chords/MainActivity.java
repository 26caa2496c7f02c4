/*
 * Loads one chord label from a JSON asset when the activity is created and shows its sub-chords in
 * a four-column grid. It also keeps a static receiver that moves the single selection. loadLabel
 * must run before the adapter and the receiver are built, because both read label. The receiver
 * changes the ChordModel selected flags and then asks adapters.subchords_adapter to redraw, and
 * onDestroy removes the receiver again.
 */
package com.cyvovik.chords;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The app's start: shows the sub-chords of one label, read from assets/chords.json, in a grid.
 */
public class MainActivity extends FragmentActivity
{
    /**
     * Registered by the adapter's click handler; on "update" the chord at "item" becomes the only
     * selected one.
     */
    public static BroadcastReceiver update_receiver;

    /**
     * Set once in onCreate and read later by the receiver, so it must be filled before any
     * "update" arrives.
     */
    LabelArrModel label;
    Adapters adapters;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        label = loadLabel("chords.json");
        adapters = new Adapters(this);

        RecyclerView recycler = findViewById(R.id.subchords);
        GridLayoutManager grid = new GridLayoutManager(this, 4);
        recycler.setLayoutManager(grid);
        recycler.addItemDecoration(new ItemDecorationRecycler(
                getResources().getDimensionPixelSize(R.dimen.grid_spacing), grid.getSpanCount()));
        recycler.setAdapter(adapters.subChordsAdapter(label.getArr()));

        update_receiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // An intent without "item" yields NO_POSITION and is ignored, so the current
                // selection stays. For item 2 among eight chords, the loop sets index 2 true and
                // the other seven false. An item outside the list clears every selection.
                int item = intent.getIntExtra("item", RecyclerView.NO_POSITION);
                if (item == RecyclerView.NO_POSITION) return;
                ArrayList<ChordModel> chords = label.getArr();
                for (int i = 0; i < chords.size(); i++)
                {
                    chords.get(i).setSelected(i == item);
                }
                // Any cell's colour may have changed, so the whole data set is redrawn rather than
                // one item.
                adapters.subchords_adapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    protected void onDestroy()
    {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and catching it lets teardown finish in that case.
        try { unregisterReceiver(update_receiver); } catch (IllegalArgumentException e) {}
        super.onDestroy();
    }

    /**
     * Reads one label and its sub-chords from a JSON asset; the first sub-chord starts selected.
     * Each sub-chord's frets run from string 1 (high e) to string 6.
     */
    LabelArrModel loadLabel(String asset)
    {
        try (InputStream in = getAssets().open(asset))
        {
            // The "\\A" delimiter matches only the start of the input, so next() returns the whole
            // asset as one string.
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            String name = json.getString("label");
            JSONArray subchords = json.getJSONArray("subchords");
            ArrayList<ChordModel> chords = new ArrayList<>();
            for (int i = 0; i < subchords.length(); i++)
            {
                JSONObject sub = subchords.getJSONObject(i);
                // Only indexes 0 to 5 are read. A shorter array throws JSONException, which
                // surfaces as IllegalStateException below.
                JSONArray frets = sub.getJSONArray("frets");
                chords.add(new ChordModel(name, sub.getString("sub"),
                        frets.getString(0), frets.getString(1), frets.getString(2),
                        frets.getString(3), frets.getString(4), frets.getString(5),
                        sub.getString("bare"), sub.getJSONArray("keys"), i == 0));
            }
            return new LabelArrModel(name, chords);
        }
        catch (IOException | JSONException exception)
        {
            // The cause is kept, and with no fallback data onCreate fails instead of showing an
            // empty grid.
            throw new IllegalStateException("cannot read " + asset, exception);
        }
    }
}
