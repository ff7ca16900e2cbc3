/*
 * Builds the pages of a ViewPager from a list of Quotes; each page types its quote out through a
 * Typewriter view, with the author in a plain text line below. instantiateItem inflates and adds
 * each page, destroyItem removes it, and the page view itself serves as the page key.
 * setPrimaryItem keeps tvQuote pointed at the shown page so that selectItem can replay its typing.
 */
package com.briratia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briratia.model.Quotes;
import com.briratia.utills.AndyConstants;
import com.briratia.utills.Typewriter;

import java.util.ArrayList;

import uk.co.briratia.R;

public class HomePagerAdapter extends PagerAdapter {
    public ArrayList<Quotes> list;
    public Activity activity;
    Typewriter tvQuote;

    public HomePagerAdapter(Activity activity, ArrayList<Quotes> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page after
        // notifyDataSetChanged, so changes to list appear on screen.
        return POSITION_NONE;
    }


    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public Object instantiateItem(View collection, int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Quotes quotes = list.get(position);
        // Inflated without a parent, then added to the ViewPager by hand below.
        View v = inflater.inflate(R.layout.home_pager_item, null, false);
        // The tvQuote field is overwritten on each call; setPrimaryItem then points it at the
        // page that is shown.
        tvQuote = (Typewriter) v.findViewById(R.id.tvHomePagerItemQuote);
        tvQuote.setText("");
        TextView tvAuthor = (TextView) v.findViewById(R.id.tvHomePagerItemAuthor);
        tvQuote.setCharacterDelay(AndyConstants.TEXT_ANIMATION_DELAY);
        // Typing starts as soon as the page is built, including pages built off screen next to the
        // current one.
        tvQuote.animateText(quotes.getQuote());
        tvAuthor.setText(quotes.getAuthor());

        ((ViewPager) collection).addView(v);
        return v;
    }


    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }


    @Override
    public void setPrimaryItem(View collection, int position, Object object) {
        tvQuote = (Typewriter) ((View) object).findViewById(R.id.tvHomePagerItemQuote);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    /**
     * Restarts the typing on the shown page, held in tvQuote, using the quote at the given
     * position. The position must be within the list.
     */
    public void selectItem(int position) {
        // Clearing the text first makes the typing start over from an empty line rather than
        // continue after the text already shown.
        tvQuote.setText("");
        tvQuote.setCharacterDelay(AndyConstants.TEXT_ANIMATION_DELAY);
        tvQuote.animateText(list.get(position).getQuote());
    }
}
