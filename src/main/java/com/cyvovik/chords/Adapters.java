/*
 * Shows a list of ChordModel entries as tappable text cells in a RecyclerView and reports taps by
 * broadcast. subChordsAdapter wraps the list in a SubChordsAdapter, which inflates subchord_item
 * for each cell and has SubChordsHolder.bindsubchord write the chord's text and selection styling.
 * A tap sends an "update" broadcast, limited to this app's package and carrying the tapped cell's
 * adapter position as "item", to MainActivity.update_receiver, which the holder registers on the
 * shared context just before sending.
 */
package com.cyvovik.chords;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class Adapters
{
    Context context;
    FragmentActivity activity;
    public SubChordsAdapter subchords_adapter;

    /**
     * The same activity is kept as both Context and FragmentActivity; the holder uses the context
     * to register the receiver and send broadcasts.
     */
    public Adapters(FragmentActivity context)
    {
        this.context = context;
        this.activity=context;
    }

    /**
     * Replaces any adapter stored earlier in subchords_adapter and returns the new one; the list
     * is kept by reference, not copied.
     */
    public SubChordsAdapter  subChordsAdapter(ArrayList<ChordModel> items)
    {
        return this.subchords_adapter=new SubChordsAdapter(items);
    }

    class SubChordsAdapter extends RecyclerView.Adapter<SubChordsHolder>
    {
        private ArrayList<ChordModel> mSubchords;
        public SubChordsAdapter(ArrayList<ChordModel> chords)
        {
            mSubchords= chords;
        }

        @Override
        public SubChordsHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.subchord_item, parent, false);
            return new SubChordsHolder(view);
        }

        @Override
        public void onBindViewHolder(SubChordsHolder holder, int position)
        {

            try {
                ChordModel chord = mSubchords.get(position);
                Log.d("calls_adapter", chord.toString());
                holder.bindsubchord(chord);
            }
            catch (Exception exception)
            {
            }
        }

        @Override
        public int getItemCount()
        {
            // If the list is null, size() throws, the exception is logged and the count is 0, so
            // the view shows nothing.
            try {
                return mSubchords.size();
            }
            catch (Exception exception)
            {
                Log.d("adaptercalled",exception.toString());
            }
            return 0;
        }

        /**
         * Each position is its own view type, so a holder made for one position is only reused for
         * that same position.
         */
        @Override
        public int getItemViewType(int position)
        {
            return position;
        }
    }
    private class SubChordsHolder extends RecyclerView.ViewHolder
    {
        TextView subchord_txt;
        private ChordModel mSubchord;

        public SubChordsHolder(View itemView)
        {
            super(itemView);

            subchord_txt = itemView.findViewById(R.id.subchord);

            subchord_txt.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    IntentFilter intentFilter=new IntentFilter();
                    intentFilter.addAction("update");
                    // Registers MainActivity.update_receiver once, dropping an earlier tap's
                    // registration, before sending. If either throws, that is ignored and the
                    // broadcast is still sent.
                    try{context.unregisterReceiver(MainActivity.update_receiver);}catch (Exception e){}
                    try{context.registerReceiver(MainActivity.update_receiver,intentFilter);}catch (Exception e){}
                    Intent broadcastIntent = new Intent("update");
                    broadcastIntent.setPackage(context.getPackageName());
                    broadcastIntent.putExtra("item", getAdapterPosition());
                    context.sendBroadcast(broadcastIntent);
                }
            });
        }

        public void bindsubchord(ChordModel chord)
        {
            mSubchord =chord;
            // Text is the label followed by the sub part, e.g. label "A" and sub "m7" show as
            // "Am7".
            subchord_txt.setText(mSubchord.getLabel()+mSubchord.getSub());
            // Selected cells get the selector_bcg background and white text; others lose any
            // background (resource 0) and get grey text, so a rebound cell never keeps earlier
            // styling.
            if(mSubchord.getSelected())
            {
                subchord_txt.setBackgroundResource(R.drawable.selector_bcg);
                subchord_txt.setTextColor(Color.parseColor("#ffffff"));
            }
            else {
                subchord_txt.setBackgroundResource(0);
                subchord_txt.setTextColor(Color.parseColor("#777777"));
            }
            if (mSubchord == null) return;
        }
    }
}
