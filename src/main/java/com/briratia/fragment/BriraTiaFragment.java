/*
 * Shows a menu screen of six tappable rows and, when one is tapped, asks the host activity to add
 * the matching detail fragment through addFragment, passing true and a tag string. The fragment
 * itself is the click listener for all six rows, and onClick maps each row's id to the fragment it
 * opens.
 */
package com.briratia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briratia.base.BaseFragment;

import uk.co.briratia.R;

public class BriraTiaFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_jane_austin_center,
				container, false);
		// Each row needs this id in the layout, since findViewById would return null for a missing
		// row and the chained call would throw.
		view.findViewById(R.id.llJASOne).setOnClickListener(this);
		view.findViewById(R.id.llJASTwo).setOnClickListener(this);
		view.findViewById(R.id.llJASThree).setOnClickListener(this);
		view.findViewById(R.id.llJASFour).setOnClickListener(this);
		view.findViewById(R.id.llJASFive).setOnClickListener(this);
		view.findViewById(R.id.llJASSix).setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		// A new fragment instance is created on each tap, so nothing is kept between visits; ids
		// with no case fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.llJASOne:
			activity.addFragment(new JASVisitFragment(), true,
					"jasVisitFragmentTag");
			break;
		case R.id.llJASTwo:
			activity.addFragment(new JASAdmissionTicketFragment(), true,
					"jasAdmissionFragmentTag");
			break;
		case R.id.llJASThree:
			activity.addFragment(new TeaRoomsDetails(), true,
					"jasFestivalDetailFragmentTag");
			break;
		case R.id.llJASFour:
			activity.addFragment(new JASFeastivalDetailFragment(), true,
					"jasFestivalDetailFragmentTag");
			break;
		case R.id.llJASFive:
			activity.addFragment(new QuizDetailFragment(), true,
					"quizDetailFragmentTag");
			break;
		case R.id.llJASSix:
			activity.addFragment(new JASOnlineCommunity(), true,
					"jasOnlineDetailFragmentTag");
			break;
		default:
			break;
		}

	}
}
