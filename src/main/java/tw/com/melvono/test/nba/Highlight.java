/*
 * Game highlights: the list screen of OtherResources with highlight sites; a row opens its address
 * in the browser and a swipe to the empty page closes the screen.
 */
package tw.com.melvono.test.nba;

import android.os.Bundle;

public class Highlight extends OtherResources {
	{
		title_array = new String[] { "NBA.com Highlights", "NBA on YouTube", "ESPN NBA Videos", "House of Highlights" };
		website_array = new String[] { "https://www.nba.com/watch",
									   "https://www.youtube.com/@NBA",
									   "https://www.espn.com/nba/video",
									   "https://www.youtube.com/@HouseofHighlights" };
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title.setText("\tHighlight");
	}
}
