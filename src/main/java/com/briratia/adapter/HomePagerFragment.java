/*
 * Shows a single quote as one page. newInstance stores the Quotes in the fragment's arguments,
 * onCreate reads it back, and onCreateView types the quote out and shows its author.
 */
package com.briratia.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briratia.model.Quotes;
import com.briratia.utills.AndyConstants;
import com.briratia.utills.Typewriter;

import uk.co.briratia.R;

public class HomePagerFragment extends Fragment {
    private Quotes quotes;

    public static HomePagerFragment newInstance(Quotes quotes) {
        HomePagerFragment fragment = new HomePagerFragment();
        Bundle args = new Bundle();
        // Kept in the arguments, which the framework holds on to when it rebuilds the fragment;
        // Quotes must be Serializable to fit in the bundle.
        args.putSerializable("quote", quotes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only for fragments made by newInstance; a fragment created without arguments gets
        // null from getArguments, and this line then throws.
        quotes = (Quotes) getArguments().getSerializable("quote");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false means the container only supplies layout params, and the fragment manager
        // attaches the view itself.
        View v = inflater.inflate(R.layout.home_pager_item, container, false);
        Typewriter tvQuote = (Typewriter) v.findViewById(R.id.tvHomePagerItemQuote);
        tvQuote.setText("");
        TextView tvAuthor = (TextView) v.findViewById(R.id.tvHomePagerItemAuthor);
        tvQuote.setCharacterDelay(AndyConstants.TEXT_ANIMATION_DELAY);
        tvQuote.animateText(quotes.getQuote());
        tvAuthor.setText(quotes.getAuthor());

        return v;
    }
}
