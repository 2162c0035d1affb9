/*
 * Drives NBA_Life under Robolectric against NbaLifeServer, which each test starts before and stops
 * after on loopback port 80. Screens start from real intents: launch() resolves the launcher
 * intent and open() takes the intent that the last tap queued, both going through start().
 * Robolectric does not load pages in a WebView, so finishPage() reports each page as done.
 * awaitNews() joins the app's news threads. Both helpers then run the main looper so that posted
 * UI work happens. The static helpers are also used by Launch and OtherResourcesTest.
 */
package tw.com.melvono.test.nba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.NbaLifeServer;

@RunWith(RobolectricTestRunner.class)
public class NBA_LifeTest {
	/**
	 * Field names of NBA_Life, read by reflection. Their order gives the indices that loaded() and
	 * clients() take: 0 latest, 1 games, 2 jerseys.
	 */
	static final String[] WEB_VIEWS = { "latest_webView", "games_webView", "jerseys_webView" };
	/**
	 * The five header labels in ViewPager page order, so entry i is the label that turns white
	 * when page i is selected.
	 */
	static final int[] HEADER = { R.id.text_latest, R.id.text_games, R.id.text_news, R.id.text_videos, R.id.text_jerseys };

	/** Starts the activity that the manifest's MAIN/LAUNCHER entry names. */
	static NBA_Life launch() throws Exception {
		// The intent comes from the package manager, so the test follows the manifest's launcher
		// entry; the cast fails with ClassCastException if that entry is not NBA_Life.
		Context context = RuntimeEnvironment.getApplication();
		return (NBA_Life) start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts the screen that an intent names, with that intent. */
	private static Activity start(Intent intent) throws Exception {
		// asSubclass throws ClassCastException when the named class is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume, so dialogs shown on launch
		// are already up when this returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits for the news threads that NBA_Life started. */
	static void awaitNews() throws InterruptedException {
		// Only threads whose own class is nested in NBA_Life are joined; a thread started from a
		// plain Thread would not match.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getClass().getName().startsWith(NBA_Life.class.getName() + "$"))
				thread.join();
		// The threads' results reach the UI as posted messages, which run only when the main
		// looper is idled here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The device's part: the WebView reports its page as finished to its client. */
	static void finishPage(NBA_Life app, String webView) {
		WebView view = ReflectionHelpers.getField(app, webView);
		// Passes the last URL the view was asked to load, so the client sees the same address it
		// started.
		shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void startServer() throws Exception {
		NbaLifeServer.start();
	}

	@After
	public void stopServer() {
		NbaLifeServer.stop();
	}

	@Test
	public void start() throws Exception {
		NBA_Life app = launch();
		// The About dialog is the latest AlertDialog and the loading dialog is the first one
		// shown, so loading appears before About.
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals("About me", shadowOf(about).getTitle());
		assertEquals(app.getString(R.string.info), shadowOf(about).getMessage());
		assertEquals("Back", about.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		Dialog loading = ShadowDialog.getShownDialogs().get(0);
		assertTrue(loading.isShowing());
		assertEquals("Web pages are refreshing...", shadowOf((AlertDialog) loading).getMessage());

		assertEquals(5, ((ViewPager) app.findViewById(R.id.viewpager)).getAdapter().getCount());
		String[] titles = { "Latest", "Games", "News", "Videos", "Jerseys" };
		for (int i = 0; i < HEADER.length; i++) {
			TextView title = app.findViewById(HEADER[i]);
			assertEquals(titles[i], title.getText());
			// Only page 0's label starts white; the rest are dark gray.
			assertEquals(i == 0 ? Color.WHITE : Color.DKGRAY, title.getCurrentTextColor());
		}
		assertIndicator(app, 0);
		assertEquals("http://tw.m.yahoo.com/w/twsports/home_nba.php?.ts=1347894259&.intl=tw&.lang=zh-hant-tw", loaded(app, 0));
		assertEquals("http://nbalife.example/games.html", loaded(app, 1));
		assertEquals("http://nbalife.example/jerseys.html", loaded(app, 2));
	}


	@Test
	public void pagingRecoloursTheHeaderAndMovesTheIndicator() throws Exception {
		NBA_Life app = launch();
		select(app, 3);
		for (int i = 0; i < HEADER.length; i++)
			assertEquals(i == 3 ? Color.WHITE : Color.DKGRAY, ((TextView) app.findViewById(HEADER[i])).getCurrentTextColor());
		assertIndicator(app, 3);
	}

	@Test
	public void newsListShowsTheDownloadedTitlesAndATapOpensTheItem() throws Exception {
		NBA_Life app = launch();
		awaitNews();
		select(app, 2);
		ListView list = app.findViewById(R.id.listView);
		// Ten news rows, taken from the server's file.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("Rookie guard scores 40 in his first start", list.getAdapter().getItem(0));
		assertEquals("Team ends six-game losing streak", list.getAdapter().getItem(9));

		// Row 1 is the second item; open() starts the News screen with the intent this tap queued.
		shadowOf(list).performItemClick(1);
		Activity news = open(app);
		assertEquals("Champions open the season with a win", ((TextView) news.findViewById(R.id.news_title)).getText());
		assertEquals("Last year's champions beat their rivals 108-101 on ring night.\n",
				((TextView) news.findViewById(R.id.news_content)).getText().toString());
	}

	@Test
	public void loadingDialogClosesAtTheFourthCompletionAPageErrorIncluded() throws Exception {
		NBA_Life app = launch();
		// awaitNews() below counts as one completion. The news load and two finished pages make
		// three, so the dialog stays open. The jerseys page's error is the fourth, which closes it
		// and shows the error toast.
		Dialog loading = ShadowDialog.getShownDialogs().get(0);
		awaitNews();
		finishPage(app, "latest_webView");
		finishPage(app, "games_webView");
		assertTrue(loading.isShowing());

		WebView jerseys = ReflectionHelpers.getField(app, "jerseys_webView");
		shadowOf(jerseys).getWebViewClient().onReceivedError(jerseys, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", loaded(app, 2));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
		assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refreshWithTheNewsFineReloadsTheLatestPageAlone() throws Exception {
		NBA_Life app = launch();
		awaitNews();
		// Client identity is the sign of a reload: a reloaded WebView gets a new client object.
		WebViewClient[] clients = clients(app);
		for (String webView : WEB_VIEWS)
			finishPage(app, webView);

		app.findViewById(R.id.refresh).performClick();
		// Refresh shows a fresh dialog, so getLatestDialog rather than the first shown one.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		WebViewClient[] reloaded = clients(app);
		// With the news loaded, only the latest page is reloaded. Finishing it alone closes the
		// new dialog.
		assertNotSame(clients[0], reloaded[0]);
		assertSame(clients[1], reloaded[1]);
		assertSame(clients[2], reloaded[2]);
		finishPage(app, "latest_webView");
		assertFalse(loading.isShowing());
	}

	@Test
	public void newsServerDownGivesNetworkErrorAndRefreshReloadsEverything() throws Exception {
		// With nothing on port 80, the news request fails and all ten rows read "Network Error";
		// opening one gives "No data" as content.
		NbaLifeServer.stop();
		NBA_Life app = launch();
		awaitNews();
		select(app, 2);
		ListView list = app.findViewById(R.id.listView);
		for (int i = 0; i < 10; i++)
			assertEquals("Network Error", list.getAdapter().getItem(i));
		shadowOf(list).performItemClick(0);
		assertEquals("No data", ((TextView) open(app).findViewById(R.id.news_content)).getText().toString());
		select(app, 0);
		for (String webView : WEB_VIEWS)
			finishPage(app, webView);
		WebViewClient[] clients = clients(app);

		// The server is back before refresh, so the reloaded news replaces the error rows. The
		// dialog then waits for all three pages, closing only at the jerseys page.
		NbaLifeServer.start();
		app.findViewById(R.id.refresh).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		WebViewClient[] reloaded = clients(app);
		for (int i = 0; i < WEB_VIEWS.length; i++)
			assertNotSame(clients[i], reloaded[i]);
		awaitNews();
		assertEquals("Rookie guard scores 40 in his first start", list.getAdapter().getItem(0));
		finishPage(app, "latest_webView");
		finishPage(app, "games_webView");
		assertTrue(loading.isShowing());
		finishPage(app, "jerseys_webView");
		assertFalse(loading.isShowing());
	}

	@Test
	public void newsServerErrorStatusCountsAsANetworkError() throws Exception {
		NbaLifeServer.stop();
		// Answers every request with status 500 and no body, to show that an HTTP error status is
		// shown like a failed connection.
		HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		failing.createContext("/", exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		failing.start();
		NBA_Life app = launch();
		awaitNews();
		// The failing server must be stopped before NbaLifeServer binds the same port again.
		failing.stop(0);
		NbaLifeServer.start();
		select(app, 2);
		ListView list = app.findViewById(R.id.listView);
		assertEquals("Network Error", list.getAdapter().getItem(0));

		select(app, 0);
		app.findViewById(R.id.refresh).performClick();
		awaitNews();
		assertEquals("Rookie guard scores 40 in his first start", list.getAdapter().getItem(0));
	}

	@Test
	public void gamesLinksOpenNbaComLiveAndHighlight() throws Exception {
		NBA_Life app = launch();
		app.findViewById(R.id.text_nbacom).performClick();
		// The NBA.com link opens the browser; Live and Highlight start the app's own screens,
		// matched by class name.
		assertBrowser(app, "http://mi.nba.com/_touch");
		app.findViewById(R.id.text_live).performClick();
		assertEquals(Live.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		app.findViewById(R.id.text_highlifgt).performClick();
		assertEquals(Highlight.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void videoCellOpensItsPlaylist() throws Exception {
		NBA_Life app = launch();
		select(app, 3);
		GridView grid = app.findViewById(R.id.gridView);
		// Twelve video cells; cell 5 opens its playlist address.
		assertEquals(12, grid.getAdapter().getCount());
		shadowOf(grid).performItemClick(5);
		assertBrowser(app, "http://www.youtube.com/playlist?list=PL1045FB56F54DB66D");
	}

	@Test
	public void jerseyButtonsOpenTheStores() throws Exception {
		NBA_Life app = launch();
		select(app, 4);
		app.findViewById(R.id.nba_store).performClick();
		assertBrowser(app, "http://store.nba.com/home/index.jsp");
		app.findViewById(R.id.mitchell_ness).performClick();
		assertBrowser(app, "https://www.mitchellandness.com/Departments/NBA/Jerseys.aspx");
	}

	@Test
	public void menuItemAndHeaderImageOpenAboutAndBackClosesIt() throws Exception {
		NBA_Life app = launch();
		// The dismiss is processed only after the main looper is idled.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		shadowOf(app).clickMenuItem(NBA_Life.MENU_ABOUT);
		AlertDialog fromMenu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About me", shadowOf(fromMenu).getTitle());
		assertTrue(fromMenu.isShowing());

		app.findViewById(R.id.nbalife).performClick();
		// Each request builds a new About dialog rather than reshowing the earlier one.
		assertNotSame(fromMenu, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("About me", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	/**
	 * NBA_Life pages with viewpager and other screens with content_viewpager. Idling lets the
	 * page-change listeners run before the caller checks anything.
	 */
	static void select(Activity screen, int page) {
		((ViewPager) screen.findViewById(screen instanceof NBA_Life ? R.id.viewpager : R.id.content_viewpager)).setCurrentItem(page);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the screen that the last click asked for, with its intent. */
	static Activity open(Activity from) throws Exception {
		// getNextStartedActivity removes the intent from the queue, so each tap's intent can be
		// opened or checked once.
		return start(shadowOf(from).getNextStartedActivity());
	}

	static void assertBrowser(Activity from, String address) {
		// Takes the next queued intent and expects a browser view of exactly this address.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(address, intent.getDataString());
	}

	private static WebViewClient[] clients(NBA_Life app) {
		WebViewClient[] clients = new WebViewClient[WEB_VIEWS.length];
		for (int i = 0; i < WEB_VIEWS.length; i++)
			clients[i] = shadowOf((WebView) ReflectionHelpers.getField(app, WEB_VIEWS[i])).getWebViewClient();
		return clients;
	}

	private static String loaded(NBA_Life app, int webView) {
		return shadowOf((WebView) ReflectionHelpers.getField(app, WEB_VIEWS[webView])).getLastLoadedUrl();
	}

	private static void assertIndicator(NBA_Life app, int focused) {
		// Five indicator images. Only the focused index has a background made from
		// page_indicator_focused.
		ViewGroup indicators = app.findViewById(R.id.mybottomviewgroup);
		assertEquals(5, indicators.getChildCount());
		for (int i = 0; i < 5; i++)
			assertEquals(i == focused ? R.drawable.page_indicator_focused : R.drawable.page_indicator,
					shadowOf(((ImageView) indicators.getChildAt(i)).getBackground()).getCreatedFromResId());
	}
}
