/*
 * Plays each job of the game from launch through GameHost: taps at screen coordinates on the
 * scene, keys on the activity, and time passed with pass. Results are read from the statics of the
 * scene and activity, from pixels of the last frame on the holder's screen, from the sound pool's
 * record, from started pages and from log lines under the tag "Ads". Pixel reads go through
 * frames, so what they see was drawn after the step before them. The retry and menu tests play
 * ROUNDS games in a row, each starting from whatever the previous game left behind.
 */
package com.fenletec.orbitroll;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** One test a job of the game, played on the stand-in phone as its users play it. */
public class JobsTest extends GameHost {
	/**
	 * Colours are plain RGB because pixel drops the alpha byte.
	 */
	static final int GREEN = 0x2E7D32, RED = 0xC62828, ROUNDS = 8;

	/** Waits until the display has shown two more whole frames. */
	StandInSurface.Holder frames() {
		StandInSurface.Holder h = StandInSurface.holder(scene);
		// The first of the two frames may already be drawing when this is called, since frames
		// only rises as a frame is posted; the second must start after the call.
		int f = h.frames + 2;
		// until fails the test if the count does not rise within 15 s.
		until("frames", () -> h.frames >= f);
		return h;
	}

	int pixel(int x, int y) {
		StandInSurface.Holder h = frames();
		// The read holds the holder's lock, as save does.
		synchronized (h) {
			return h.screen.getPixel(x, y) & 0xFFFFFF;
		}
	}

