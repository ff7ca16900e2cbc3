package com.briratia.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of every screen. It keeps its host activity in activity and takes the clicks of the views
 * it registers.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

	protected BaseActivitiy activity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = (BaseActivitiy) context;
	}

	@Override
	public void onClick(View v) {
	}
}
