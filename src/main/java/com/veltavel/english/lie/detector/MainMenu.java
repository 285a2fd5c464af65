/*
 * Shows the main menu without a title bar and wires its three buttons so that each one starts
 * another screen: the test, the answers screen or the about screen. The menu does not finish
 * itself when it starts one of them, so it stays underneath and comes back when that screen
 * closes.
 */
package com.veltavel.english.lie.detector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class MainMenu extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	    // Must stay before setContentView.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.mainmenu);
	    
	    // The buttons can only be found after setContentView has inflated the layout. If an id is
	    // missing from the layout, findViewById returns null and the setOnClickListener call below
	    // fails.
	    initializeUI();
	}
	
	 private void initializeUI()
	 {
	        Button Start_Selector      = (Button) findViewById(R.id.Start_Selector);
	        Button Settings_Selector   = (Button) findViewById(R.id.Settings_Selector);
	        Button About_Selector      = (Button) findViewById(R.id.About_Selector);
	        
	        // "start" button opens the test
	        Start_Selector.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View view) 
	            {
	            	// MainMenu.this is needed here because, inside the anonymous listener, plain
	            	// this names the listener and not the activity that serves as the Context.
	            	startActivity( new Intent( MainMenu.this , StartTest.class ) );
	            }
	        });
	        
	        // "settings" button opens the answers screen
	        Settings_Selector.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View view) 
	            {
	            	startActivity( new Intent( MainMenu.this , Settings.class ) );
	            }
	        });
	        
	        // "about" button opens the about screen
	        About_Selector.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View view) 
	            {
	            	startActivity( new Intent( MainMenu.this , AboutUs.class ) );
	            }
	        });
	 }
}
