/*
 * Runs the app's main screen: a bar of five tabs (home, online magazine, online gift shop,
 * BriraTia centre, settings) that decides which fragment fills the content area. onCreate inflates
 * the layout, and initData looks up each tab's container, icon and label, sends every container
 * and icon to onClick, then opens the home tab. onClick and the action-bar settings item both
 * route to one select method per tab. Each select method repaints all five icons and labels so
 * only the chosen tab looks selected, then passes a new fragment and its tag to removeAllFragment
 * from the base activity.
 */
package com.briratia;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briratia.base.BaseActivitiy;
import com.briratia.fragment.HomeFragment;
import com.briratia.fragment.BriraTiaFragment;
import com.briratia.fragment.OnlineGiftShopFragment;
import com.briratia.fragment.OnlineMagazineFragment;
import com.briratia.fragment.SettingsFragment;

import uk.co.briratia.R;

public class MainActivity extends BaseActivitiy implements View.OnClickListener {

    /**
     * Whole-tab touch areas; each one shares its click handling with the icon button of the same
     * tab.
     */
    private LinearLayout llHome, llOnlineMagazine, llOnlineGiftShop, llJaneAustinCenter, llSettings;
    /**
     * Tab icons; the select methods swap each icon between its normal and its selected drawable.
     */
    private ImageButton imgbtnHome, imgbtnOnlineMagazine, imgbtnOnlineGiftShop, imgBtnBriraTia,
            imgBtnSettings;
    /**
     * Tab labels; the chosen tab's label gets the tab_selected colour and the other four get
     * white.
     */
    private TextView tvHome, tvOnlineMagazine, tvOnlineGiftShop, tvBriraTia, tvSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData runs, because every findViewById there reads from
        // this layout and would find nothing earlier.
        setContentView(R.layout.activity_main);
        initData();
    }

    /**
     * Caches the tab bar views and registers this activity as the click listener on both the
     * container and the icon of each tab, so a tap on either one reaches onClick.
     */
    private void initData() {

        llHome = (LinearLayout) findViewById(R.id.llMainHome);
        llOnlineMagazine = (LinearLayout) findViewById(R.id.llMainOnlineMagazine);
        llOnlineGiftShop = (LinearLayout) findViewById(R.id.llMainOnlineGiftShop);
        llJaneAustinCenter = (LinearLayout) findViewById(R.id.llMainBriraTiaCenter);
        llSettings = (LinearLayout) findViewById(R.id.llMainSettings);

        llHome.setOnClickListener(this);
        llOnlineMagazine.setOnClickListener(this);
        llOnlineGiftShop.setOnClickListener(this);
        llJaneAustinCenter.setOnClickListener(this);
        llSettings.setOnClickListener(this);

        imgbtnHome = (ImageButton) findViewById(R.id.imgbtnHome);
        imgbtnOnlineMagazine = (ImageButton) findViewById(R.id.imgbtnOnlineMagazine);
        imgbtnOnlineGiftShop = (ImageButton) findViewById(R.id.imgbtnOnlineGiftShop);
        imgBtnBriraTia = (ImageButton) findViewById(R.id.imgbtnBriraTiaCenter);
        imgBtnSettings = (ImageButton) findViewById(R.id.imgbtnSettings);

        tvHome = (TextView) findViewById(R.id.tvHome);
        tvOnlineMagazine = (TextView) findViewById(R.id.tvOnlineMagazine);
        tvOnlineGiftShop = (TextView) findViewById(R.id.tvOnlineGiftShop);
        tvBriraTia = (TextView) findViewById(R.id.tvBriraTiaCenter);
        tvSettings = (TextView) findViewById(R.id.tvSettings);

        imgbtnHome.setOnClickListener(this);
        imgbtnOnlineMagazine.setOnClickListener(this);
        imgbtnOnlineGiftShop.setOnClickListener(this);
        imgBtnBriraTia.setOnClickListener(this);
        imgBtnSettings.setOnClickListener(this);

        // This call comes last because it touches all ten icon and label fields; run before they
        // were found, it would fail on a null view. It makes home the tab shown at start.
        selectHomeTab();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the menu inflated from R.menu.main be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item opens the Settings tab. Returning true marks it as handled, so it
            // is not passed on to the superclass.
            selectSettingTab();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // A tab's container and its icon share one case, so either tap opens the same tab; any
        // view id not listed here is ignored.
        switch (v.getId()) {
            case R.id.llMainHome:
            case R.id.imgbtnHome:
                selectHomeTab();
                break;
            case R.id.llMainOnlineMagazine:
            case R.id.imgbtnOnlineMagazine:
                selectOnlineMagazineTab();
                break;
            case R.id.llMainOnlineGiftShop:
            case R.id.imgbtnOnlineGiftShop:
                selectOnlineGiftshopTab();
                break;
            case R.id.llMainBriraTiaCenter:
            case R.id.imgbtnBriraTiaCenter:
                selectJaneAustinTab();
                break;
            case R.id.llMainSettings:
            case R.id.imgbtnSettings:
                selectSettingTab();
                break;
        }
    }

    /**
     * Every select method sets all five icons and labels, not only the old and new tab, so the bar
     * is correct whatever tab was shown before. Picking the tab that is already shown still builds
     * a fresh fragment.
     */
    private void selectHomeTab() {
        imgbtnHome.setImageResource(R.drawable.tab_home_selected);
        imgbtnOnlineMagazine.setImageResource(R.drawable.tab_online_magazine);
        imgbtnOnlineGiftShop.setImageResource(R.drawable.tab_online_gift_shop);
        imgBtnBriraTia.setImageResource(R.drawable.tab_jane_austen);
        imgBtnSettings.setImageResource(R.drawable.tab_settings);

        tvHome.setTextColor(getResources().getColor(R.color.tab_selected));
        tvOnlineMagazine.setTextColor(getResources().getColor(R.color.white));
        tvOnlineGiftShop.setTextColor(getResources().getColor(R.color.white));
        tvBriraTia.setTextColor(getResources().getColor(R.color.white));
        tvSettings.setTextColor(getResources().getColor(R.color.white));

        // A new HomeFragment is created on every call; the false flag and the tag are passed
        // unchanged to the base class.
        removeAllFragment(new HomeFragment(), false, "homeFragmentTag");

    }

    private void selectOnlineMagazineTab() {
        imgbtnHome.setImageResource(R.drawable.tab_home);
        imgbtnOnlineMagazine.setImageResource(R.drawable.tab_online_magazine_selected);
        imgbtnOnlineGiftShop.setImageResource(R.drawable.tab_online_gift_shop);
        imgBtnBriraTia.setImageResource(R.drawable.tab_jane_austen);
        imgBtnSettings.setImageResource(R.drawable.tab_settings);

        tvHome.setTextColor(getResources().getColor(R.color.white));
        tvOnlineMagazine.setTextColor(getResources().getColor(R.color.tab_selected));
        tvOnlineGiftShop.setTextColor(getResources().getColor(R.color.white));
        tvBriraTia.setTextColor(getResources().getColor(R.color.white));
        tvSettings.setTextColor(getResources().getColor(R.color.white));
        removeAllFragment(new OnlineMagazineFragment(), false, "onlineMagazineFragmentTag");
    }

    private void selectOnlineGiftshopTab() {
        imgbtnHome.setImageResource(R.drawable.tab_home);
        imgbtnOnlineMagazine.setImageResource(R.drawable.tab_online_magazine);
        imgbtnOnlineGiftShop.setImageResource(R.drawable.tab_online_gift_shop_selected);
        imgBtnBriraTia.setImageResource(R.drawable.tab_jane_austen);
        imgBtnSettings.setImageResource(R.drawable.tab_settings);

        tvHome.setTextColor(getResources().getColor(R.color.white));
        tvOnlineMagazine.setTextColor(getResources().getColor(R.color.white));
        tvOnlineGiftShop.setTextColor(getResources().getColor(R.color.tab_selected));
        tvBriraTia.setTextColor(getResources().getColor(R.color.white));
        tvSettings.setTextColor(getResources().getColor(R.color.white));
        removeAllFragment(new OnlineGiftShopFragment(), false, "onlineGiftShopFragmentTag");
    }

    /**
     * Selects the tab made of llJaneAustinCenter, imgBtnBriraTia and tvBriraTia, and shows a
     * BriraTiaFragment.
     */
    private void selectJaneAustinTab() {
        imgbtnHome.setImageResource(R.drawable.tab_home);
        imgbtnOnlineMagazine.setImageResource(R.drawable.tab_online_magazine);
        imgbtnOnlineGiftShop.setImageResource(R.drawable.tab_online_gift_shop);
        imgBtnBriraTia.setImageResource(R.drawable.tab_jane_austen_selected);
        imgBtnSettings.setImageResource(R.drawable.tab_settings);

        tvHome.setTextColor(getResources().getColor(R.color.white));
        tvOnlineMagazine.setTextColor(getResources().getColor(R.color.white));
        tvOnlineGiftShop.setTextColor(getResources().getColor(R.color.white));
        tvBriraTia.setTextColor(getResources().getColor(R.color.tab_selected));
        tvSettings.setTextColor(getResources().getColor(R.color.white));
        removeAllFragment(new BriraTiaFragment(), false, "briraTiaFragmentTag");
    }

    /**
     * Also reached from the action-bar settings item through onOptionsItemSelected, so both paths
     * leave the bar in the same state.
     */
    private void selectSettingTab() {
        imgbtnHome.setImageResource(R.drawable.tab_home);
        imgbtnOnlineMagazine.setImageResource(R.drawable.tab_online_magazine);
        imgbtnOnlineGiftShop.setImageResource(R.drawable.tab_online_gift_shop);
        imgBtnBriraTia.setImageResource(R.drawable.tab_jane_austen);
        imgBtnSettings.setImageResource(R.drawable.tab_settings_selected);

        tvHome.setTextColor(getResources().getColor(R.color.white));
        tvOnlineMagazine.setTextColor(getResources().getColor(R.color.white));
        tvOnlineGiftShop.setTextColor(getResources().getColor(R.color.white));
        tvBriraTia.setTextColor(getResources().getColor(R.color.white));
        tvSettings.setTextColor(getResources().getColor(R.color.tab_selected));
        removeAllFragment(new SettingsFragment(), false, "settingFragmentTag");
    }
}
