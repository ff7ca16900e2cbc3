package com.briratia.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.briratia.adapter.OnlineMagazineAdapter;
import com.briratia.base.BaseFragment;
import com.briratia.model.OnlineMagazine;
import com.briratia.parsing.XMLParser;
import com.briratia.utills.AndyUtils;
import com.briratia.utills.AppLog;

import java.util.ArrayList;

import uk.co.briratia.R;

/**
 * List of magazine posts loaded from an XML feed. Tapping a post opens a link, and the footer
 * opens the membership page.
 */
public class OnlineMagazineFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private ListView listView;
	private View footerView;
	/**
	 * Static, so it outlives this fragment. Once it holds posts, later instances reuse it without
	 * refetching.
	 */
	private static ArrayList<OnlineMagazine> list;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_online_magazine,
				container, false);
		listView = (ListView) view.findViewById(R.id.lvOnlineMagazine);
		listView.setOnItemClickListener(this);
		// Inflated with no parent. It is added only after the adapter is set, both on reuse and in
		// the handler.
		footerView = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.footer_online_magazine, null, false);
		footerView.findViewById(R.id.ivOnlineComGo).setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A cached list is shown. With no network, a toast appears and nothing is fetched, so the
		// next visit retries. Otherwise, and after a failed fetch, an empty list is stored and the
		// feed is fetched.
		if (list != null && !list.isEmpty()) {
			listView.setAdapter(new OnlineMagazineAdapter(activity, list));
			listView.addFooterView(footerView, null, false);
		} else if (!AndyUtils.isNetworkAvailable(activity)) {
			AndyUtils.removeSimpleProgressDialog();
			AndyUtils.showToast(
					getResources().getString(R.string.toast_no_internet),
					activity);
		} else {
			list = new ArrayList<OnlineMagazine>();
			getData();
		}
	}

	private void getData() {
		XMLParser magazineXmlParsing = new XMLParser();
		AndyUtils.showSimpleProgressDialog(activity);
		magazineXmlParsing.parseOnlineMagazineData(handler,
				"https://www.regency-house.example/category/z-application/feed/");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivOnlineComGo:
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri
					.parse("https://www.regency-house.example/free-membership/"));
			startActivity(i);
			break;

		default:
			break;
		}
	}

	/**
	 * The progress dialog is dismissed for any message. Only what == 100 carries the parsed list
	 * in obj.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			AndyUtils.removeSimpleProgressDialog();
			switch (msg.what) {
			case 100:
				// A fragment that is no longer added leaves the list to the one that fetches again.
				if (!isAdded())
					break;
				list.clear();
				list = (ArrayList<OnlineMagazine>) msg.obj;
				// Logs each item's title, link and image for inspection. The adapter does not
				// depend on this loop.
				for (int i = 0; i < list.size(); i++) {
					OnlineMagazine magazine = list.get(i);
					AppLog.Log("TAG", "Title:" + magazine.getTitle());
					AppLog.Log("TAG", "Link:" + magazine.getLink());
					AppLog.Log("TAG", "Image :" + magazine.getImage());
				}
				listView.setAdapter(new OnlineMagazineAdapter(activity, list));
				listView.addFooterView(footerView, null, false);
				break;

			default:
				break;
			}

		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(list.get(position).getLink()));
		startActivity(i);
	}
}
