/*
 * Robolectric tests that launch MainActivity and check which of five tabs looks selected and which
 * fragment fills the main container. Each check clicks a view or a menu item, flushes the fragment
 * transactions, and then compares every tab's icon resource and label colour. offline() is shared
 * with NotificationTest, which builds its settings screen on it.
 */
package uk.co.briratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ImageButton;
import android.widget.TextView;

import com.briratia.MainActivity;
import com.briratia.fragment.HomeFragment;
import com.briratia.fragment.OnlineMagazineFragment;
import com.briratia.fragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

/** Jobs 1 to 3: the launch, the tabs and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The four arrays are parallel: index i is the same tab in each, and the index passed to
	 * assertSelected picks from all four, so a reorder must touch every array.
	 */
	private static final int[] BUTTONS = { R.id.imgbtnHome, R.id.imgbtnOnlineMagazine,
			R.id.imgbtnOnlineGiftShop, R.id.imgbtnBriraTiaCenter, R.id.imgbtnSettings };
	private static final int[] LABELS = { R.id.tvHome, R.id.tvOnlineMagazine,
			R.id.tvOnlineGiftShop, R.id.tvBriraTiaCenter, R.id.tvSettings };
	private static final int[] ICONS = { R.drawable.tab_home, R.drawable.tab_online_magazine,
			R.drawable.tab_online_gift_shop, R.drawable.tab_jane_austen, R.drawable.tab_settings };
	private static final int[] SELECTED_ICONS = { R.drawable.tab_home_selected,
			R.drawable.tab_online_magazine_selected, R.drawable.tab_online_gift_shop_selected,
			R.drawable.tab_jane_austen_selected, R.drawable.tab_settings_selected };

	/**
	 * The network is cleared only after setup(), so the launch itself runs with Robolectric's
	 * default connection and only later clicks see none.
	 */
	static MainActivity offline() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity.getSystemService(android.net.ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		return activity;
	}

	private static Fragment shown(MainActivity activity) {
		// A click commits its fragment transaction without running it at once; without this flush
		// the lookup could still return the previous tab's fragment.
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity.getSupportFragmentManager().findFragmentById(R.id.flMainContainer);
	}

	/** The tab at index looks selected and the other four plain. */
	private static void assertSelected(MainActivity activity, int index) {
		// The bound 5 must match the array lengths.
		for (int i = 0; i < 5; i++) {
			ImageButton button = activity.findViewById(BUTTONS[i]);
			TextView label = activity.findViewById(LABELS[i]);
			// The shadow reports which resource the drawable came from, so no pixels are compared.
			// For index 1, button 1 must show tab_online_magazine_selected and button 0 plain
			// tab_home.
			assertEquals(i == index ? SELECTED_ICONS[i] : ICONS[i],
					shadowOf(button.getDrawable()).getCreatedFromResId());
			assertEquals(activity.getResources().getColor(i == index ? R.color.tab_selected
					: R.color.white), label.getCurrentTextColor());
		}
	}

	@Test
	public void launchShowsHomeTabSelected() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSelected(activity, 0);
		assertTrue(shown(activity) instanceof HomeFragment);
		assertEquals("Home", ((TextView) activity.findViewById(R.id.tvHome)).getText().toString());
	}

	@Test
	public void rowAndButtonOfATabSelectTheSame() {
		MainActivity activity = offline();
		// The row is clicked here and the button further down, so both routes must select the same
		// tab.
		activity.findViewById(R.id.llMainOnlineMagazine).performClick();
		assertSelected(activity, 1);
		assertTrue(shown(activity) instanceof OnlineMagazineFragment);
		// Going to Home first makes the button click a real change back rather than a repeat of
		// the current tab.
		activity.findViewById(R.id.imgbtnHome).performClick();
		activity.findViewById(R.id.imgbtnOnlineMagazine).performClick();
		assertSelected(activity, 1);
		assertTrue(shown(activity) instanceof OnlineMagazineFragment);
	}

	@Test
	public void settingsMenuItemOpensSettingsTab() {
		MainActivity activity = offline();
		// clickMenuItem's result must be true, so the activity has to report the settings item as
		// handled.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
		assertSelected(activity, 4);
		assertTrue(shown(activity) instanceof SettingsFragment);
	}
}
