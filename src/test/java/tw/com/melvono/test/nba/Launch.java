/*
 * The start: runs NBA_Life under Robolectric as the launcher starts it, with the stand-in server
 * of stubs/ up, and prints what the screen shows. Run it with: mvn -q test -Dtest=Launch
 */
package tw.com.melvono.test.nba;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.NbaLifeServer;

@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		NbaLifeServer.start();
		try {
			NBA_Life app = NBA_LifeTest.launch();
			NBA_LifeTest.awaitNews();
			for (String webView : NBA_LifeTest.WEB_VIEWS)
				NBA_LifeTest.finishPage(app, webView);

			AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println(shadowOf(about).getTitle() + ": " + shadowOf(about).getMessage());
			System.out.println("Loading dialog showing: " + ShadowDialog.getShownDialogs().get(0).isShowing());
			StringBuilder header = new StringBuilder("Header:");
			for (int id : NBA_LifeTest.HEADER)
				header.append(' ').append(((TextView) app.findViewById(id)).getText());
			System.out.println(header);

			NBA_LifeTest.select(app, 2);
			ListView news = app.findViewById(R.id.listView);
			for (int i = 0; i < news.getAdapter().getCount(); i++)
				System.out.println("News " + (i + 1) + ": " + news.getAdapter().getItem(i));
		} finally {
			NbaLifeServer.stop();
		}
	}
}
