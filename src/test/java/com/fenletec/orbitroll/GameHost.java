package com.fenletec.orbitroll;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run on the stand-in phone: starts the game from its launcher, gives the
 * game view its display surface, and passes taps, keys and time to it as a phone would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StandInSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHost {
	static volatile boolean exited;
	ActivityController<MainActivity> main;
	MainActivity activity;
	MGameScene scene;

	@Before
	public void phone() {
		// the device's decoder: every sound can be played, an hour long, since Robolectric's
		// player doubles its pending events each time a looping track comes round
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		exited = false;
		// the phone's music volume, as its settings left it
		RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exited = true;
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		newProcess();
	}

	@After
	public void leave() {
		if (main != null) {
			// an exit ends the process and its render thread with it
			surface(false);
			if (!exited) {
				main.pause().stop().destroy();
			}
		}
		System.setSecurityManager(null);
	}

	/** Statics as a new process has them. */
	static void newProcess() {
		MLoading.loadingstatus = 0;
		MainActivity.highscore = 0;
		MainActivity.isPauseClick = false;
		MStartPage.hometouch = true;
		MGameScene.isPlayViewMode = MGameScene.isGameFailed = MGameScene.isOutpage = false;
		MGameScene.isResetGLevel = MGameScene.spriteAnimation = MGameScene.soundoff2 = false;
		MGameScene.total_score = 0;
		MGameScene.ballist.clear();
		MGameScene.ballist1.clear();
		MGameScene.ballist2.clear();
		MGameScene.animate.clear();
	}

	/** Starts the launcher and follows it to the game. */
	void launch() {
		Robolectric.buildActivity(MLoading.class).setup();
		follow();
	}

	/** Waits for the launcher's loading thread to open the game, and opens it. */
	void follow() {
		Intent next;
		long end = System.currentTimeMillis() + 10000;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
			assertTrue("splash never opened the game", System.currentTimeMillis() < end);
			pass(20);
		}
		main = Robolectric.buildActivity(MainActivity.class, next).setup();
		activity = main.get();
		scene = activity.findViewById(R.id.gameView1);
		surface(true);
	}

	void surface(boolean shown) {
		StandInSurface.show(scene, shown);
	}

	void relaunch() {
		surface(false);
		main.pause().stop().destroy();
		newProcess();
		launch();
	}

	void pause() {
		surface(false);
		main.pause();
	}

	void resume() {
		main.resume();
		surface(true);
	}

	void tap(int x, int y) {
		long t = SystemClock.uptimeMillis();
		scene.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		scene.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	boolean key(int code) {
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	/** Lets time pass, for the render thread and for the phone's clock. */
	static void pass(long millis) {
		for (long t = 0; t < millis; t += 10) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	/** The sounds that MSound has played. */
	static ShadowSoundPool pool() throws Exception {
		Field f = MSound.class.getDeclaredField("mSoundPool");
		f.setAccessible(true);
		return shadowOf((SoundPool) f.get(null));
	}

	/** The page that the game last asked to open, if any. */
	static String opened() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return i == null ? null : i.getDataString();
	}

	static void until(String what, BooleanSupplier condition) {
		for (int t = 0; !condition.getAsBoolean(); t += 20) {
			assertTrue(what, t < 15000);
			pass(20);
		}
	}
}
