/*
 * Robolectric tests of the centre screen. They check that its six rows each open their own
 * fragment on the back stack, the visit screen's map and links, and the admission list from a
 * served feed or from one that can't be had. centre opens the screen from a freshly set-up
 * MainActivity. open taps a row and returns the fragment now in flMainContainer.
 */
package uk.co.briratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.briratia.Fixtures.serve;
import static uk.co.briratia.Fixtures.waitFor;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.briratia.MainActivity;
import com.briratia.fragment.JASAdmissionTicketFragment;
import com.briratia.fragment.JASFeastivalDetailFragment;
import com.briratia.fragment.JASOnlineCommunity;
import com.briratia.fragment.JASVisitFragment;
import com.briratia.fragment.QuizDetailFragment;
import com.briratia.fragment.TeaRoomsDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 7 to 10: the centre's six rows, the visit screen and the admission list. */
@RunWith(RobolectricTestRunner.class)
public class CentreTest {

	private static MainActivity centre() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.llMainBriraTiaCenter).performClick();
		// commit only schedules the transaction, so it is run here before any view is looked up.
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity;
	}

	private static Fragment open(MainActivity activity, int row) {
		activity.findViewById(row).performClick();
		FragmentManager fragments = activity.getSupportFragmentManager();
		fragments.executePendingTransactions();
		// One entry means the row's screen went onto the back stack above the centre, and the
		// centre itself added none.
		assertEquals(1, fragments.getBackStackEntryCount());
		return fragments.findFragmentById(R.id.flMainContainer);
	}

	@Test
	public void eachRowOpensItsScreenOnTheBackStack() {
		MainActivity activity = centre();
		// Offline, so the admission row only shows a toast instead of starting a feed request and
		// its dialog.
		HomeFragmentTest.goOffline();
		int[] rows = { R.id.llJASOne, R.id.llJASTwo, R.id.llJASThree, R.id.llJASFour, R.id.llJASFive,
				R.id.llJASSix };
		Class<?>[] screens = { JASVisitFragment.class, JASAdmissionTicketFragment.class, TeaRoomsDetails.class,
				JASFeastivalDetailFragment.class, QuizDetailFragment.class, JASOnlineCommunity.class };
		for (int i = 0; i < rows.length; i++) {
			String label = ((TextView) ((ViewGroup) activity.findViewById(rows[i])).getChildAt(0)).getText()
					.toString();
			Fragment screen = open(activity, rows[i]);
			assertEquals(screens[i], screen.getClass());
			// The label check starts at index 2, the tea rooms row; the visit and admission
			// screens are left out of it.
			if (i >= 2)
				assertEquals(label, ((TextView) ((ViewGroup) screen.getView()).getChildAt(0)).getText().toString());
			// Popping returns to the centre, so the next row's view can be found and the count is
			// back to zero.
			activity.getSupportFragmentManager().popBackStackImmediate();
		}
	}

	@Test
	public void visitShowsTheMarkedMapAndOpensItsPages() {
		MainActivity activity = centre();
		open(activity, R.id.llJASOne);
		String map = ((TextView) activity.findViewById(R.id.map)).getText().toString();
		// The map is checked through its text: camera and red marker on the same point, zoom 16,
		// and zoom controls off.
		assertTrue(map, map.contains("camera 51.384053,-2.362986 zoom 16.0\nmarker 51.384053,-2.362986 red\n"
				+ "zoom controls off"));
		activity.findViewById(R.id.llJasCenterOpenings).performClick();
		// getNextStartedActivity returns the intent that the click started; its data is the page
		// address.
		assertEquals(FeedsTest.SITE + "location-and-opening/",
				shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.llJasCenterRead).performClick();
		assertEquals(FeedsTest.SITE + "the-house/exhibition/",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void admissionListsTheTickets() throws Exception {
		// The feed must be served before the screen opens. Three items give three rows, and row 2
		// is "Family".
		serve("www.regency-house.example/product-category/admission/feed",
				FeedsTest.feed(FeedsTest.item("Adult", "9.50"), FeedsTest.item("Child", "5"),
						FeedsTest.item("Family", "25")));
		MainActivity activity = centre();
		open(activity, R.id.llJASTwo);
		ListView list = activity.findViewById(R.id.lvAdmission);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		ViewGroup row = (ViewGroup) list.getAdapter().getView(2, null, list);
		assertEquals("Family", ((TextView) row.findViewById(R.id.tvListAdmissionTitle)).getText().toString());
		// The price text "25" is shown with a pound sign and a space, as "£ 25".
		assertEquals("£ 25", ((TextView) row.findViewById(R.id.tvListAdmissionPrice)).getText().toString());
	}

	@Test
	public void admissionFeedThatCannotBeHadLeavesNoList() throws Exception {
		// Serving nothing makes the feed request fail.
		serve();
		MainActivity activity = centre();
		open(activity, R.id.llJASTwo);
		// The dialog must be up right after opening, then close once the handler runs with no
		// list, leaving the adapter null.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		waitFor(() -> !progress.isShowing());
		assertNull(((ListView) activity.findViewById(R.id.lvAdmission)).getAdapter());
	}
}
