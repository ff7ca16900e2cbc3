/*
 * Shows the online community screen from a fixed layout, with no data loaded.
 */
package com.briratia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briratia.base.BaseFragment;

import uk.co.briratia.R;

/**
 * Details of the online community.
 */
public class JASOnlineCommunity extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is not attached here; the fragment manager places it in flMainContainer.
		return inflater.inflate(R.layout.fragment_online_community, container, false);
	}
}
