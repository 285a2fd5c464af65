/*
 * Screen where the user marks each of five questions as a correct or wrong answer and stores each
 * mark as "0" or "1" in its own private file, q1_state.txt to q5_state.txt. onCreate reads those
 * files into intFileValue1 to intFileValue5 and paints the matching buttons, then wires each
 * button to flip its value. The five int fields are the only state shared between loading,
 * toggling and the two save paths (the Save button and the Save choice in the back-key dialog).
 * Flips are kept only in memory, so leaving through Back or Ignore discards them. When a network
 * is connected or connecting, onCreate also starts Ads_NEWS.
 */
package com.veltavel.english.lie.detector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public class Settings extends Activity {

	private Button backButton, saveButton;

	private Button state01_Button, state02_Button, state03_Button,
			state04_Button, state05_Button;

	/**
	 * Each intFileValueN holds 0 or 1 for question N: 1 goes with correct_button and 0 with
	 * wrong_button; it starts at 0 until onCreate reads the file.
	 */
	int intFileValue1 = 0;
	int intFileValue2 = 0;
	int intFileValue3 = 0;
	int intFileValue4 = 0;
	int intFileValue5 = 0;

	/**
	 * super.onBackPressed is not called, so the back key closes the screen only through finish()
	 * in one of the dialog's two buttons.
	 */
	@Override
	public void onBackPressed() {

		AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);

		TextView myMsg = new TextView(this);

		// Html.fromHtml renders a yellow bold heading, then a blank line, then the question in the
		// default text color set below.
		myMsg.setText(Html
				.fromHtml("<font color='#FFFF00'><b>Save Settings</span>"
						+ "<br /></span><br /></font>Save these answers for the test?"));

		myMsg.setGravity(Gravity.LEFT);
		myMsg.setTextColor(Color.WHITE);
		myMsg.setPadding(15, 10, 15, 10);

		popupBuilder.setView(myMsg);

		// This handler writes the same files in the same format as the Save button in
		// initializeUI, so a change to the file format must be made in both places.
		popupBuilder.setPositiveButton("Save",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Q1_state.txt File.
						try {
							// MODE_PRIVATE makes each save replace the file rather
							// than appending to it.
							OutputStreamWriter out = new OutputStreamWriter(
									openFileOutput("q1_state.txt", MODE_PRIVATE));

							// MODE_PRIVATE has already truncated the file, so a field holding
							// anything other than 0 or 1 would leave it empty; onCreate then
							// matches neither "0" nor "1".
							if (intFileValue1 == 1) {
								out.write("1");
							} else if (intFileValue1 == 0) {
								out.write("0");
							}
							// close flushes the written character. Any failure is caught and
							// ignored, so the next question is still written.
							out.close();
						} catch (Throwable t) {
						}

						// Q2_state.txt File.
						try {
							OutputStreamWriter out = new OutputStreamWriter(
									openFileOutput("q2_state.txt", MODE_PRIVATE));

							if (intFileValue2 == 1) {
								out.write("1");
							} else if (intFileValue2 == 0) {
								out.write("0");
							}
							out.close();
						} catch (Throwable t) {
						}

						// Q3_state.txt File.
						try {
							OutputStreamWriter out = new OutputStreamWriter(
									openFileOutput("q3_state.txt", MODE_PRIVATE));

							if (intFileValue3 == 1) {
								out.write("1");
							} else if (intFileValue3 == 0) {
								out.write("0");
							}
							out.close();
						} catch (Throwable t) {
						}

						// Q4_state.txt File.
						try {
							OutputStreamWriter out = new OutputStreamWriter(
									openFileOutput("q4_state.txt", MODE_PRIVATE));

							if (intFileValue4 == 1) {
								out.write("1");
							} else if (intFileValue4 == 0) {
								out.write("0");
							}
							out.close();
						} catch (Throwable t) {
						}

						// Q5_state.txt File.
						try {
							OutputStreamWriter out = new OutputStreamWriter(
									openFileOutput("q5_state.txt", MODE_PRIVATE));

							if (intFileValue5 == 1) {
								out.write("1");
							} else if (intFileValue5 == 0) {
								out.write("0");
							}
							out.close();
						} catch (Throwable t) {
						}

						// The screen closes only after all five writes have been attempted,
						// whether or not any failed.
						finish();
					}
				});

		// Ignore closes without touching the files, so the next onCreate shows the last saved
		// marks.
		popupBuilder.setNegativeButton("Ignore",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						finish();
					}
				});

		popupBuilder.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Custom title bar.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// requestWindowFeature must run before setContentView, or Android throws; setFeatureInt
		// for the custom title runs after it.
		setContentView(R.layout.settings);

		// Title.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.window_title);
		getWindow().setGravity(Gravity.CENTER);

		// //////////////////////////////////////////////////////////////////
		// Do Ads.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, so the null check
		// must come first.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {

			Intent myIntent = new Intent(Settings.this, Ads_NEWS.class);
			startActivity(myIntent);
		}
		// //////////////////////////////////////////////////////////////////

		// Load Q1 File ON/OFF from txt File
		Button txtFileON1 = (Button) findViewById(R.id.Q1_state);
		try {
			InputStream onoff1 = openFileInput("q1_state.txt");

			// The code takes available() as the whole file length and reads it in one call.
			// Example: a file holding "1" gives siz 1, text "1", the correct_button drawable and
			// intFileValue1 = 1.
			int siz = onoff1.available();
			byte[] buffer = new byte[siz];

			onoff1.read(buffer);
			String text = new String(buffer);

			// Any other content, such as an empty file or "1" followed by a newline, matches
			// neither branch. The button keeps its layout background and the field stays at 0.
			if (text.equals("0")) {
				txtFileON1.setBackgroundResource(R.drawable.wrong_button);
				intFileValue1 = 0;
			} else if (text.equals("1")) {
				txtFileON1.setBackgroundResource(R.drawable.correct_button);
				intFileValue1 = 1;
			}

			onoff1.close();
		} catch (IOException e) {
			txtFileON1.setBackgroundResource(R.drawable.wrong_button);
			intFileValue1 = 0;
		}

		// Load Q2 File ON/OFF from txt File
		Button txtFileON2 = (Button) findViewById(R.id.Q2_state);
		try {
			InputStream onoff2 = openFileInput("q2_state.txt");

			int siz = onoff2.available();
			byte[] buffer = new byte[siz];

			onoff2.read(buffer);
			String text = new String(buffer);

			if (text.equals("0")) {
				txtFileON2.setBackgroundResource(R.drawable.wrong_button);
				intFileValue2 = 0;
			} else if (text.equals("1")) {
				txtFileON2.setBackgroundResource(R.drawable.correct_button);
				intFileValue2 = 1;
			}

			onoff2.close();
		} catch (IOException e) {
			txtFileON2.setBackgroundResource(R.drawable.wrong_button);
			intFileValue2 = 0;
		}

		// Load Q3 File ON/OFF from txt File
		Button txtFileON3 = (Button) findViewById(R.id.Q3_state);
		try {
			InputStream onoff3 = openFileInput("q3_state.txt");

			int siz = onoff3.available();
			byte[] buffer = new byte[siz];

			onoff3.read(buffer);
			String text = new String(buffer);

			if (text.equals("0")) {
				txtFileON3.setBackgroundResource(R.drawable.wrong_button);
				intFileValue3 = 0;
			} else if (text.equals("1")) {
				txtFileON3.setBackgroundResource(R.drawable.correct_button);
				intFileValue3 = 1;
			}

			onoff3.close();
		} catch (IOException e) {
			txtFileON3.setBackgroundResource(R.drawable.wrong_button);
			intFileValue3 = 0;
		}

		// Load Q4 File ON/OFF from txt File
		Button txtFileON4 = (Button) findViewById(R.id.Q4_state);
		try {
			InputStream onoff4 = openFileInput("q4_state.txt");

			int siz = onoff4.available();
			byte[] buffer = new byte[siz];

			onoff4.read(buffer);
			String text = new String(buffer);

			if (text.equals("0")) {
				txtFileON4.setBackgroundResource(R.drawable.wrong_button);
				intFileValue4 = 0;
			} else if (text.equals("1")) {
				txtFileON4.setBackgroundResource(R.drawable.correct_button);
				intFileValue4 = 1;
			}

			onoff4.close();
		} catch (IOException e) {
			txtFileON4.setBackgroundResource(R.drawable.wrong_button);
			intFileValue4 = 0;
		}

		// Load Q5 File ON/OFF from txt File
		Button txtFileON5 = (Button) findViewById(R.id.Q5_state);
		try {
			InputStream onoff5 = openFileInput("q5_state.txt");

			int siz = onoff5.available();
			byte[] buffer = new byte[siz];

			onoff5.read(buffer);
			String text = new String(buffer);

			if (text.equals("0")) {
				txtFileON5.setBackgroundResource(R.drawable.wrong_button);
				intFileValue5 = 0;
			} else if (text.equals("1")) {
				txtFileON5.setBackgroundResource(R.drawable.correct_button);
				intFileValue5 = 1;
			}

			onoff5.close();
		} catch (IOException e) {
			txtFileON5.setBackgroundResource(R.drawable.wrong_button);
			intFileValue5 = 0;
		}

		// Save and Back are wired here; Save reads the fields when it is clicked, so it stores the
		// values current at that moment.
		initializeUI();

		// ///////////////////////////////////////////////////////////////////////////////////
		// State Buttons

		// Initialize Buttons.
		state01_Button = (Button) findViewById(R.id.Q1_state);
		state02_Button = (Button) findViewById(R.id.Q2_state);
		state03_Button = (Button) findViewById(R.id.Q3_state);
		state04_Button = (Button) findViewById(R.id.Q4_state);
		state05_Button = (Button) findViewById(R.id.Q5_state);

		// Each click flips the value between 0 and 1 and swaps the drawable to match; the files
		// change only on Save.
		state01_Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Vibrate when clicked.
				((Vibrator) Settings.this.getSystemService(VIBRATOR_SERVICE))
						.vibrate(50);

				// This looks up the same view as state01_Button by the same id.
				Button txtFileON1 = (Button) findViewById(R.id.Q1_state);

				if (intFileValue1 == 1) {
					txtFileON1.setBackgroundResource(R.drawable.wrong_button);
					intFileValue1 = 0;
				} else if (intFileValue1 == 0) {
					txtFileON1.setBackgroundResource(R.drawable.correct_button);
					intFileValue1 = 1;
				}

			}
		});

		// Same toggle as question 1, for question 2's field and button.
		state02_Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Vibrate when clicked.
				((Vibrator) Settings.this.getSystemService(VIBRATOR_SERVICE))
						.vibrate(50);

				Button txtFileON2 = (Button) findViewById(R.id.Q2_state);

				if (intFileValue2 == 1) {
					txtFileON2.setBackgroundResource(R.drawable.wrong_button);
					intFileValue2 = 0;
				} else if (intFileValue2 == 0) {
					txtFileON2.setBackgroundResource(R.drawable.correct_button);
					intFileValue2 = 1;
				}

			}
		});

		// Same toggle, for question 3.
		state03_Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Vibrate when clicked.
				((Vibrator) Settings.this.getSystemService(VIBRATOR_SERVICE))
						.vibrate(50);

				Button txtFileON3 = (Button) findViewById(R.id.Q3_state);

				if (intFileValue3 == 1) {
					txtFileON3.setBackgroundResource(R.drawable.wrong_button);
					intFileValue3 = 0;
				} else if (intFileValue3 == 0) {
					txtFileON3.setBackgroundResource(R.drawable.correct_button);
					intFileValue3 = 1;
				}
			}
		});

		// Same toggle, for question 4.
		state04_Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Vibrate when clicked.
				((Vibrator) Settings.this.getSystemService(VIBRATOR_SERVICE))
						.vibrate(50);

				Button txtFileON4 = (Button) findViewById(R.id.Q4_state);

				if (intFileValue4 == 1) {
					txtFileON4.setBackgroundResource(R.drawable.wrong_button);
					intFileValue4 = 0;
				} else if (intFileValue4 == 0) {
					txtFileON4.setBackgroundResource(R.drawable.correct_button);
					intFileValue4 = 1;
				}
			}
		});

		// Same toggle, for question 5.
		state05_Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Vibrate when clicked.
				((Vibrator) Settings.this.getSystemService(VIBRATOR_SERVICE))
						.vibrate(50);

				Button txtFileON5 = (Button) findViewById(R.id.Q5_state);

				if (intFileValue5 == 1) {
					txtFileON5.setBackgroundResource(R.drawable.wrong_button);
					intFileValue5 = 0;
				} else if (intFileValue5 == 0) {
					txtFileON5.setBackgroundResource(R.drawable.correct_button);
					intFileValue5 = 1;
				}
			}
		});
	}

	// Sets up the Save and Back buttons.
	private void initializeUI() {

		// Initialize Buttons.
		saveButton = (Button) findViewById(R.id.SaveButton);
		backButton = (Button) findViewById(R.id.BackButton);

		// Back closes the screen without saving.
		backButton.setOnClickListener(new View.OnClickListener() {
			// Unlike the back key, this asks nothing before closing.
			public void onClick(View v) {

				finish();
			}
		});

		// Save writes every question state to its file and closes the screen.
		saveButton.setOnClickListener(new View.OnClickListener() {
			// Each question is written in its own try block, so a failure on one file does not
			// stop the later files from being written.
			public void onClick(View v) {

				// Q1_state.txt File.
				try {
					OutputStreamWriter out = new OutputStreamWriter(
							openFileOutput("q1_state.txt", MODE_PRIVATE));

					if (intFileValue1 == 1) {
						out.write("1");
					} else if (intFileValue1 == 0) {
						out.write("0");
					}
					out.close();
				} catch (Throwable t) {
				}

				// Q2_state.txt File.
				try {
					OutputStreamWriter out = new OutputStreamWriter(
							openFileOutput("q2_state.txt", MODE_PRIVATE));

					if (intFileValue2 == 1) {
						out.write("1");
					} else if (intFileValue2 == 0) {
						out.write("0");
					}
					out.close();
				} catch (Throwable t) {
				}

				// Q3_state.txt File.
				try {
					OutputStreamWriter out = new OutputStreamWriter(
							openFileOutput("q3_state.txt", MODE_PRIVATE));

					if (intFileValue3 == 1) {
						out.write("1");
					} else if (intFileValue3 == 0) {
						out.write("0");
					}
					out.close();
				} catch (Throwable t) {
				}

				// Q4_state.txt File.
				try {
					OutputStreamWriter out = new OutputStreamWriter(
							openFileOutput("q4_state.txt", MODE_PRIVATE));

					if (intFileValue4 == 1) {
						out.write("1");
					} else if (intFileValue4 == 0) {
						out.write("0");
					}
					out.close();
				} catch (Throwable t) {
				}

				// Q5_state.txt File.
				try {
					OutputStreamWriter out = new OutputStreamWriter(
							openFileOutput("q5_state.txt", MODE_PRIVATE));

					if (intFileValue5 == 1) {
						out.write("1");
					} else if (intFileValue5 == 0) {
						out.write("0");
					}
					out.close();
				} catch (Throwable t) {
				}

				// finish runs even if every write failed, with no message to the user.
				finish();
			}
		});
	}

}
