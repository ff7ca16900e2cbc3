/*
 * Shared constants: a relative web service path, a quote endpoint, a text animation delay, JSON
 * key names, fragment tags, and key names for notifications and time values.
 */
package com.briratia.utills;

public class AndyConstants {

	/* Base url */
	public static final String BASE_URL = "webservice.php";
	
	/** Quote URL */
	public static final String QUOTE_URL = "http://quotes.example/api/getquote.php";
	
	/* Text Animation Delay */
	public static final long TEXT_ANIMATION_DELAY = 75L;
	
	/**
	 * QUOTES has the same text as the array key that ParseContent reads from a service response.
	 */
	public static final String DATA = "data";
	public static final String QUOTES = "quotes";
	
	/* Fragment tags */
	public static final String HOME_FRAGMENT_TAG = "homeFragmentTag";
	/**
	 * Each tag value must stay distinct from the others so that a tag names only one fragment.
	 */
	public static final String JANE_AUSTEN_FRAGMENT_TAG = "briraTiaFragmentTag";
	public static final String JAS_VISIT_FRAGMENT_TAG = "jasVisitFragmentTag";
	public static final String JAS_ADDMISSION_FRAGMENT_TAG = "jasAdmissionFragmentTag";
	public static final String JAS_ONLINE_COMMUNITY_FRAGMENT_TAG = "jasOnlineDetailFragmentTag";
	public static final String JAS_FESTIVAL_DETAIL_FRAGMENT_TAG = "jasFestivalDetailFragmentTag";
	public static final String QUIZ_DETAIL_FRAGMENT_TAG = "quizDetailFragmentTag";
	public static final String REGENCY_TEA_ROOM_FRAGMENT_TAG = "regencyTeaRoomFragmentTag";
	public static final String SETTING_FRAGMENT_TAG = "settingFragmentTag";
	public static final String ONLINE_GIFT_SHOP_FRAGMENT_TAG = "onlineGiftShopFragmentTag";
	public static final String ONLINE_MAGAZINE_FRAGMENT_TAG = "onlineMagazineFragmentTag";
	public static final String WEBVIEW_FRAGMENT_TAG = "webviewFragmentTag";
	
	/** Notification Alert Key */
	public static final String NOTIFICATION_ALERT = "notificationAlert";
	
	/* Key marking a launch from a notification */
	public static final String FROM_NOTIFIACATION = "fromNotification";
	
	/* Time keys */
	public static final String HOUR = "hour";
	/**
	 * HOUR, MINUTE and DAY are key names, not time amounts.
	 */
	public static final String MINUTE = "minute";
	public static final String DAY = "day";
}
