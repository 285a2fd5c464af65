/*
 * Runs a five-question touch test screen. An intro dialog explains the steps. Each touch on the
 * panel vibrates the device, starts a scan animation and sound after 20 ms, and 7 seconds later
 * reads a stored "0" or "1" from that question's file in app-private storage to show and play a
 * wrong or correct result. The counter intQeustionNo carries progress across touches: it picks
 * which of q1..q5_state.txt is read and advances after each read attempt. After the fifth check,
 * the next touch ends in a non-cancelable dialog whose button closes the activity; all timing runs
 * on main-thread Handlers.
 */
package com.veltavel.english.lie.detector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class StartTest extends Activity {

	int intFileValue = 0;
	/**
	 * Number of the next question to check, starting at 1. Values 1 to 5 select q1..q5_state.txt,
	 * and 6 means all five checks have run; it is not reset anywhere here, so once it reaches 6
	 * every later check shows the end dialog.
	 */
	int intQeustionNo=1;
	/** Each sound's player releases itself once its sound has played. */
	private final MediaPlayer.OnCompletionListener releaseWhenDone = new MediaPlayer.OnCompletionListener()
	{
	    // Freeing each one-shot player here lets every sound create its own MediaPlayer without
	    // the activity keeping references to them.
	    public void onCompletion(MediaPlayer player)
	    {
	    	player.release();
	    }
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		// requestWindowFeature must come before the first setContentView, otherwise the platform
		// throws; setFeatureInt for a custom title can only be applied after content has been set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.mainmenu);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);
		getWindow().setGravity(Gravity.CENTER);

	    // This second setContentView replaces the mainmenu layout with the test layout, while the
	    // custom title requested above stays on the window.
	    setContentView(R.layout.starttest);
		initializeUI();	    
	}

	 /**
	  * Finishes without calling super. Delayed callbacks already posted by a touch are not
	  * removed, so they can still run after this.
	  */
	 @Override
	public void onBackPressed() 
	 {
			System.gc();
		 	finish();
	 }
	
	/**
	 * Shows the intro dialog, hides the result indicator and installs the panel's touch listener,
	 * which drives every question.
	 */
	private void initializeUI() 
	{
		
		//Show the introduction message once
	    AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
    	TextView myMsg = new TextView(this);
    	// Html.fromHtml turns the markup into styled text: a yellow bold heading followed by the
    	// instructions, drawn in white by the calls below.
    	myMsg.setText(
    			Html.fromHtml(
    					"<font color='#FFFF00'><b>Test steps:</span><br /></span><br /></font>" +
    					"Answer the question while you're touching the device screen by your index finger for 3 seconds till you hear a click sound.</span><br />" +
    					"Remove you finger and wait for the polygraph result.</span><br />" +
    					"Repeat the same steps for the five answers."));
    	myMsg.setGravity(Gravity.LEFT);
    	myMsg.setTextColor(Color.WHITE);
    	myMsg.setPadding(15, 10, 15, 10);
	    popupBuilder.setView(myMsg);
		popupBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int which) 
		    {
		    	// Only dismisses the dialog; the test itself starts with the first touch on the
		    	// panel.
		    	dialog.cancel();
		    }
		});
		popupBuilder.show();


		Button LeftWindow = (Button) findViewById(R.id.IndicateImage);
		// The indicator stays hidden until the first result has been read.
		LeftWindow.setVisibility(View.INVISIBLE);
		
		
		final Button testPanel = (Button) findViewById(R.id.TestPanelImage);
		// A view's touch listener is only called while the view is enabled. Because the panel is
		// disabled below before returning, the rest of the same gesture does not reach this
		// listener, so one press schedules one round.
		testPanel.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View view, MotionEvent event) 
			{
				System.gc();

				Button IndicateImage = (Button) findViewById(R.id.IndicateImage);
				// Hides the previous question's result before the new scan begins.
				IndicateImage.setVisibility(View.INVISIBLE);
				
				final Button testPanel = (Button) findViewById(R.id.TestPanelImage);
				// This static background shows only until the 20 ms callback replaces it with the
				// animation.
				testPanel.setBackgroundResource(R.drawable.testpanelb);				
				
				//Vibrate phone for 4.5 seconds
				    ((Vibrator) getSystemService(Service.VIBRATOR_SERVICE)).vibrate(4500);

				// Kept disabled for the whole round and re-enabled at the end of the 7-second
				// check. This prevents overlapping touches from scheduling a second check that
				// would skip a question.
				testPanel.setEnabled(false);
				
				//Start animation after 20 ms
				Handler handler_line=new Handler();
				handler_line.postDelayed(new Runnable()
				{
				    public void run()
				    {
						final Button testPanel = (Button) findViewById(R.id.TestPanelImage);
						// The resource must inflate to an AnimationDrawable, or the cast on the
						// next line throws a ClassCastException.
						testPanel.setBackgroundResource(R.anim.animation);
						final AnimationDrawable scanAnimation = (AnimationDrawable) testPanel.getBackground();
						// Posting runs start on a later pass of the main loop, after the new
						// background has been attached to the view.
						testPanel.post(new Runnable() 
						{
						    public void run() 
						    {
								if (scanAnimation != null)
									scanAnimation.start();
						    }
						});
						
						// Plays the scanner sound. Any failure in opening, preparing or starting
						// it is swallowed, so the scan goes on silently.
						MediaPlayer m = new MediaPlayer();
						m.setOnCompletionListener(releaseWhenDone);
						try 
						{
							AssetFileDescriptor descriptor = StartTest.this.getAssets().openFd("sounds/scanner.mp3");
							m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
							// The caller may close the descriptor once setDataSource has returned,
							// so it is closed before prepare.
							descriptor.close();
							m.prepare();
							m.start();
						} 
						catch (Exception e) 
						{
						}
				    	
				    }
				},20);

				
				//Check the value after 7 seconds
				Handler handler=new Handler();
				// Fires 7000 ms after the touch, which is 2.5 s after the 4.5 s vibration has
				// ended.
				handler.postDelayed(new Runnable()
				{
				    public void run()
				    {
						final Button testPanel = (Button) findViewById(R.id.TestPanelImage);
						// Replacing the background ends the scan animation and restores the idle
						// panel image.
						testPanel.setBackgroundResource(R.drawable.testpanela);
						
						// The five branches differ only in the file they read. Each one increments
						// the counter even when reading fails.
						if (intQeustionNo==1)
						{
							//Read the q1_state.txt file
							try
							{
						        InputStream onoff1 = openFileInput("q1_state.txt");
						    	// available() is used as the file size, and a single read fills
						    	// the buffer. The text is decoded with the platform default
						    	// charset.
						    	int siz = onoff1.available();
						    	byte[] buffer = new byte[siz];
								onoff1.read(buffer);
								String text = new String(buffer);
								
						    	// The match is exact. For example, a file holding "1\n" gives text
						    	// "1\n", which equals neither "0" nor "1", so no result is shown
						    	// but the counter still advances.
						    	if (text.equals("0"))
						    	{
									// A stored "0" shows the wrong image and plays wrong.mp3.
									Button IndicateImage = (Button) findViewById(R.id.IndicateImage);
									IndicateImage.setBackgroundResource(R.drawable.wrong);
									IndicateImage.setVisibility(View.VISIBLE);
									MediaPlayer m = new MediaPlayer();
									m.setOnCompletionListener(releaseWhenDone);
									try 
									{
										AssetFileDescriptor descriptor = StartTest.this.getAssets().openFd("sounds/wrong.mp3");
										m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
										descriptor.close();
										m.prepare();
										m.start();
									} 
									catch (Exception e) 
									{
									}
						    	}
								else if (text.equals("1"))
								{
									// A stored "1" shows the correct image and plays correct.mp3.
									Button IndicateImage = (Button) findViewById(R.id.IndicateImage);
									IndicateImage.setBackgroundResource(R.drawable.correct);
									IndicateImage.setVisibility(View.VISIBLE);
									MediaPlayer m = new MediaPlayer();
									m.setOnCompletionListener(releaseWhenDone);
									try 
									{
										AssetFileDescriptor descriptor = StartTest.this.getAssets().openFd("sounds/correct.mp3");
										m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
										descriptor.close();
										m.prepare();
										m.start();
									} 
									catch (Exception e) 
									{
									}
								}
					
						        // A missing file makes openFileInput throw FileNotFoundException,
						        // which the IOException handler catches, so nothing is shown for
						        // that question.
						        onoff1.close();
					          } catch (IOException e) { intFileValue = 0; }
							
					          //Increase the QuestionNo
					          intQeustionNo++;
						}
						else if (intQeustionNo==2)
						{
							//Read the q2_state.txt file
							try
							{
						        // Same steps as question 1, reading q2_state.txt; the buffer size
						        // again comes from available().
						        InputStream onoff2 = openFileInput("q2_state.txt");
						    	byte[] buffer = new byte[onoff2.available()];
								onoff2.read(buffer);
								String text = new String(buffer);
								
						    	if (text.equals("0"))
						    	{
									Button IndicateImage = (Button) findViewById(R.id.IndicateImage);
									IndicateImage.setBackgroundResource(R.drawable.wrong);
									IndicateImage.setVisibility(View.VISIBLE);
									MediaPlayer m = new MediaPlayer();
									m.setOnCompletionListener(releaseWhenDone);
									try 
									{
										AssetFileDescriptor descriptor = StartTest.this.getAssets().openFd("sounds/wrong.mp3");
										m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
										descriptor.close();
										m.prepare();
										m.start();
									} 
									catch (Exception e) 
									{
									}
						    	}
								else if (text.equals("1"))
								{
									Button IndicateImage = (Button) findViewById(R.id.IndicateImage);
									IndicateImage.setBackgroundResource(R.drawable.correct);
									IndicateImage.setVisibility(View.VISIBLE);
									MediaPlayer m = new MediaPlayer();
									m.setOnCompletionListener(releaseWhenDone);
									try 
									{
										AssetFileDescriptor descriptor = StartTest.this.getAssets().openFd("sounds/correct.mp3");
										m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
										descriptor.close();
										m.prepare();
										m.start();
									} 
									catch (Exception e) 
									{
									}
								}
					
						        onoff2.close();
					          } catch (IOException e) { intFileValue = 0; }
							
					          //Increase the QuestionNo
					          intQeustionNo++;
						}
						else if (intQeustionNo==3)
						{
							//Read the q3_state.txt file
							try
							{
						        // Question 3 reads q3_state.txt, with the same "0" or "1"
						        // handling.
						        InputStream onoff3 = openFileInput("q3_state.txt");
						    	byte[] buffer = new byte[onoff3.available()];
								onoff3.read(buffer);
								String text = new String(buffer);
								
						    	if (text.equals("0"))
						    	{
									Button IndicateImage = (Button) findViewById(R.id.IndicateImage);
									IndicateImage.setBackgroundResource(R.drawable.wrong);
									IndicateImage.setVisibility(View.VISIBLE);
									MediaPlayer m = new MediaPlayer();
									m.setOnCompletionListener(releaseWhenDone);
									try 
									{
										AssetFileDescriptor descriptor = StartTest.this.getAssets().openFd("sounds/wrong.mp3");
										m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
										descriptor.close();
										m.prepare();
										m.start();
									} 
									catch (Exception e) 
									{
									}
						    	}
								else if (text.equals("1"))
								{
									Button IndicateImage = (Button) findViewById(R.id.IndicateImage);
									IndicateImage.setBackgroundResource(R.drawable.correct);
									IndicateImage.setVisibility(View.VISIBLE);
									MediaPlayer m = new MediaPlayer();
									m.setOnCompletionListener(releaseWhenDone);
									try 
									{
										AssetFileDescriptor descriptor = StartTest.this.getAssets().openFd("sounds/correct.mp3");
										m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
										descriptor.close();
										m.prepare();
										m.start();
									} 
									catch (Exception e) 
									{
									}
								}
					
						        onoff3.close();
					          } catch (IOException e) { intFileValue = 0; }
							
					          //Increase the QuestionNo
					          intQeustionNo++;
						}
						else if (intQeustionNo==4)
						{
							//Read the q4_state.txt file
							try
							{
						        // Question 4 reads q4_state.txt, with the same "0" or "1"
						        // handling.
						        InputStream onoff4 = openFileInput("q4_state.txt");
						    	byte[] buffer = new byte[onoff4.available()];
								onoff4.read(buffer);
								String text = new String(buffer);
								
						    	if (text.equals("0"))
						    	{
									Button IndicateImage = (Button) findViewById(R.id.IndicateImage);
									IndicateImage.setBackgroundResource(R.drawable.wrong);
									IndicateImage.setVisibility(View.VISIBLE);
									MediaPlayer m = new MediaPlayer();
									m.setOnCompletionListener(releaseWhenDone);
									try 
									{
										AssetFileDescriptor descriptor = StartTest.this.getAssets().openFd("sounds/wrong.mp3");
										m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
										descriptor.close();
										m.prepare();
										m.start();
									} 
									catch (Exception e) 
									{
									}
						    	}
								else if (text.equals("1"))
								{
									Button IndicateImage = (Button) findViewById(R.id.IndicateImage);
									IndicateImage.setBackgroundResource(R.drawable.correct);
									IndicateImage.setVisibility(View.VISIBLE);
									MediaPlayer m = new MediaPlayer();
									m.setOnCompletionListener(releaseWhenDone);
									try 
									{
										AssetFileDescriptor descriptor = StartTest.this.getAssets().openFd("sounds/correct.mp3");
										m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
										descriptor.close();
										m.prepare();
										m.start();
									} 
									catch (Exception e) 
									{
									}
								}
					
						        onoff4.close();
					          } catch (IOException e) { intFileValue = 0; }
							
					          //Increase the QuestionNo
					          intQeustionNo++;
						}
						else if (intQeustionNo==5)
						{
							//Read the q5_state.txt file
							try
							{
						        // Question 5 reads q5_state.txt. After this the counter becomes 6,
						        // so the next round ends the test.
						        InputStream onoff5 = openFileInput("q5_state.txt");
						    	byte[] buffer = new byte[onoff5.available()];
								onoff5.read(buffer);
								String text = new String(buffer);
								
						    	// Any other content, including an empty file, shows nothing for
						    	// this question.
						    	if (text.equals("0"))
						    	{
									Button IndicateImage = (Button) findViewById(R.id.IndicateImage);
									IndicateImage.setBackgroundResource(R.drawable.wrong);
									IndicateImage.setVisibility(View.VISIBLE);
									MediaPlayer m = new MediaPlayer();
									m.setOnCompletionListener(releaseWhenDone);
									try 
									{
										AssetFileDescriptor descriptor = StartTest.this.getAssets().openFd("sounds/wrong.mp3");
										m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
										descriptor.close();
										m.prepare();
										m.start();
									} 
									catch (Exception e) 
									{
									}
						    	}
								else if (text.equals("1"))
								{
									Button IndicateImage = (Button) findViewById(R.id.IndicateImage);
									IndicateImage.setBackgroundResource(R.drawable.correct);
									IndicateImage.setVisibility(View.VISIBLE);
									MediaPlayer m = new MediaPlayer();
									m.setOnCompletionListener(releaseWhenDone);
									try 
									{
										AssetFileDescriptor descriptor = StartTest.this.getAssets().openFd("sounds/correct.mp3");
										m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
										descriptor.close();
										m.prepare();
										m.start();
									} 
									catch (Exception e) 
									{
									}
								}
					
						        onoff5.close();
					          } catch (IOException e) { intFileValue = 0; }
							
					          //Increase the QuestionNo
					          intQeustionNo++;
						}
						// A screen already closed by back has no window left for the dialog.
						else if (intQeustionNo==6 && !isFinishing())
						{
							// Built against StartTest.this because this code runs inside a
							// Runnable, where this is not the activity.
							AlertDialog.Builder popupBuilder = new AlertDialog.Builder(StartTest.this);
						    // The dialog is non-cancelable, so back or a touch outside it cannot
						    // dismiss it; only its button leaves this screen.
						    popupBuilder.setCancelable(false);
					    	TextView myMsg = new TextView(StartTest.this);
					    	myMsg.setText(
					    			Html.fromHtml(
					    					"<font color='#FFFF00'><b>Test End:</span><br /></span><br /></font>" +
					    					"Sorry. You have to restart a new test."));
					    	myMsg.setGravity(Gravity.LEFT);
					    	myMsg.setTextColor(Color.WHITE);
					    	myMsg.setPadding(15, 10, 15, 10);
						    popupBuilder.setView(myMsg);
							popupBuilder.setPositiveButton("Restart Test", new DialogInterface.OnClickListener() 
							{
							    public void onClick(DialogInterface dialog, int which) 
							    {
								 	// The button only finishes this activity; it starts nothing
								 	// itself.
								 	finish();
							    }
							});
							popupBuilder.show();
						}

						// Re-enabled in every branch, even after a failed read or when the end
						// dialog is shown, so the next touch can start a round.
						testPanel.setEnabled(true);
				    }
				}, 7000);

				// Returning false leaves the event to the button's own handling, so the listener
				// never consumes it.
				return false;
			}
		});
	}
}
