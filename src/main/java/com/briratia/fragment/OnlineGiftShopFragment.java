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

import com.briratia.adapter.OnlineGiftAdapter;
import com.briratia.base.BaseFragment;
import com.briratia.model.OnlineGiftShop;
import com.briratia.parsing.XMLParser;
import com.briratia.utills.AndyUtils;
import com.briratia.utills.AppLog;

import java.util.ArrayList;

import uk.co.briratia.R;

/**
 * List of shop items loaded from an XML feed. Tapping an item opens its href, and the footer opens
 * the shop page.
 */
public class OnlineGiftShopFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private ListView listView;

	private View footerView;

	/**
	 * Static, so it outlives this fragment. Once it holds items, later instances reuse it and do
	 * not fetch again.
	 */
	private static ArrayList<OnlineGiftShop> list;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_online_gift_shop,
				container, false);
		listView = (ListView) view.findViewById(R.id.lvOnlineGiftshop);
		listView.setOnItemClickListener(this);
		// Inflated with no parent. It is only added to the list after an adapter has been set.
		footerView = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.footer_gift_shop, null, false);
		footerView.findViewById(R.id.llGiftGo).setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Three cases. A cached list is shown. With no network, a toast appears and nothing is
		// fetched, so the next visit retries. Otherwise, and after a failed fetch, an empty list is
		// stored before fetching.
		if (list != null && !list.isEmpty()) {
			listView.setAdapter(new OnlineGiftAdapter(activity, list));
			// With isSelectable false, the footer row is not passed to onItemClick. Its own Go
			// button still handles clicks.
			listView.addFooterView(footerView, null, false);
		} else if (!AndyUtils.isNetworkAvailable(activity)) {
			AndyUtils.removeSimpleProgressDialog();
			AndyUtils.showToast(
					getResources().getString(R.string.toast_no_internet),
					activity);
		} else {
			list = new ArrayList<OnlineGiftShop>();
			getData();
		}
	}

	private void getData() {
		XMLParser giftXmlParsing = new XMLParser();
		AndyUtils.showSimpleProgressDialog(activity);
		giftXmlParsing.parseOnlineGiftData(handler,
				"https://www.regency-house.example/product-category/new-arrivals/feed");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llGiftGo:
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://www.regency-house.example/shop/"));
			startActivity(i);
			break;

		default:
			break;
		}
	}

	/**
	 * The progress dialog is dismissed for every message. Only what == 100 carries the parsed list
	 * in obj, which replaces the empty placeholder.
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
				list = (ArrayList<OnlineGiftShop>) msg.obj;
				AppLog.Log("TAG", "Size " + list.size());
				listView.setAdapter(new OnlineGiftAdapter(activity, list));
				listView.addFooterView(footerView, null, false);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * There is no header view, so position indexes list directly.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(list.get(position).getHref()));
		startActivity(i);
	}
}