	static long ads(String what) {
		// Matches by prefix, so "interstitial requested" counts requests whatever ad unit id
		// follows.
		return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith(what)).count();
	}

	void gameOver() {
		// The first centre tap opens play and the second, 100 ms later, releases the ball; with no
		// more taps the game is left to end by itself.
		tap(360, 640);
		pass(100);
		tap(360, 640);
		until("game over", () -> MGameScene.isGameFailed);
		// The extra frames make sure the game-over screen is on the holder before callers read
		// pixels or tap its buttons.
		frames();
	}

	SharedPreferences prefs() {
		return activity.getPreferences(0);
	}

	@Test
	public void launchCyclesTheSplashThenOpensTheGameWithMusicAndAds() {
		Robolectric.buildActivity(MLoading.class).setup();
		StringBuilder dots = new StringBuilder(MLoading._tv_counter.getText());
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			dots.append(' ').append(MLoading._tv_counter.getText());
		}
		// Four samples, one at start and one after each 400 ms of main-looper time, expect one,
		// two and three dots and then one again.
		assertEquals(". .. ... .", dots.toString());
		follow();
		assertEquals(100, MLoading.loadingstatus);
		assertNotNull(MGameImages.circle);
		assertTrue(MGameScene.isStartpage);
		assertTrue(MainActivity.mPlayer.isPlaying() && MainActivity.mPlayer.isLooping());
		assertEquals(1, ads("banner"));
		// One launch is expected to make exactly one banner request and one interstitial request.
		assertEquals(1, ads("interstitial requested"));
	}

	@Test
	public void playOpensThePlayScreenWithTheBallWaiting() {
		launch();
		assertEquals(GREEN, pixel(360, 640));
		tap(360, 640);
		assertTrue(MGameScene.isPlayViewMode && !MGameScene.isStartpage);
		// Once play opens, the timer and the outer-track list are both expected to be empty until
		// the ball is released.
		assertEquals(0xD81B60, pixel(360, 640 - 322));
		assertEquals(0x37474F, pixel(30, 70));
		assertEquals(0, DrawTime.minute + DrawTime.total_time);
		assertTrue(MGameScene.ballist.isEmpty());
	}

	@Test
	public void tapsReleaseAndSwitchTheBallWhileBarriersComeAndTheTimerRuns() {
		launch();
		tap(360, 640);
		pass(100);
		tap(360, 640);
		until("released on the outer track", () -> MGameScene.ballist.size() == 1);
		until("a barrier at 135 when the ball reaches 45", () -> MGameScene.ballist2.size() == 2);
		// ballist2 holds barriers; its second entry is expected at angle 135.
		assertEquals(135, MGameScene.ballist2.get(1).currentdire, 0);
		// A third tap moves the ball from ballist to the inner list ballist1.
		tap(360, 640);
		until("moved to the inner track", () -> MGameScene.ballist.isEmpty() && MGameScene.ballist1.size() == 1);
		until("timer counts", () -> DrawTime.total_time >= 1);
	}

	@Test
	public void aHitBurstsStarsPlaysTheFailSoundAndEndsTheRun() throws Exception {
		launch();
		gameOver();
		assertTrue(MGameScene.spriteAnimation);
		assertFalse(scene.pplist.isEmpty());
		assertTrue(pool().wasResourcePlayed(R.raw.lvfaile));
		// The score is the run time in seconds; for example, 1 minute and 5 seconds gives 65.
		assertEquals(DrawTime.minute * 60 + DrawTime.total_time, MGameScene.total_score);
		assertTrue(MGameScene.total_score >= 1);
		assertEquals(0xFFEBEE, pixel(20, 20));
	}

	/** Taps just before the display takes its next frame, so that the touch meets its drawing. */
	void tapAtFrame(int x, int y) {
		// After frames returns, nextFrame holds the System.nanoTime the holder waits for before
		// posting the next frame; spinning until 0.5 ms before it places the tap just ahead of
		// that post.
		long start = frames().nextFrame - 500_000;
		while (System.nanoTime() < start) {
			Thread.onSpinWait();
		}
		tap(x, y);
	}

	@Test
	public void retryStartsANewRunAndSavesTheBest() {
		launch();
		long best = 0;
		for (int game = 0; game < ROUNDS; game++) {
			gameOver();
			pass(1000);
			long score = MGameScene.total_score;
			best = Math.max(best, score);
			tapAtFrame(510, 717);
			frames();
			assertFalse(MGameScene.isGameFailed);
			assertTrue(MGameScene.ballist.isEmpty() && DrawTime.total_time == 0);
			// A retry clears the ball and the timer but keeps total_score from the ended run.
			assertEquals(score, MGameScene.total_score);
			// The stored best is a String in preferences and is compared against the best score
			// seen so far.
			assertEquals(String.valueOf(best), prefs().getString("highscore", null));
			assertEquals(best, MainActivity.highscore);
		}
	}

	@Test
	public void menuGoesHomeAndAsksForAnInterstitial() {
		launch();
		for (int game = 1; game <= ROUNDS; game++) {
			gameOver();
			pass(1000);
			tapAtFrame(240, 717);
			frames();
			assertTrue(MGameScene.isStartpage && !MGameScene.isPlayViewMode && !MGameScene.isGameFailed);
			// The launch made one request, so game n of the loop expects n + 1.
			assertEquals(game + 1, ads("interstitial requested"));
		}
	}

	@Test
	public void theBestIsReadBackOnTheNextLaunch() {
		launch();
		gameOver();
		long score = MGameScene.total_score;
		// relaunch resets the statics through newProcess, so highscore can only come back from
		// preferences.
		relaunch();
		assertEquals(score, MainActivity.highscore);
	}

	@Test
	public void theMusicButtonPausesAndRestartsTheMusic() {
		launch();
		tap(340, 1060);
		assertTrue(MGameScene.soundoff2);
		assertFalse(MainActivity.mPlayer.isPlaying());
		// The button's colour at (300, 1020) shows the music state: RED when off, GREEN when on.
		assertEquals(RED, pixel(300, 1020));
		tap(340, 1060);
		assertTrue(MainActivity.mPlayer.isPlaying());
		assertEquals(GREEN, pixel(300, 1020));
	}

	@Test
	public void theSoundButtonSwitchesTheEffects() throws Exception {
		launch();
		tap(490, 1060);
		assertTrue(MGameScene.soundoff);
		assertEquals(RED, pixel(445, 1020));
		pool().clearPlayed();
		tap(340, 1060);
		tap(340, 1060);
		// With effects off, the two music-button taps are expected to play no click.
		assertFalse(pool().wasResourcePlayed(R.raw.clickbutton));
		tap(490, 1060);
		assertEquals(GREEN, pixel(445, 1020));
		tap(360, 640);
		assertTrue(pool().wasResourcePlayed(R.raw.clickbutton));
	}

	@Test
	public void effectsFollowTheRingerAtStart() {
		AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		launch();
		// Vibrate mode at launch starts with effects off, and normal mode at the next launch
		// starts with them on.
		assertTrue(MGameScene.soundoff);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		relaunch();
		assertFalse(MGameScene.soundoff);
	}

	@Test
	public void moreAppsAndRateOpenTheStorePages() {
		launch();
		tap(190, 1060);
		assertEquals(MainActivity.defaultUrl, opened());
		gameOver();
		tap(190, 1060);
		// The same button position opens a different page on the game-over screen than on the home
		// screen.
		assertEquals("https://play.google.com/store/apps/details?id=com.fenletec.orbitroll", opened());
	}

	@Test
	public void backGoesHomeThenAsksToExit() {
		launch();
		tap(360, 640);
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertTrue(MGameScene.isStartpage);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(MGameScene.isOutpage);
		// One request came from the launch and the second from opening the exit dialog.
		assertEquals(2, ads("interstitial requested"));
		tap(520, 800);
		assertTrue(MGameScene.isStartpage && !MGameScene.isOutpage);
		// A score of 7 beats the highscore of 0 that newProcess sets, so leaving must save it.
		MGameScene.total_score = 7;
		key(KeyEvent.KEYCODE_BACK);
		tap(190, 800);
		// GameHost's SecurityManager turns System.exit into a SecurityException and sets exited.
		assertTrue(exited && activity.isFinishing());
		assertNull(MainActivity.mPlayer);
		assertEquals("7", prefs().getString("highscore", null));
	}

	@Test
	public void volumeKeysMoveTheMusicVolume() {
		launch();
		AudioManager audio = MainActivity.audio;
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The volume keys are expected to be consumed and to move the music stream by one step
		// from the 7 that GameHost sets.
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void pauseStopsTheMusicAndResumeRestartsItUnlessItIsOff() {
		launch();
		pause();
		assertFalse(MainActivity.mPlayer.isPlaying());
		resume();
		assertTrue(MainActivity.mPlayer.isPlaying());
		tap(340, 1060);
		pause();
		resume();
		assertFalse(MainActivity.mPlayer.isPlaying());
	}

	@Test
	public void adsReachTheStandInAndNeverShow() {
		launch();
		MainActivity.displayInterstitial();
		assertEquals(1, ads("banner"));
		assertEquals(2, ads("interstitial requested"));
		// InterstitialAd.isLoaded always returns false, and no show is expected.
		assertEquals(0, ads("interstitial shown"));
	}

	@Test
	public void soundCallsPlayThroughTheSoundPool() throws Exception {
		MSound.initSounds(RuntimeEnvironment.getApplication());
		MSound.loadSounds();
		MSound.addSound(1, R.raw.bg);
		MSound.playSound(1);
		assertTrue(pool().wasResourcePlayed(R.raw.bg));
		MSound.playLoopedSound(0);
		// Key 0 is the fail sound loaded by loadSounds, and the looped play is recorded with loop
		// value 2.
		assertEquals(2, pool().getResourcePlaybacks(R.raw.lvfaile).get(0).loop);
		MSound.stopSound(0);
		MSound.cleanup();
		assertThrows(NullPointerException.class, () -> MSound.playSound(1));
	}
}
