/*
 * Checks the three list screens built on OtherResources, each opened from a view of NBA_Life
 * through the intent its tap queues. Each test launches the app and moves to the page holding the
 * link. It then checks the screen's class, its tab-prefixed title and its row count, and that
 * tapping a row opens that row's address in the browser. Last, it checks that moving to page 1
 * finishes the screen.
 */
package tw.com.melvono.test.nba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.com.melvono.test.nba.NBA_LifeTest.assertBrowser;
import static tw.com.melvono.test.nba.NBA_LifeTest.launch;
import static tw.com.melvono.test.nba.NBA_LifeTest.open;
import static tw.com.melvono.test.nba.NBA_LifeTest.select;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherResourcesTest {
	/** Opens the screen from the view the user taps, checks its title and rows, taps row 'row' and swipes away. */
	private static void check(int link, int page, Class<?> screenClass, String title, int rows, int row) throws Exception {
		NBA_Life app = launch();
		select(app, page);
		app.findViewById(link).performClick();
		Activity screen = open(app);
		assertEquals(screenClass, screen.getClass());
		assertEquals("\t" + title, ((TextView) screen.findViewById(R.id.listView_title)).getText().toString());
		ListView list = screen.findViewById(R.id.content_listView);
		assertEquals(rows, list.getAdapter().getCount());

		shadowOf(list).performItemClick(row);
		// Rows are maps, and the expected address is the row's own "website" value, so the test
		// does not repeat the address lists.
		assertBrowser(screen, ((Map<?, ?>) list.getAdapter().getItem(row)).get("website").toString());
		select(screen, 1);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void liveListsScoreSites() throws Exception {
		// Live is linked from page 1: four rows; row 2 is tapped.
		check(R.id.text_live, 1, Live.class, "Live", 4, 2);
	}

	@Test
	public void highlightListsHighlightSites() throws Exception {
		check(R.id.text_highlifgt, 1, Highlight.class, "Highlight", 4, 1);
	}

	@Test
	public void otherResourcesListsFifteenSites() throws Exception {
		// Other Resources is linked from page 2: fifteen rows; the last, row 14, is tapped.
		check(R.id.other_resource, 2, OtherResources.class, "Other Resources", 15, 14);
	}
}
