/*
 * Feeds a list of Admission entries to a list view, one row per entry showing its title and price,
 * and reuses row views through a ViewHolder kept in each row's tag.
 */
package com.briratia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.briratia.model.Admission;

import java.util.ArrayList;

import uk.co.briratia.R;

public class AdmissionAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds the holder of the row being bound; it is reassigned in every getView call and carries
     * no meaning between calls.
     */
    private ViewHolder holder;
    private AQuery aQuery;
    private ArrayList<Admission> list;
    private ImageOptions imageOptions;

    public AdmissionAdapter(Activity activity, ArrayList<Admission> list) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;

        imageOptions = new ImageOptions();
        imageOptions.fileCache = true;
        imageOptions.memCache = true;
        imageOptions.targetWidth = 100;
        imageOptions.fallback = R.drawable.ic_launcher;
    }

    @Override
    public int getCount() {
        // There is one row per list element, so an empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Admission, so callers must read the entry from the list
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated and its text views looked up only when the list has no view to
        // recycle; a recycled row brings its holder back through getTag.
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.list_item_admission, parent,
                            false);

            holder = new ViewHolder();

            holder.tvName = (TextView) convertView.findViewById(R.id.tvListAdmissionTitle);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvListAdmissionPrice);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Admission admission = list.get(position);
        // The title is read as HTML, so markup in it is rendered rather than shown raw.
        holder.tvName.setText(Html.fromHtml(admission.getTitle()));
        // The price is joined as given after the pound sign, so a price of 5 shows as "£ 5", with
        // no number formatting.
        holder.tvPrice.setText("£ " + admission.getPrice());

        return convertView;
    }

    private class ViewHolder {
        TextView tvName, tvPrice;
        ImageView ivProductImage;
    }
}
