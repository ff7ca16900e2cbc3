package com.briratia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briratia.adapter.HomePagerAdapter;
import com.briratia.base.BaseFragment;
import com.briratia.model.Quotes;
import com.briratia.parsing.HttpRequest;
import com.briratia.utills.AndyConstants;
import com.briratia.utills.AndyUtils;
import com.briratia.utills.AppLog;
import com.briratia.utills.ParseContent;

import java.util.ArrayList;
import java.util.Calendar;

import uk.co.briratia.R;

/**
 * Pager of quotes, opened at the day's quote. The quotes come from the quote service, whose answer
 * is kept for the daily notification, or from res/raw/quotes when the service can't be reached.
 */
public class HomeFragment extends BaseFragment {
	private static final String TAG = "HomeFragment";

	private ViewPager viewPager;
	private ArrayList<Quotes> list = new ArrayList<Quotes>();

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		viewPager = (ViewPager) inflater.inflate(R.layout.fragment_home,
				container, false);
		return viewPager;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (AndyUtils.isNetworkAvailable(activity))
			getQuotes();
		else
			showQuotes(null);
	}

	/**
	 * Asks the quote service off the main thread; the answer, or null when the request failed,
	 * comes back through handler.
	 */
	private void getQuotes() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String response = null;
				try {
					response = new HttpRequest().sendGet(AndyConstants.QUOTE_URL);
				} catch (Exception e) {
					AppLog.handleException(TAG, e);
				}
				Message.obtain(handler, 100, response).sendToTarget();
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			showQuotes((String) msg.obj);
		}
	};

	/**
	 * Shows the service's quotes and keeps its answer, or the raw quotes when there are none. The
	 * pager opens at the day that a notification names, else at the day of the year, picked as
	 * AlarmExpireService picks it.
	 */
	private void showQuotes(String response) {
		ParseContent parseContent = new ParseContent();
		if (response != null)
			parseContent.parseQuotesFromService(response, list);
		if (list.isEmpty())
			parseContent.parseQuotes(activity, list);
		else
			PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString(AndyConstants.QUOTES, response).commit();
		viewPager.setAdapter(new HomePagerAdapter(activity, list));
		int day = activity.getIntent().getIntExtra(AndyConstants.DAY,
				Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
		viewPager.setCurrentItem((day - 1) % list.size(), false);
	}
}
