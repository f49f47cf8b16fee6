/*
 * Fills the offer list: the inherited ArrayAdapter inflates list_row and writes label i into
 * R.id.label, then getView sets that row's ImageView from image_id at the same index.
 */
package com.dalritra.free.talk.time;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Adapter of the offer list: row i shows image_id[i] beside label i, in layout list_row.
 */
public class AndroidListAdapter extends ArrayAdapter<String> {
    /**
     * getView indexes this by row position, so it must be at least as long as labels or it throws
     * ArrayIndexOutOfBoundsException.
     */
    private final Integer[] image_id;

    public AndroidListAdapter(Context context, Integer[] image_id, String[] labels) {
        super(context, R.layout.list_row, R.id.label, labels);
        this.image_id = image_id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((ImageView) row.findViewById(R.id.image)).setImageResource(image_id[position]);
        return row;
    }
}
