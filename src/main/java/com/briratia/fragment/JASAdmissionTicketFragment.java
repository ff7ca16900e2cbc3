/*
 * Loads the admission feed and lists its tickets. With no network it only shows a toast. Otherwise
 * it shows the shared progress dialog and passes handler to XMLParser.parseAdmissionData. The
 * handler removes the dialog on any message and sets an AdmissionAdapter only when the message
 * carries the parsed list. activity comes from BaseFragment.onAttach, so it is set before
 * onActivityCreated runs.
 */
package com.briratia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.briratia.adapter.AdmissionAdapter;
import com.briratia.base.BaseFragment;
import com.briratia.model.Admission;
import com.briratia.parsing.XMLParser;
import com.briratia.utills.AndyUtils;

import java.util.ArrayList;

import uk.co.briratia.R;

/**
 * List of admission tickets loaded from the site's admission feed.
 */
public class JASAdmissionTicketFragment extends BaseFragment {
	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout's root view is the ListView itself, so the inflated view is cast and returned
		// directly.
		listView = (ListView) inflater.inflate(R.layout.fragment_admission_ticket,
				container, false);
		return listView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!AndyUtils.isNetworkAvailable(activity)) {
			AndyUtils.showToast(
					getResources().getString(R.string.toast_no_internet),
					activity);
		} else {
			AndyUtils.showSimpleProgressDialog(activity);
			new XMLParser().parseAdmissionData(handler,
					"https://www.regency-house.example/product-category/admission/feed");
		}
	}

	/**
	 * As in OnlineGiftShopFragment, only what == 100 carries the parsed list in obj.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog goes on every message, so a failed feed also ends the loading state and
			// leaves the list with no adapter, as CentreTest checks.
			AndyUtils.removeSimpleProgressDialog();
			if (msg.what == 100)
				listView.setAdapter(new AdmissionAdapter(activity,
						(ArrayList<Admission>) msg.obj));
		}
	};
}
