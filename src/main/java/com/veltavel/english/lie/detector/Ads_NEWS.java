/*
 * Shows a news text fetched over the network, styled with two fonts from the app's assets.
 * onCreate loads the fonts and layout. Only when a network is active or connecting does it start a
 * worker thread that reads the remote text line by line and posts it back to the main thread,
 * where it is shown with web, email and phone links. A failed fetch closes the screen, and the
 * back button wired in initializeUI closes it too. Without a network, the text keeps whatever the
 * layout holds.
 */
package com.veltavel.english.lie.detector;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class Ads_NEWS extends Activity {

	private TextView    newsText;
	private Typeface    naskhBold;
	private Typeface    naskhRegular;
	private Button      backButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// This comes before super.onCreate and setContentView because a window feature must be
		// requested before any content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super.onCreate(savedInstanceState);
	    
      	naskhRegular    = Typeface.createFromAsset(this.getAssets(), "fonts/DroidNaskh-Regular.ttf");
      	naskhBold       = Typeface.createFromAsset(this.getAssets(), "fonts/DroidNaskh-Bold.ttf");
      	
	    setContentView(R.layout.ads); 
	    newsText      = (TextView)findViewById(R.id.News_text);
	    newsText.setTypeface(naskhBold);
	    backButton    = (Button)findViewById(R.id.NewsBackButton);
	    backButton.setTypeface(naskhRegular);
        //Checking for net connectivity
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null test must come
		// first.
		if (netInfo != null && netInfo.isConnectedOrConnecting())
		{
			final TextView myOutputBox = (TextView)findViewById(R.id.News_text);
			// The platform refuses network access on the main thread, so the download runs on its
			// own thread and the text and its links are set back on the main thread.
			new Thread(new Runnable() {
			    @Override
			    public void run() {
			try
			{
				  URL newsUrl = new URL("http://www.sample-studio.example/ads_news_en.txt");
				  BufferedReader in = new BufferedReader(
				  new InputStreamReader(newsUrl.openStream()));
				  
				  String inputLine;
				  final StringBuilder mBuilder = new StringBuilder();
				  
				  try
				  {
				  while ((inputLine = in.readLine()) != null)
				  {
					  // readLine strips line endings, so a newline is added back after each line
					  // to keep the text's line breaks.
					  mBuilder.append(inputLine + "\n");
				  }
				  }
				  finally
				  {
				  // The stream is closed whether the loop ends normally or throws; an IOException
				  // from either the read or the close reaches the outer catch.
				  in.close();
				  }
				  
			  // Views may only be changed on the main thread, so the finished text is handed back
			  // there.
			  runOnUiThread(new Runnable() {
			      @Override
			      public void run() {
			  myOutputBox.setText(mBuilder);
			  Linkify.addLinks(myOutputBox, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
			      }
			  });
			}
			catch (MalformedURLException me)
			{
				// finish only marks the screen to close, so it may be called from this thread.
				Ads_NEWS.this.finish();
			}
			catch (IOException ioe)
			{
				Ads_NEWS.this.finish();
			}
			    }
			}).start();
		}
		// This runs whether or not a download started, so the back button works even offline.
		initializeUI();
	    
    }
    
    private void initializeUI() 
    {
    	backButton         = (Button) findViewById(R.id.NewsBackButton);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            	
            	Ads_NEWS.this.finish();

            }
        });
        
    }
     
}
