/*
 * Shows one news item: the title and content that NBA_Life's news_select hands on under the keys
 * TITLE and CONTENT.
 */
package tw.com.melvono.test.nba;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class News extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_content);
		
		Bundle bundle = getIntent().getExtras();
		((TextView) findViewById(R.id.news_title)).setText(bundle.getString("TITLE"));
		((TextView) findViewById(R.id.news_content)).setText(bundle.getString("CONTENT"));
	}
}
