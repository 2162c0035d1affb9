/*
 * Builds a five-page swipeable screen: a latest-news web page, a games page with links, a news
 * title list, a grid of video shortcuts and a jersey web page. onCreate inflates each page layout
 * on its own, wires its controls, and puts the pages in pageViews for MyPagerAdapter. A bottom
 * indicator row and the top title colors follow the selected page. Three WebViews and one
 * background httpGet run each add one to the shared counter refreshResult when they finish, and
 * the progress dialog closes when the count reaches four. httpGet splits a marker-delimited text
 * page into parallel title and content arrays, which feed the list and the news detail screen.
 */
package tw.com.melvono.test.nba;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class NBA_Life extends Activity {
	/**
	 * Menu.FIRST serves as the item id, so onOptionsItemSelected can match the selected item
	 * against this constant.
	 */
	protected static final int MENU_ABOUT = Menu.FIRST; // 選單鍵內容
	
	// main page相關變數
	
	private ImageView itemHeader; 			// 上面的導航欄
	private ViewPager viewPager; 			// 主要顯示的頁面
	private ViewGroup indicatorViewGroup;	// 下面的導航欄
	/**
	 * The order of this list fixes the page positions, 0 latest through 4 jerseys, which the color
	 * branches in onPageSelected assume.
	 */
	private ArrayList<View> pageViews; 		// 存放各子頁面
	private ViewGroup viewGroup;
	private LayoutInflater inflater;
	/**
	 * Holds one indicator per page, sized from pageViews in onCreate; entry i is highlighted when
	 * page i is selected.
	 */
	private ImageView[] imageViews;			// 存放 Indicator
	
	// Selection關鍵字
	private TextView text_latest;
	private TextView text_games;
	private TextView text_news;
	private TextView text_videos;
	private TextView text_jerseys;

	// ***********************************************************************
	
	// latest page相關變數
	private ViewGroup layoutLatestView;	// 此為最新消息ViewGroup
	private WebView latest_webView;		// 顯示最新消息用webView
	private TextView refresh;			// Refresh Button
	/**
	 * Four completions are expected: three WebView loads reported by MyWebViewClient, plus one
	 * httpGet run. It is written both on the UI thread and on the news thread.
	 */
	private int refreshResult;			// 已完成的載入數, 到4時關閉進度框
	
	// ***********************************************************************
	
	// Games page相關變數
	private ViewGroup layoutGamesView;	// 此為Games page用ViewGroup
	private WebView games_webView;		// 顯示賽事用webView
	private TextView text_live;			// 即時比分 (進intent)
	private TextView text_nbacom;		// NBA.com (進瀏覽器)
	private TextView text_highlight;	// 精彩賽事回顧 (進intent)
	
	// ***********************************************************************
	
	// News page相關變數
	private ViewGroup layoutListView;		// 此為News page用ViewGroup
	private ListView listView;				// 新聞標題列表
	private String uri;						// 網址存放點
	/**
	 * Holds the whole downloaded body; httpGet cuts titles and contents out of it by index.
	 */
	private String strResult; 				// 解析的結果
	/**
	 * Filled by httpGet on its own thread; entry i pairs with entry i of newsContent_array, and
	 * the first entry also tells refresh_web whether the last fetch hit a network error.
	 */
	private String []newsTitle_array = new String[10]; 		// 新聞標題
	private String []newsContent_array = new String[10]; 	// 新聞內容
	
	private TextView text_otherResource;	// 進入Other page
	
	// ***********************************************************************
	
	// Video page相關變數
	private ViewGroup layoutGridView;	// 此為Video page用ViewGroup
	private GridView gridView;			// Video按鈕
	
	/**
	 * Pixel width read once in onCreate; ImageAdapter derives the grid cell size from it.
	 */
	private int width;					// 螢幕寬度 (用來決定grid view需要的長寬)
	/**
	 * Set by ImageAdapter.getView to the side length of a square grid cell.
	 */
	private int value;	
	
	/**
	 * Entry i must match video_websites[i]. The grid shows videos_images.length cells (12), and a
	 * tap uses the cell position as an index into the address array, so both arrays must keep the
	 * same length and order.
	 */
	private Integer[] videos_images = {	R.drawable.kobebryant, R.drawable.michaeljordan, R.drawable.alleniverson,
										R.drawable.stevenash, R.drawable.jasonwilliams, R.drawable.lebronjames,
										R.drawable.vincecarter, R.drawable.stephencurry, R.drawable.kyrieirving,
										R.drawable.jeremylin, R.drawable.lakers, R.drawable.others};
	// 圖片(物件)
	
	private String[] video_websites = { "http://www.youtube.com/playlist?list=PL2B69AF36C4457658",
										"http://www.youtube.com/playlist?list=PLA85B46AA1F5CBC9B",
										"http://www.youtube.com/playlist?list=PL36807C528DF21027",
										"http://www.youtube.com/playlist?list=PLD17647B5070F616A",
										"http://www.youtube.com/playlist?list=PL76AB1643DE6289B7",
										"http://www.youtube.com/playlist?list=PL1045FB56F54DB66D",
										"http://www.youtube.com/playlist?list=PLPiYq41_flviCAy0eDmhz9IkULXcCznoi",
										"http://www.youtube.com/playlist?list=PLPiYq41_flvi6nTccKH4kHjKUqiOtDNit",
										"http://www.youtube.com/playlist?list=PLPiYq41_flvjxpQYTFIN8dfsQZO8VEra5",
										"http://www.youtube.com/playlist?list=PLPiYq41_flvj4421hmikHrOmVqO4c9kys",
										"http://www.youtube.com/playlist?list=PL9EB25A1B9B733ADC",
										"http://www.youtube.com/playlist?list=PL04EA50A2942448B1"};
	// 圖片對應的website
	
	// ***********************************************************************
	
	// Jersey page相關變數
	private ViewGroup layoutJerseyView;		// 此為Jersey page用ViewGroup
	private WebView jerseys_webView;		// 顯示球衣網頁
	private ImageButton nba_store;			// NBA store的跳轉處理
	private ImageButton m_and_n;			// Mitchell and Ness的跳轉處理
	
	// ***********************************************************************
	
	// Other page相關變數
	private ProgressDialog progressBar;		// 載入中的進度框
											
	// 開啟Menu鍵的關於我
	private void openOptionDialog() {
    	// The Back button's empty listener still closes the dialog, because AlertDialog dismisses
    	// itself on a button click.
    	new AlertDialog.Builder(this)
    	.setTitle("About me")
    	.setMessage(R.string.info)
    	.setPositiveButton("Back", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			// 不做任何事
    		}
    	})
    	.show();
	}
	
	// ***********************************************************************
	// ***********************************************************************
	
	// 整個APP的入口
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, which runs later in this method; requesting a window
		// feature after content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 重設載入計數
		refreshResult = 0;
		
		// 取得目前螢幕的寬
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		
		inflater = getLayoutInflater();
		// main holds the pager, the indicator row and the title texts. It is not attached until
		// setContentView below, so lookups in it go through viewGroup or run after that call.
		viewGroup = (ViewGroup) inflater.inflate(R.layout.main, null);
		
		// 載入各子頁面
		layoutLatestView = (ViewGroup) inflater.inflate(R.layout.latestview, null);
		layoutGamesView = (ViewGroup) inflater.inflate(R.layout.games, null);
		layoutListView = (ViewGroup) inflater.inflate(R.layout.listview, null);
		layoutGridView = (ViewGroup) inflater.inflate(R.layout.gridview, null);
		layoutJerseyView = (ViewGroup) inflater.inflate(R.layout.jerseys, null);
		
		// 最新消息頁的元件
		latest_webView = (WebView) layoutLatestView.findViewById(R.id.latest_webView);
		refresh = (TextView) layoutLatestView.findViewById(R.id.refresh);
		
		// 賽事按鍵
		games_webView = (WebView) layoutGamesView.findViewById(R.id.games_webView);
		text_live = (TextView) layoutGamesView.findViewById(R.id.text_live);
		text_nbacom = (TextView) layoutGamesView.findViewById(R.id.text_nbacom);
		text_highlight = (TextView) layoutGamesView.findViewById(R.id.text_highlifgt);
		
		// 新聞頁的元件
		listView = (ListView) layoutListView.findViewById(R.id.listView);
		text_otherResource = (TextView) layoutListView.findViewById(R.id.other_resource);
		
		// 影片頁的元件
		gridView = (GridView) layoutGridView.findViewById(R.id.gridView);
		
		// 球衣頁的元件
		jerseys_webView = (WebView) layoutJerseyView.findViewById(R.id.jersey_web);
		nba_store = (ImageButton) layoutJerseyView.findViewById(R.id.nba_store);
		m_and_n = (ImageButton) layoutJerseyView.findViewById(R.id.mitchell_ness);
		
		// 不同色;不同背景
		text_live.setTextColor(Color.BLUE);
		text_live.setBackgroundColor(Color.rgb(30, 30, 30));
		text_nbacom.setBackgroundColor(Color.rgb(30, 30, 30));
		text_highlight.setTextColor(Color.RED);
		text_highlight.setBackgroundColor(Color.rgb(30, 30, 30));
		text_otherResource.setTextColor(Color.YELLOW);
		text_otherResource.setBackgroundColor(Color.rgb(30, 30, 30));
		
		// 設定各按鈕的監聽器
		refresh.setOnClickListener(refresh_web);
		text_live.setOnClickListener(live_page);
		text_nbacom.setOnClickListener(nbacom_web);
		text_highlight.setOnClickListener(highlight_page);
		text_otherResource.setOnClickListener(otherResource_page);
		nba_store.setOnClickListener(nba_store_web);
		m_and_n.setOnClickListener(m_and_n_web);
		
		// 顯示進度框, 四項載入完成後關閉
		refreshResult = 0;
		// Shown before any load starts, because the WebView callbacks and httpGet call
		// progressBar.isShowing and need the field set.
		progressBar = ProgressDialog.show(NBA_Life.this, "NBA Life", "Web pages are refreshing...");
		
		// 分別給三個WebView讀網頁
		latest_webView.loadUrl("http://tw.m.yahoo.com/w/twsports/home_nba.php?.ts=1347894259&.intl=tw&.lang=zh-hant-tw");
	    // loadUrl returns before the page is loaded, so the client set right after still receives
	    // the finish or error callback that advances refreshResult.
	    latest_webView.setWebViewClient(new MyWebViewClient());
	    
	    games_webView.loadUrl("http://nbalife.example/games.html");
	    games_webView.setWebViewClient(new MyWebViewClient());
	    
	    jerseys_webView.loadUrl("http://nbalife.example/jerseys.html");
	    jerseys_webView.setWebViewClient(new MyWebViewClient());
	    
	    // 開啟一進入的關於我
	    openOptionDialog();
	    
	    // 另開執行緒讀取新聞
	    Thread thread = new Thread(){
			@Override
			public void run() {
				httpGet(); //連線 
			}
		};
		
		thread.start();
	    
	    // 以新聞標題建立列表
	    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(NBA_Life.this, android.R.layout.simple_list_item_1, newsTitle_array);
	    listView.setAdapter(arrayAdapter);		
	    listView.setOnItemClickListener(news_select);
	    
	    // 影片
	    gridView.setAdapter(new ImageAdapter(this));

	    gridView.setOnItemClickListener(gridView_select);
	    
	    // 將view放入list中 (例如GridView、List view....)
	    pageViews = new ArrayList<View>();
	    pageViews.add(layoutLatestView);
	    pageViews.add(layoutGamesView);
	    pageViews.add(layoutListView);
	    pageViews.add(layoutGridView);
	    pageViews.add(layoutJerseyView);
	    
	    // 下方指示圖
	    imageViews = new ImageView[pageViews.size()];
	    
	    viewPager = (ViewPager) viewGroup.findViewById(R.id.viewpager);
	    indicatorViewGroup = (ViewGroup) viewGroup.findViewById(R.id.mybottomviewgroup);
	    
	    // 處理下方導覽欄
	    for (int i = 0; i < imageViews.length; i++) {
	    	imageViews[i] = new ImageView(this);
	    	// The pager starts on page 0, so its indicator starts focused.
	    	if (i == 0) {
	    		imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
	    	} else {
	    		imageViews[i].setBackgroundResource(R.drawable.page_indicator);
	    	}
	    	indicatorViewGroup.addView(imageViews[i]);
	    }
	    
	    // From here on this.findViewById can reach the title views and header image in main.
	    setContentView(viewGroup);
	    
	    // 將所有text view與類別連結
	    text_latest = (TextView) this.findViewById(R.id.text_latest);
	    text_latest.setTextColor(Color.WHITE);
	    
	    text_games = (TextView) this.findViewById(R.id.text_games);
	    text_games.setTextColor(Color.DKGRAY);
	    
	    text_news = (TextView) this.findViewById(R.id.text_news);
	    text_news.setTextColor(Color.DKGRAY);
	    
	    text_videos = (TextView) this.findViewById(R.id.text_videos);
	    text_videos.setTextColor(Color.DKGRAY);
	    
	    text_jerseys = (TextView) this.findViewById(R.id.text_jerseys);
	    text_jerseys.setTextColor(Color.DKGRAY);
	    
	    itemHeader = (ImageView) this.findViewById(R.id.nbalife);
	    // Tapping the header image opens the same about dialog as the menu item.
	    itemHeader.setOnClickListener(about_me);
	    
	    viewPager.setAdapter(new MyPagerAdapter());
	    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	    	
	    	// 切換頁面時更新指示圖與標題顏色
	    	@Override
	    	public void onPageSelected(int position) {
    			// Every indicator is rewritten, so the one that was focused before goes back to
    			// the plain drawable.
    			for (int i = 0; i < imageViews.length; i++) {
    				// 當navigator走到i按鈕時
    				if (i == position) {
    					imageViews[i].setPadding(2, 2, 2, 2);
    					imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
    				} else {
    					imageViews[i].setBackgroundResource(R.drawable.page_indicator);
    				}
    			}
    				
    			// 設定字的色彩
    			// 有選到就白, 未選到就暗灰色
    			if (position == 0) {
    				text_latest.setTextColor(Color.WHITE);
    				text_games.setTextColor(Color.DKGRAY);
    				text_news.setTextColor(Color.DKGRAY);
    				text_videos.setTextColor(Color.DKGRAY);
    				text_jerseys.setTextColor(Color.DKGRAY);
    			} else if (position == 1) {
    				text_latest.setTextColor(Color.DKGRAY);
    				text_games.setTextColor(Color.WHITE);
    				text_news.setTextColor(Color.DKGRAY);
    				text_videos.setTextColor(Color.DKGRAY);
    				text_jerseys.setTextColor(Color.DKGRAY);
    			} else if (position == 2) {
    				text_latest.setTextColor(Color.DKGRAY);
    				text_games.setTextColor(Color.DKGRAY);
    				text_news.setTextColor(Color.WHITE);
    				text_videos.setTextColor(Color.DKGRAY);
    				text_jerseys.setTextColor(Color.DKGRAY);
    			} else if (position == 3) {
    				text_latest.setTextColor(Color.DKGRAY);
    				text_games.setTextColor(Color.DKGRAY);
    				text_news.setTextColor(Color.DKGRAY);
    				text_videos.setTextColor(Color.WHITE);
    				text_jerseys.setTextColor(Color.DKGRAY);
    			} else if (position == 4) {
    				text_latest.setTextColor(Color.DKGRAY);
    				text_games.setTextColor(Color.DKGRAY);
    				text_news.setTextColor(Color.DKGRAY);
    				text_videos.setTextColor(Color.DKGRAY);
    				text_jerseys.setTextColor(Color.WHITE);
    			}
    		}
    
		    @Override
		    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		    }

		    @Override
		    public void onPageScrollStateChanged(int state) {
		    }
	    });
	}
	
	// ***********************************************************************
	// ***********************************************************************
	
	// 建立選單
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
       	// A single item is added; its id MENU_ABOUT is what onOptionsItemSelected switches on.
       	menu.add(Menu.NONE, MENU_ABOUT, Menu.NONE, "About me").setIcon(android.R.drawable.ic_menu_info_details);
       	return super.onCreateOptionsMenu(menu);
	}
	
	// 選menu中的項目
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids other than MENU_ABOUT go straight to the superclass.
		switch (item.getItemId()){
			case MENU_ABOUT:
				openOptionDialog();
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	// ***********************************************************************
	// ***********************************************************************
	
	// 點img跳出
	private View.OnClickListener about_me = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openOptionDialog();
		}
	};
	
	// 點live跳出
	private View.OnClickListener live_page = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Screens inside the app open by explicit class, while the web listeners below send an
			// ACTION_VIEW intent with an address to whatever app handles it.
			Intent intent = new Intent();
			intent.setClass(NBA_Life.this, Live.class);
			NBA_Life.this.startActivity(intent);
		}
	};
	
	// 點nba.com跳出
	private View.OnClickListener nbacom_web = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Uri uri = Uri.parse("http://mi.nba.com/_touch");
			Intent intentUri = new Intent(Intent.ACTION_VIEW, uri);
			NBA_Life.this.startActivity(intentUri);
		}
	};
	
	// 點精彩回顧跳出
	private View.OnClickListener highlight_page = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(NBA_Life.this, Highlight.class);
			NBA_Life.this.startActivity(intent);
		}
	};
	
	// 點其他資源跳出
	private View.OnClickListener otherResource_page = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(NBA_Life.this, OtherResources.class);
			NBA_Life.this.startActivity(intent);
		}
	};
	
	// 點refresh
	private View.OnClickListener refresh_web = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each press opens a new dialog and reassigns progressBar, so later callbacks dismiss
			// the newest one.
			progressBar = ProgressDialog.show(NBA_Life.this, "NBA Life", "Web pages are refreshing...");
			
			// 新聞正常時只重新載入最新消息, 否則全部重新載入
			if(newsTitle_array[0]!="Network Error") {
				refreshResult = 3;
				latest_webView.loadUrl("http://tw.m.yahoo.com/w/twsports/home_nba.php?.ts=1347894259&.intl=tw&.lang=zh-hant-tw");
				latest_webView.setWebViewClient(new MyWebViewClient());
			} else {
				// After a network error every source reloads, so the count restarts at 0 and needs
				// all four completions, as in onCreate.
				refreshResult = 0;
				
				latest_webView.loadUrl("http://tw.m.yahoo.com/w/twsports/home_nba.php?.ts=1347894259&.intl=tw&.lang=zh-hant-tw");
			    latest_webView.setWebViewClient(new MyWebViewClient());
			    
			    games_webView.loadUrl("http://nbalife.example/games.html");
			    games_webView.setWebViewClient(new MyWebViewClient());
			    
			    jerseys_webView.loadUrl("http://nbalife.example/jerseys.html");
			    jerseys_webView.setWebViewClient(new MyWebViewClient());
			    
			    Thread thread = new Thread(){
					@Override
					public void run() {
						httpGet(); //連線 
					}
				};
				
				thread.start();
			}
			
		
		}
	};
	
	// 點NBA store跳出
	private View.OnClickListener nba_store_web = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Uri uri = Uri.parse("http://store.nba.com/home/index.jsp");
			Intent intentUri = new Intent(Intent.ACTION_VIEW, uri);
			NBA_Life.this.startActivity(intentUri);
		}
	};
	
	// 點M&N跳出
	private View.OnClickListener m_and_n_web = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Uri uri = Uri.parse("https://www.mitchellandness.com/Departments/NBA/Jerseys.aspx");
			Intent intentUri = new Intent(Intent.ACTION_VIEW, uri);
			NBA_Life.this.startActivity(intentUri);
		}
	};
	
	// 點影片方格的各選項(要跳到相對應網址)
	private AdapterView.OnItemClickListener gridView_select = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {			
			// id equals position because ImageAdapter.getItemId returns position; tapping cell 2
			// opens video_websites[2].
			Uri uri = Uri.parse(video_websites[(int) id]);
			Intent intentUri = new Intent(Intent.ACTION_VIEW, uri);
			NBA_Life.this.startActivity(intentUri);
		}
	};
	
	// 點新聞的標題到新聞內頁
	private AdapterView.OnItemClickListener news_select = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(NBA_Life.this, News.class);
			Bundle bundle = new Bundle();
			// Title and content with the same index travel together in the Bundle under the keys
			// TITLE and CONTENT.
			bundle.putString("TITLE", newsTitle_array[(int)id]);
			bundle.putString("CONTENT", newsContent_array[(int)id]);
			intent.putExtras(bundle);
			NBA_Life.this.startActivity(intent);
		}
	};
	
	// ***********************************************************************
	// ***********************************************************************
	
	// 讀取新聞頁, '@'之後為標題, '#'之後為內容
	public void httpGet() {
		// Runs on a background thread and blocks on the network. items[n] and contents[n] hold the
		// index just after the n-th '@' and the n-th '#'. There are eleven slots because the tenth
		// content ends at the eleventh '@'.
		int []items = new int[11];
		int []contents = new int[11];
		int i = 0, j = 0, k;
		
		uri = "http://nbalife.example/news.html";
		HttpGet httpRequest = new HttpGet(uri);
		
		try {
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			// A status other than 200 is handled as a network error below; the counter below
			// still advances.
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				
				int len = strResult.length();
				// Example: a body starting "@AB\n#CD\n@" gives items[0]=1, contents[0]=5 and
				// items[1]=9.
				for(k=0; k!=len; k++)
					if(strResult.charAt(k) == '@')
						items[i++] = k+1;
					else if(strResult.charAt(k) == '#')
						contents[j++] = k+1;
				
				for(i=0; i<10; i++) {
					// With that example, the title is substring(1, 3) = "AB", which drops the '#'
					// and the one character before it; the content is substring(5, 8) = "CD\n",
					// everything up to the next '@'. The page needs ten '#' and eleven '@' markers
					// in order; with fewer, substring throws and the last catch fills the titles
					// not read as a network error.
					newsTitle_array[i] = strResult.substring(items[i], contents[i]-2);
					newsContent_array[i] = strResult.substring(contents[i], items[i+1]-1);
				}
		
			} else
				throw new IOException(httpResponse.getStatusLine().toString());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// 此為網路壞掉或伺服器回應錯誤
			int len = newsTitle_array.length;
			for(int s=0; s<len;s++) {
				newsTitle_array[s] = "Network Error";
				newsContent_array[s] = "No data";
			}
			
			e.printStackTrace();
		} catch (Exception e) {
			for(int s=0; s<newsTitle_array.length; s++)
				if(newsTitle_array[s] == null) {
					newsTitle_array[s] = "Network Error";
					newsContent_array[s] = "No data";
				}
			
			e.printStackTrace();
		}
		
		// Reached on every path, failures included, so the dialog can still close; the check needs
		// the count to be exactly four. This thread and the WebView callbacks count under one lock.
		synchronized(NBA_Life.this) {
			refreshResult++;
			if(progressBar.isShowing() && refreshResult == 4) {
				progressBar.dismiss();
			}
		}
	}
	
	// ***********************************************************************
	// ***********************************************************************
	
	// 影片
	
	// class for image grid viewing
	public class ImageAdapter extends BaseAdapter {
		/**
		 * Context used only to create new ImageView cells.
		 */
		private Context mContext;
		
		public ImageAdapter(Context c) {
			mContext = c;
		}
		
		@Override
		public int getCount() {
			return videos_images.length;
		}
		
		@Override
		public Object getItem(int position) {
			// Returns no item object; clicks work from the id instead.
			return null;
		}
		
		@Override
		public long getItemId(int position) {
			// Returning position makes id equal position, which gridView_select uses as the index
			// into video_websites.
			return position;
		}
		
		// create a new ImageView for each item referenced by adapter
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			
			// A recycled cell already has its size, scale type and padding, so only its image is
			// replaced below.
			if(convertView == null) {
				imageView = new ImageView(mContext);
				// Two columns with 40 px kept for spacing: a width of 480 gives (480-40)/2 = 220
				// px per side.
				value = (width-40) / 2;
				imageView.setLayoutParams(new AbsListView.LayoutParams(value, value));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setPadding(8, 8, 8, 8);
			} else
				imageView = (ImageView) convertView;
				
			imageView.setImageResource(videos_images[position]);
			return imageView;
		}

		public View getView1(int position, View convertView, ViewGroup parent) {
			return null;
		}
	}

	// ***********************************************************************
	// ***********************************************************************

	// 翻頁用Adapter
	
	class MyPagerAdapter extends PagerAdapter {
	
		@Override
		public int getCount() {
			// Follows pageViews, so five pages.
			return pageViews.size();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so comparing identity is
			// enough.
			return view == object;
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}
		
		/**
		 * Pages are created once in onCreate and kept in pageViews; adding and removing only
		 * attach and detach the same instance.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
		
		@Override
		public Parcelable saveState() {
			// No pager state is saved; onCreate builds the pages again.
			return null;
		}
		
		@Override
		public void startUpdate(View container) {
		}
		
		@Override
		public void finishUpdate(View container) {
		}		
	}
	
	// ***********************************************************************
	// ***********************************************************************

	// 計算網頁載入完成數, 到4時關閉進度框
	public class MyWebViewClient extends WebViewClient {
		// 若打開網頁失敗
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// A failed load also counts as a completion, so an unreachable page does not keep the
			// dialog open; every error also shows a toast.
			super.onReceivedError(view, errorCode, description, failingUrl);
			synchronized(NBA_Life.this) {
				refreshResult++;
				
				if(progressBar.isShowing() && refreshResult == 4) {
					progressBar.dismiss();
				}
			}
			
			Toast t = Toast.makeText(NBA_Life.this, "Network Error", Toast.LENGTH_LONG);
			t.show();
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links the user follows load inside the same WebView.
			view.loadUrl(url);
			return super.shouldOverrideUrlLoading(view, url);
		}
		
		// 若打開網頁成功
		@Override
		public void onPageFinished(WebView view, String url) {
			// Each finished page adds one; with three WebViews plus httpGet, the fourth completion
			// closes the dialog.
			synchronized(NBA_Life.this) {
				refreshResult++;
				if(progressBar.isShowing() && refreshResult == 4) {
					progressBar.dismiss();
				}
			}
		}
	}
}
