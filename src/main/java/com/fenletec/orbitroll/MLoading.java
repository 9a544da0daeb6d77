/*
 * Shows the splash screen while the game's assets load. onCreate makes the window fullscreen and
 * records the display size in static screenW and screenH, which MGameImages and MScale read when
 * scaling. It then starts a worker thread that builds MGameImages. If loading reaches 100, the
 * thread opens MainActivity and finishes this activity. Meanwhile a CountDownTimer animates dots
 * in a text view and closes the activity if 60 seconds pass first.
 */
package com.fenletec.orbitroll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class MLoading extends Activity {
	public boolean isClosed;
	public static AudioManager audi;
	static int screenH, screenW;
	protected static int loadingstatus = 0;
	CountDownTimer cdCountDownTimer;
	int TotalTime = 60000;
	/**
	 * Tick interval in milliseconds; over the 60000 ms total this gives about 150 ticks.
	 */
	int sec = 400;
	private int dotIndex;
	public static TextView _tv_counter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,      
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,      
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.splash);
		audi = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		_tv_counter = findViewById(R.id.tv_counter);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Screen size is read before loadingimage is called, because image scaling depends on it.
		screenW = displayMetrics.widthPixels;
		screenH = displayMetrics.heightPixels;
		isClosed = false;
		loadingimage();
		cdCountDownTimer = new CountDownTimer(TotalTime, sec) {
			long secs, mins, now = 0;
			@Override
			public void onTick(long millisUntilFinished) {
				// Cycles 0, 1, 2, so the text shows one, two and then three dots, repeating every
				// 1.2 seconds.
				if (dotIndex > 2)
					dotIndex = 0;
				if (dotIndex == 0) {
					_tv_counter.setText(".");
				} else if (dotIndex == 1) {
					_tv_counter.setText("..");
				} else if (dotIndex == 2) {
					_tv_counter.setText("...");
				}
				dotIndex++;
			}

			@Override
			public void onFinish() {
				// Skips the finish if the loading thread has already finished the activity.
				if (!isFinishing()) {
					_tv_counter.setText("...");
					finish();
				}
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled so ticks stop updating the text view after the activity is destroyed.
		cdCountDownTimer.cancel();
	}

	/**
	 * Load the game images and sounds on a background thread, then open the game
	 */
	public synchronized void loadingimage() {

		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					new MGameImages(getApplicationContext(),MLoading.this);
					// Equals 100 only when Load ran to its last line.
					if (loadingstatus == 100) {
						Intent gamepage = new Intent(MLoading.this, MainActivity.class);
						startActivity(gamepage);
						finish();

					}
				}
			}).start();
		} catch (Exception e) {
		}

	}
}
