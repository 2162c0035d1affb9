/*
 * Shows a fixed list of sports news sites on the first page of a swipeable pager and opens the
 * tapped site with whatever app handles a view intent for that URL. onCreate inflates three
 * layouts, builds the list rows from two parallel arrays, and hands the list page plus an empty
 * page to a ViewPager. Swiping to the empty page finishes the activity. The click listener looks
 * up the URL by row id, so both arrays must keep the same order.
 */
package tw.com.melvono.test.nba;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class OtherResources extends Activity {
	/**
	 * Entry i labels website_array entry i. The loop in onCreate runs over this array's length, so
	 * website_array must hold at least as many entries.
	 */
	protected String[] title_array = { "Yahoo Sports",
			 						  "Pixnet News",
									  "NBA.com", 
									  "ESPN STAR",
									  "LA Times",
									  "CNN US.Sport", 
									  "O.C.Register LAL", 
									  "SportsFan Live" ,
									  "Sporting News",
									  "DailyNEWS LAL",
									  "PE.com",
									  "Hoopshype.com LAL",
									  "RealGM",
									  "LakersNation",
									  "Pro-Sports-Daily"}; 
	                   
	protected String[] website_array = { "http://tw.m.yahoo.com/w/twsports/newslist.php?category=bmJh&.ts=1352902372&.intl=tw&.lang=zh-hant-tw", 
									   "http://nba.pixnet.net/news",
									   "http://mi.nba.com/_touch/news.html",  
									   "http://espnstar.com.tw/nba/newslist.asp",
									   "http://www.latimes.com/sports/basketball/nba",
									   "http://sportsillustrated.cnn.com/basketball/nba/",
									   "http://www.ocregister.com/sections/sports/lakers/",
									   "http://www.sportsfanlive.com/league/nba",
									   "http://aol.sportingnews.com/nba/stories",
									   "http://www.dailynews.com/lakers",
									   "http://www.pe.com/sports/basketball/",
									   "http://hoopshype.com/Library/teams/la_lakers.htm",
									   "http://basketball.realgm.com/nba/news",
									   "http://www.lakersnation.com/category/news/",
									   "http://www.prosportsdaily.com/nba/nba.html" };
	protected TextView title;
	private ListView listView;
	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	private LayoutInflater inflater;
	private ViewGroup viewGroup;
	private ViewGroup layoutListView;
	private ViewGroup layoutEmpty;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView below, since window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		inflater = getLayoutInflater();
		viewGroup = (ViewGroup) inflater.inflate(R.layout.content, null);
		layoutListView = (ViewGroup) inflater.inflate(R.layout.content_listview, null);
		layoutEmpty = (ViewGroup) inflater.inflate(R.layout.empty, null);
		
		
		title = (TextView) layoutListView.findViewById(R.id.listView_title);
		title.setTextSize(35);
		title.setText("\tOther Resources");
		title.setBackgroundColor(Color.DKGRAY);
		
		listView = (ListView) layoutListView.findViewById(R.id.content_listView);
    	
    	// Each row is a map whose "title" and "website" keys the adapter binds to the two text
    	// lines of the built-in two-line row layout.
    	ArrayList<HashMap<String,String>> myListData = new ArrayList<HashMap<String, String>>();
		for(int i=0;i<title_array.length;i++)
		{
			HashMap<String,String> item = new HashMap<String,String>();
			item.put("title", title_array[i]);
			item.put("website", website_array[i]);
			myListData.add(item);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, 
						myListData,
						android.R.layout.simple_list_item_2,
						new String[]{"title", "website"},
						new int[]{android.R.id.text1, android.R.id.text2});
		listView.setAdapter(adapter);
		// listView_select is a field initializer, so it is already assigned when onCreate runs.
		listView.setOnItemClickListener(listView_select);
		
		// Page order matters: index 0 is the list and index 1 is the empty page that
		// onPageSelected treats as the signal to close.
		pageViews = new ArrayList<View>();
		pageViews.add(layoutListView);
		pageViews.add(layoutEmpty);
		viewPager = (ViewPager) viewGroup.findViewById(R.id.content_viewpager);

		setContentView(viewGroup);

		viewPager.setAdapter(new MyPagerAdapter()); 
		viewPager.setOnPageChangeListener(new OnPageChangeListener(){ 

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// swiping to the empty second page closes this screen
				if(position==1){
					finish();
				}
				
			} 
			
		});
	}
	
	private OnItemClickListener listView_select = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
		
		// SimpleAdapter reports a row's position as its id, so tapping the third row gives id 2
		// and opens the NBA.com URL.
		Uri uri = Uri.parse(website_array[(int)id]);

		Intent intentUri =new Intent(android.content.Intent.ACTION_VIEW, uri);

		startActivity(intentUri);
		}	

	};
	

	/**
	 * Serves the two prebuilt views in pageViews as the pager's page keys. instantiateItem
	 * attaches a view and returns that same view, which is why isViewFromObject can compare by
	 * identity. destroyItem only detaches the view, so the same instances are reused when a page
	 * comes back.
	 */
	class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object){
			return view == object;
		} 

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object){
			((ViewPager) container).removeView(pageViews.get(position));
		} 

		@Override
		public Object instantiateItem(View container, int position){
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader){
		} 

		@Override
		public Parcelable saveState(){
			// Returning null means no pager state is saved for restoration, matching the empty
			// restoreState.
			return null;
		} 

		@Override
		public void startUpdate(View container){ 
		} 

		@Override
		public void finishUpdate(View container){
		}
	}
}
