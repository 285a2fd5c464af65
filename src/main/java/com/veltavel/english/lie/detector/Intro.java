package com.veltavel.english.lie.detector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public class Intro extends Activity {
	private EditText txtEditor;
	int intFileValue1=0;
	int intFileValue2=0;
	int intFileValue3=0;
	int intFileValue4=0;
	int intFileValue5=0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate but before setContentView, as the window feature request requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.intro);
    	
    	// Set Images
        // Get image 
        ImageView myImageView1 = (ImageView) findViewById(R.id.MainLogoImage);
        // Load animation 
        Animation myFadeInAnimation1 = AnimationUtils.loadAnimation(getBaseContext(),R.anim.fadein);
        // Start animation 
        myImageView1.startAnimation(myFadeInAnimation1);
        
        initializeUI();
        
    }
    
    //back is ignored while the intro is shown
    @Override 
	public void onBackPressed() 
	{
		//do nothing 
	}
	
    
	/**
	 * Counts app starts in first_time.txt, creates the question state files on the first start
	 * only, then schedules the fade-out and the switch to the main menu.
	 */
	private void initializeUI() 
    {
		// The same FirstTime_Count view is read again below; its text carries the count from the
		// file to the parser.
		TextView     txtView1 = (EditText) findViewById(R.id.FirstTime_Count);
		//open and load (text) file each time the user starts using the app 
		try
		{
			InputStream is;
			is = this.openFileInput( "first_time.txt" );
			
			//if all good till now, the file will be opened
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			String strFileContents = new String(buffer);
			txtView1.setText( strFileContents );
			is.close();
		}
		catch (IOException e)
		{
			//if this is the first time to do so, an exception is thrown
			//therefore, we set the counter to "0"
			txtView1.setText( "0" );
		}
		
		//To load the default value of the "first_time" edit text box 
        EditText FirstTime_Count  = (EditText) findViewById(R.id.FirstTime_Count); 
        String count_no = FirstTime_Count.getText().toString();
    	// The file must hold only a decimal integer such as "1"; other text makes parseInt throw.
    	int myNum = Integer.parseInt(count_no);
		
    	myNum = myNum + 1;
    	txtView1.setText( "" + myNum ); 
    	
    	// True only on the first run: no file gives "0", plus one is 1, and "1" is saved. The next
    	// run reads "1", gets 2 and writes nothing, so the state files are set up once.
    	if( myNum <= 1 )
        {
	        //save to the new state 
	        txtEditor = (EditText) findViewById(R.id.FirstTime_Count); 
	        try
	        {
		        // With MODE_PRIVATE the file is replaced, not appended to.
		        OutputStreamWriter out = new OutputStreamWriter( openFileOutput("first_time.txt", MODE_PRIVATE) );
		        String save = txtEditor.getText().toString();
		        out.write( save );
		        out.close();
	        }
	        catch (Throwable t)
	        {
	        }
	        //save to the new state 
	        try
	        {
	        	// The intFileValue fields still hold their initial 0 here, so each q state file
	        	// starts as "0"; a value other than 0 or 1 would leave the file empty.
	        	OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q1_state.txt", MODE_PRIVATE));
	        	
	        	if ( intFileValue1 == 1 )
	        	{
	        		out.write( "1" );
	        	}
	        	else if ( intFileValue1 == 0 )
	        	{
	        		out.write( "0" );
	        	}
		        out.close();
	        }
	        catch (Throwable t)
	        {
	        }
	        //save to the new state 
	        try
	        {
	        	OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q2_state.txt", MODE_PRIVATE));
	        	
	        	if ( intFileValue2 == 1 )
	        	{
	        		out.write( "1" );
	        	}
	        	else if ( intFileValue2 == 0 )
	        	{
	        		out.write( "0" );
	        	}
		        out.close();
	        }
	        catch (Throwable t)
	        {
	        }
	        //save to the new state 
	        try
	        {
	        	OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q3_state.txt", MODE_PRIVATE));
	        	
	        	if ( intFileValue3 == 1 )
	        	{
	        		out.write( "1" );
	        	}
	        	else if ( intFileValue3 == 0 )
	        	{
	        		out.write( "0" );
	        	}
		        out.close();
	        }
	        catch (Throwable t)
	        {
	        }
	        //save to the new state 
	        try
	        {
	        	OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q4_state.txt", MODE_PRIVATE));
	        	
	        	if ( intFileValue4 == 1 )
	        	{
	        		out.write( "1" );
	        	}
	        	else if ( intFileValue4 == 0 )
	        	{
	        		out.write( "0" );
	        	}
		        out.close();
	        }
	        catch (Throwable t)
	        {
	        }
	        //save to the new state 
	        try
	        {
	        	OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q5_state.txt", MODE_PRIVATE));
	        	
	        	if ( intFileValue5 == 1 )
	        	{
	        		out.write( "1" );
	        	}
	        	else if ( intFileValue5 == 0 )
	        	{
	        		out.write( "0" );
	        	}
		        out.close();
	        }
	        catch (Throwable t)
	        {
	        }
        }
        
    	
        //to make a Delay before the image is faded_out ( Delay is in Milli seconds )
        Handler fadeOutHandler = new Handler(); 
		// The fade-out starts at 4000 ms, three seconds before the exit task at 7000 ms.
		fadeOutHandler.postDelayed(new Runnable()
		{
		    public void run()
		    {
		        // Get image 
		        ImageView myImageView1 = (ImageView) findViewById(R.id.MainLogoImage);
		        // Load animation 
		        Animation myFadeOutAnimation1 = AnimationUtils.loadAnimation(getBaseContext(),R.anim.fadeout);
		        // Start animation 
		        myImageView1.startAnimation(myFadeOutAnimation1);
		    }
		}, 4000 );
		
        //to make a Delay before the intro is finished
        Handler exitHandler = new Handler();  
        exitHandler.postDelayed(new Runnable() 
        {
            public void run()
            {
            	// hide images
		    	// Get image 
		        ImageView myImageView1 = (ImageView) findViewById(R.id.MainLogoImage);
		        myImageView1.setVisibility(ImageView.INVISIBLE);
		        
            	//open next activity
                final Intent mainMenuIntent = new Intent( Intro.this , MainMenu.class );
                Intro.this.startActivity( mainMenuIntent );         
                // finish removes the intro from the back stack, so back from the main menu does
                // not return here.
                Intro.this.finish();
            }
        }, 7000 );
    }	
	
}
