/*
 * Hosts the game screen. onCreate reads the saved high score, creates MGameScene and sets up the
 * shared Paint clear used for bitmap drawing. It also loads the digit font, starts looping
 * background music and loads banner and interstitial ads. The lifecycle methods pair up: onPause
 * shuts the scene down and pauses the music, onResume starts the scene again and resumes music
 * unless soundoff2 is set, and onDestroy stops the music, saves the score and cleans up the scene.
 * The back key moves between pages by setting MGameScene's static flags. Many fields here are
 * static so that other classes can read and change them.
 */
package com.fenletec.orbitroll;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	MGameScene gameScene;
	/*Advertisement*/
	private static InterstitialAd interstitial;
	AdRequest adRequest;
	
	public static Typeface digitFont;
	/**
	 * A single shared paint; MStartPage passes it to each bitmap draw.
	 */
	public static Paint clear = new Paint();
	/*integer for level number*/
	static int gameLevel;
	public static AudioManager audio;
	public static SensorManager sensorManager;
	public static boolean isPauseClick;
	public static String RateUrl;
	public static int cid = 100;
	public static String pid_game = "A29";
	/**
	 * Loaded by getState, then compared with MGameScene.total_score in saveState.
	 */
	public static int highscore=0;
	public static String defaultUrl ="https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en";
	static MediaPlayer  mPlayer;
	public static SensorManager  sManager;
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the stored high score from this activity's private preferences.
		getState();
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		setContentView(R.layout.activity_main);
		gameScene = new MGameScene(this, null);
		/*Rate Url */
		RateUrl="https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
		/*Window Flag*/
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,      
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,      
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		/*Initialize  sensorManager object*/
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		/*Initialize Sensor Object*/
		sManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Filtering smooths bitmaps drawn at a scaled size, such as those stretched by image_draw.
		clear.setAntiAlias(true);
		clear.setFilterBitmap(true);
		digitFont = Typeface.createFromAsset(this.getAssets(),
				"DS-DIGIT.TTF");
		/*sound & Music*/
		// Playing sets mPlayer to a player for R.raw.bg. If MediaPlayer.create returns null,
		// mPlayer is left null.
		Playing();
		/*Show ads */
		showBannerAds();
		initFullAds();

	}


	
	
	@Override
	protected void onPause() {
		super.onPause();
		gameScene.shutdown();
		// Marks the game as paused so other classes can read this state through the static flag.
		isPauseClick = true;
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameScene.startup();
		isPauseClick = false;
		// Music resumes only while soundoff2 is false, matching the music toggle on the home page.
		if (!MGameScene.soundoff2) {
			if (!mPlayer.isPlaying()) {
				mPlayer.start();
			}
		}
		
	}

	public void getState()
	{
		//Method to retrieve the variable values from last time the game was run 
		SharedPreferences spref=getPreferences(MODE_PRIVATE);		
		// The score is stored as a string, so it is parsed back to an int. The contains check
		// means the null default is never handed to parseInt.
		if(spref.contains("highscore")==true)
		{
			highscore=Integer.parseInt(spref.getString("highscore", null));
		}
		
		
		
	}
	/**
	 * The score is written only when MGameScene.total_score is greater than highscore. Both
	 * branches commit either way.
	 */
	public void saveState()
	{						
		//Method to a value in Shared Preferences class		
		if(highscore>MGameScene.total_score)
		{
			SharedPreferences spref=getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor editor = spref.edit();
			if(highscore<MGameScene.total_score){
				editor.putString("highscore", String.valueOf(MGameScene.total_score));
			}
			
			editor.commit();
		} else {
			SharedPreferences spref=getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor editor = spref.edit();
			if(highscore<MGameScene.total_score){
				editor.putString("highscore", String.valueOf(MGameScene.total_score));
			}
			
			editor.commit();
		}
		
				
	}
	
	@Override
	protected void onDestroy() {
		// Music is stopped before saving the score and releasing the scene.
		stopPlaying();
		super.onDestroy();
		saveState();
		if (gameScene != null) {
			gameScene.cleanUp();
		}
		gameScene = null;
	}
	
	/**exit*/
	public void exit(){
		stopPlaying();
		saveState();
		try {
			System.exit(0);
			finalize();
		} catch (Throwable e) {
		}
	
		finish();
	}
	/**
	 * A call-back for when the user presses the back button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// A repeat count of 0 means holding the key down acts only once.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			// The settings page is checked first, so back from settings returns to the start page
			// and re-enables home-page taps.
			if (MGameScene.settingpage) {
				MGameScene.settingpage = false;
				MStartPage.hometouch = true;
				MGameScene.isStartpage = true;
			} else if (MGameScene.isStartpage) {
				// On the start page, back shows the interstitial if one is loaded and sets
				// isOutpage for the scene to act on.
				displayInterstitial();
				MGameScene.isOutpage = true;
			} else if (!MGameScene.isGameFailed) {
				// From any other page, back returns to the start page, except while the game is in
				// its failed state.
				MGameScene.isStartpage = true;
			} 
			
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		}else {
			// Any other key goes to the default handling, and its result is returned.
			handled=super.onKeyDown(keyCode, event);
		}
		return handled;
	}



	private void showBannerAds() {
		AdView mAdView = findViewById(R.id.adView);
		final AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	public static void displayInterstitial() {
		// If no ad is loaded yet, this call only requests one, so a later call can show it.
		if (interstitial.isLoaded()) {
			interstitial.show();
		} else {
			// Begin loading your interstitial.
			final AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}
	}

	private void initFullAds() {
		// Created in onCreate; displayInterstitial uses this object, so it expects initFullAds to
		// have run.
		interstitial = new InterstitialAd(this); 
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Create ad request.
		adRequest = new AdRequest.Builder().build();
		// Load ads into Interstitial Ads
		interstitial.loadAd(adRequest);

	}

	/*Function to stop sound*/
	/**
	 * Function to stop sound if pause or finish 
	 */
	public static void stopPlaying() {
		// The null check and clearing the field afterwards let stopPlaying run more than once,
		// since both onDestroy and exit call it.
		if( mPlayer != null ){
			mPlayer.stop();
			mPlayer.reset();
			mPlayer.release();
			mPlayer = null;
		}
		
	}

	/**
	 *  Function to play sound of the game
	 */
	public static void Playing() {
		mPlayer = MediaPlayer.create(MGameScene.ctx, R.raw.bg);
		if (mPlayer != null) {
			mPlayer.start();
			// Looping makes the background track repeat until stopPlaying releases the player.
			mPlayer.setLooping(true);
			mPlayer.setVolume(100,100);
		}
	}


}
