/*
 * Feeds OnlineMagazine entries to a list view, one row per entry with an image and a title. Rows
 * are recycled through a ViewHolder stored in each row's tag, and images are loaded with AQuery
 * under one set of cache options shared by all rows.
 */
package com.briratia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.briratia.model.OnlineMagazine;

import java.util.ArrayList;

import uk.co.briratia.R;

public class OnlineMagazineAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ViewHolder holder;
    private AQuery aQuery;
    private ArrayList<OnlineMagazine> list;
    private ImageOptions imageOptions;

    public OnlineMagazineAdapter(Activity activity, ArrayList<OnlineMagazine> list) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;

        // The same options apply to every row: file and memory caching, a target width of 100, and
        // the launcher icon as the fallback.
        imageOptions = new ImageOptions();
        imageOptions.fileCache = true;
        imageOptions.memCache = true;
        imageOptions.targetWidth = 100;
        imageOptions.fallback = R.drawable.ic_launcher;
    }

    @Override
    public int getCount() {
        // An empty list gives no rows; with three entries, the list asks for positions 0 to 2.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when none is offered for reuse; a reused row keeps the holder set
        // in its tag.
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.list_item_online_magazine, parent,
                            false);

            holder = new ViewHolder();

            holder.ivProductImage = (ImageView) convertView.findViewById(R.id.ivListOnlienMagazine);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvListOnlineMagazine);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebuilt on every call so that the query targets this row's views.
        aQuery = new AQuery(convertView);

        OnlineMagazine onlineMagazine = list.get(position);

        aQuery.id(holder.ivProductImage).image(onlineMagazine.getImage(), imageOptions);
        // Unlike the gift adapter, the title is set as plain text, so any HTML in it is shown
        // literally.
        holder.tvName.setText(onlineMagazine.getTitle());

        return convertView;
    }

    private class ViewHolder {
        TextView tvName;
        ImageView ivProductImage;
    }
}
