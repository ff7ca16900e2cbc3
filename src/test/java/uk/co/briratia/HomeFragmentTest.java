/*
 * Robolectric tests of the home quote pager. Served quotes open at today's page and are saved;
 * with no network the raw quotes show at the intent's day; a failing service falls back and saves
 * nothing; and a single page types its quote. pager waits for the adapter, which arrives only
 * after the background request. page finds the child laid out at an offset from the scroll
 * position, and shownPage waits for the typing to finish.
 */
package uk.co.briratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.briratia.Fixtures.serve;
import static uk.co.briratia.Fixtures.waitFor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.briratia.MainActivity;
import com.briratia.adapter.HomePagerAdapter;
import com.briratia.adapter.HomePagerFragment;
import com.briratia.model.Quotes;
import com.briratia.utills.ParseContent;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the quote pager, from the quote service or from res/raw/quotes. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	static void goOffline() {
		// A null active network makes AndyUtils.isNetworkAvailable false; CentreTest uses this
		// too.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private static ViewPager pager(MainActivity activity) throws InterruptedException {
		ViewPager pager = activity.findViewById(R.id.vpHome);
		waitFor(() -> pager.getAdapter() != null);
		return pager;
	}

	/** The page that many places right of the pager's current item. */
	private static View page(ViewPager pager, int offset) {
		View page = null;
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX() + offset * pager.getWidth())
				page = pager.getChildAt(i);
		return page;
	}

	/** The quote and author that the page at the pager's current item shows, typed out. */
	private static String shownPage(ViewPager pager, int count) throws InterruptedException {
		View page = page(pager, 0);
		TextView quote = page.findViewById(R.id.tvHomePagerItemQuote);
		TextView author = page.findViewById(R.id.tvHomePagerItemAuthor);
		// Waits until the Typewriter has typed count characters.
		waitFor(() -> quote.getText().length() == count);
		return quote.getText() + " - " + author.getText();
	}

	@Test
	public void serviceQuotesOpenAtTheDayAndAreKept() throws Exception {
		// Three tab-separated quote lines.
		serve("quotes.example/quotes.tsv", "One\tAnn\nTwo\tBob\nThree\tCy\n");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = pager(activity);
		int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		// The service parse yields 366 entries from three lines, as the reparse of the kept answer
		// also shows. The pager therefore opens at item day - 1; day 40, for example, is item 39
		// and shows quote 39 % 3 = 0, "One - Ann".
		assertEquals(366, pager.getAdapter().getCount());
		assertEquals(day - 1, pager.getCurrentItem());
		String expected = new String[] { "One - Ann", "Two - Bob", "Three - Cy" }[(day - 1) % 3];
		// The index of " - " is the quote's length; "Three - Cy" gives 5.
		assertEquals(expected, shownPage(pager, expected.indexOf(" - ")));
		String kept = PreferenceManager.getDefaultSharedPreferences(activity).getString("quotes", "");
		assertEquals(366, new ParseContent().parseQuotesFromService(kept, new ArrayList<Quotes>()).size());
	}

	@Test
	public void withoutNetworkTheRawQuotesShowAtTheNotifiedDayAndRetypeWhenSelected() throws Exception {
		goOffline();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("day", 3);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		ViewPager pager = pager(activity);
		ArrayList<Quotes> raw = new ParseContent().parseQuotes(activity, new ArrayList<Quotes>());
		assertEquals(raw.size(), pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		assertEquals(raw.get(2).getQuote() + " - " + raw.get(2).getAuthor(),
				shownPage(pager, raw.get(2).getQuote().length()));
		// Offline nothing is kept, because HomeFragment saves the answer only when the service
		// gave quotes.
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("quotes", ""));

		((HomePagerAdapter) pager.getAdapter()).selectItem(2);
		TextView shown = page(pager, 0).findViewById(R.id.tvHomePagerItemQuote);
		TextView next = page(pager, 1).findViewById(R.id.tvHomePagerItemQuote);
		assertEquals("", shown.getText().toString());
		waitFor(() -> shown.getText().toString().equals(raw.get(2).getQuote()));
		assertEquals(raw.get(3).getQuote(), next.getText().toString());
	}

	@Test
	public void failingServiceFallsBackToTheRawQuotes() throws Exception {
		serve();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(new ParseContent().parseQuotes(activity, new ArrayList<Quotes>()).size(),
				pager(activity).getAdapter().getCount());
		// Not even empty text is stored when the service fails.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("quotes"));
	}

	@Test
	public void pagerFragmentTypesItsQuote() throws Exception {
		goOffline();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Quotes quotes = new Quotes();
		quotes.setQuote("Typed");
		quotes.setAuthor("Dee");
		activity.addFragment(HomePagerFragment.newInstance(quotes), false, "page");
		activity.getSupportFragmentManager().executePendingTransactions();
		TextView quote = activity.findViewById(R.id.tvHomePagerItemQuote);
		// Empty at first, because typing begins only after the first delay.
		assertEquals("", quote.getText().toString());
		waitFor(() -> quote.getText().toString().equals("Typed"));
		assertEquals("Dee", ((TextView) activity.findViewById(R.id.tvHomePagerItemAuthor)).getText());
	}
}
