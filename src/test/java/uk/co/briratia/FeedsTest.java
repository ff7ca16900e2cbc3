/*
 * Robolectric tests of the magazine and gift shop tabs and of their SAX handlers. item and feed
 * build RSS text, serve places it where the app fetches it, and checkTab runs the checks both tabs
 * share. Both fragments keep their list in a static field, so forgetCachedLists clears it before
 * each test; otherwise one test's list would be shown in the next.
 */
package uk.co.briratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.briratia.Fixtures.serve;
import static uk.co.briratia.Fixtures.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briratia.MainActivity;
import com.briratia.fragment.OnlineGiftShopFragment;
import com.briratia.fragment.OnlineMagazineFragment;
import com.briratia.model.OnlineGiftShop;
import com.briratia.model.OnlineMagazine;
import com.briratia.parsing.OnlineGiftShopHandler;
import com.briratia.parsing.OnlineMagazineHandler;
import com.briratia.parsing.XMLParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.XMLReader;

/** Jobs 5 and 6: the magazine and gift shop feeds; the feed handlers' rules. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

	/**
	 * Base of every link and image address in the built feeds.
	 */
	static final String SITE = "https://www.regency-house.example/";

	/** An item whose description holds two images, the item's own last. */
	static String item(String name, String price) {
		// The description is CDATA, so its img tags reach the handler as text, not as elements.
		return "<item><title>" + name + "</title><link>" + SITE + name + "/</link><description><![CDATA[<p><img src=\""
				+ SITE + "other.png\"/>Text<img src=\"" + SITE + name + ".png\"/></p>]]></description><price>" + price
				+ "</price></item>";
	}

	/** A feed whose channel title and link come before the items. */
	static String feed(String... items) {
		return "<rss><channel><title>Channel</title><link>" + SITE + "</link>" + String.join("", items)
				+ "</channel></rss>";
	}

	@Before
	public void forgetCachedLists() throws Exception {
		for (Class<?> fragment : new Class<?>[] { OnlineMagazineFragment.class, OnlineGiftShopFragment.class }) {
			Field list = fragment.getDeclaredField("list");
			list.setAccessible(true);
			// set with a null target works only on a static field; setAccessible is needed because
			// the field is private.
			list.set(null, null);
		}
	}

	/**
	 * Opens the tab over a feed of posts a, b and c, where b's image can't be had, and checks the
	 * rows, their images, a tap on c and the footer's page. Returns the list.
	 */
	private ListView checkTab(int tab, String feedPath, int listId, int titleId, int imageId, int goId,
			String goUrl) throws Exception {
		// The launcher icon's bytes serve as the images of a and c; b's image is not served.
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
		serve("www.regency-house.example/" + feedPath, feed(item("a", "1.50"), item("b", "2"), item("c", "3")),
				"www.regency-house.example/a.png", png, "www.regency-house.example/c.png", png);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(tab).performClick();
		activity.getSupportFragmentManager().executePendingTransactions();
		ListView list = activity.findViewById(listId);
		waitFor(() -> list.getAdapter() != null);
		// Four rows: the three posts and, at position 3, a footer whose go view opens goUrl.
		assertEquals(4, list.getAdapter().getCount());
		// Adds i + 1 for each row showing the fallback icon. Only b, at i = 1, lacks an image, so
		// the sum must be 2; a fallback on a or c would give 1 or 3 more.
		int fallback = 0;
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals("abc".substring(i, i + 1), ((TextView) row.findViewById(titleId)).getText().toString());
			ImageView image = row.findViewById(imageId);
			// Images load in the background, so each row is waited for before its drawable is
			// read.
			waitFor(() -> image.getDrawable() != null);
			if (shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.ic_launcher)
				fallback += i + 1;
		}
		assertEquals(2, fallback);
		// A click at position 2 must open post c's link.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
		assertEquals(SITE + "c/", shadowOf(activity).getNextStartedActivity().getDataString());
		list.getAdapter().getView(3, null, list).findViewById(goId).performClick();
		Intent go = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, go.getAction());
		assertEquals(goUrl, go.getDataString());
		return list;
	}

	@Test
	public void magazineListsPostsAndOpensLinks() throws Exception {
		checkTab(R.id.llMainOnlineMagazine, "category/z-application/feed/index", R.id.lvOnlineMagazine,
				R.id.tvListOnlineMagazine, R.id.ivListOnlienMagazine, R.id.ivOnlineComGo,
				SITE + "free-membership/");
	}

	@Test
	public void giftShopListsProductsWithPricesAndOpensLinks() throws Exception {
		ListView list = checkTab(R.id.llMainOnlineGiftShop, "product-category/new-arrivals/feed",
				R.id.lvOnlineGiftshop, R.id.tvListOnlineGiftTitle, R.id.ivListOnlienGift, R.id.llGiftGo,
				SITE + "shop/");
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("£ 1.50", ((TextView) row.findViewById(R.id.tvListOnlineGiftPrice)).getText().toString());
	}

	@Test
	public void withoutNetworkTheFeedTabsToastAndFetchNothing() throws Exception {
		MainActivity activity = MainActivityTest.offline();
		int[][] tabs = { { R.id.llMainOnlineMagazine, R.id.lvOnlineMagazine },
				{ R.id.llMainOnlineGiftShop, R.id.lvOnlineGiftshop } };
		for (int[] tab : tabs) {
			// Reset so the check sees only this tab's toast.
			ShadowToast.reset();
			activity.findViewById(tab[0]).performClick();
			activity.getSupportFragmentManager().executePendingTransactions();
			assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
			assertNull(((ListView) activity.findViewById(tab[1])).getAdapter());
		}
		// Run again at the end so no list left in the static fields reaches a later test.
		forgetCachedLists();
	}

	@Test
	public void aFeedThatFailedIsFetchedOnTheNextVisit() throws Exception {
		// First visits find nothing served, so each fetch fails and its dialog closes with no
		// list.
		serve();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[][] tabs = { { R.id.llMainOnlineMagazine, R.id.lvOnlineMagazine },
				{ R.id.llMainOnlineGiftShop, R.id.lvOnlineGiftshop } };
		for (int[] tab : tabs) {
			serve();
			activity.findViewById(tab[0]).performClick();
			activity.getSupportFragmentManager().executePendingTransactions();
			Dialog progress = ShadowDialog.getLatestDialog();
			waitFor(() -> !progress.isShowing());
			String feed = feed(item("refetched", "1")); // its own image, which no other test waits for
			serve("www.regency-house.example/category/z-application/feed/index", feed,
					"www.regency-house.example/product-category/new-arrivals/feed", feed);
			// Leaving through settings and returning opens the tab again. It must fetch once more,
			// since the failed fetch kept no list; a count of 2 is the one item plus the footer.
			activity.findViewById(R.id.llMainSettings).performClick();
			activity.findViewById(tab[0]).performClick();
			activity.getSupportFragmentManager().executePendingTransactions();
			ListView list = activity.findViewById(tab[1]);
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		}
	}

	@Test
	public void handlersSkipTheChannelAndKeepEachItemsLastImageOverHttp() throws Exception {
		File file = File.createTempFile("feed", ".xml");
		String plain = "<item><title>d</title><description>No image</description></item>";
		Files.write(file.toPath(), feed(item("a", "1"), item("b", "2"), plain).getBytes("UTF-8"));
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace-aware, so the handlers get localName for the elements they match.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		OnlineGiftShopHandler gifts = new OnlineGiftShopHandler();
		reader.setContentHandler(gifts);
		// LectorSAX parses the document at the given URI with the reader and its current handler.
		XMLParser.LectorSAX(reader, file.toURI().toString());
		assertEquals(3, gifts.getData().size());
		// The plain item has no image, so its image is empty text.
		assertEquals("", gifts.getData().get(2).getImage());
		OnlineGiftShop b = gifts.getData().get(1);
		assertEquals("b", b.getTitle());
		// The item's last img wins, and its address comes out with http instead of https, while
		// the link keeps the feed's https.
		assertEquals("http://www.regency-house.example/b.png", b.getImage());
		assertEquals(SITE + "b/", b.getHref());
		assertEquals("2", b.getPrice());
		OnlineMagazineHandler posts = new OnlineMagazineHandler();
		reader.setContentHandler(posts);
		XMLParser.LectorSAX(reader, file.toURI().toString());
		OnlineMagazine a = posts.getData().get(0);
		assertEquals("a " + SITE + "a/ http://www.regency-house.example/a.png",
				a.getTitle() + " " + a.getLink() + " " + a.getImage());
		// The magazine handler follows the same rules: the channel is skipped, the last image is
		// kept, and an item with no image gets empty text.
		assertEquals("", posts.getData().get(2).getImage());
		try {
			// A document that can't be read must surface as IOException.
			XMLParser.LectorSAX(reader, new File(file.getParent(), "missing.xml").toURI().toString());
			fail();
		} catch (IOException unreadable) {
		}
	}
}
