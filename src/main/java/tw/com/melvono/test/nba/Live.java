/*
 * Live scores: the list screen of OtherResources with live-score sites; a row opens its address
 * in the browser and a swipe to the empty page closes the screen.
 */
package tw.com.melvono.test.nba;

import android.os.Bundle;

public class Live extends OtherResources {
	{
		title_array = new String[] { "NBA.com Scores", "ESPN Scoreboard", "CBS Sports Scoreboard", "Yahoo Sports Scoreboard" };
		website_array = new String[] { "https://www.nba.com/games",
									   "https://www.espn.com/nba/scoreboard",
									   "https://www.cbssports.com/nba/scoreboard/",
									   "https://sports.yahoo.com/nba/scoreboard/" };
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title.setText("\tLive");
	}
}
