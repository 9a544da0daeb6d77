/*
 * Checks single rules of the scene by calling onDraw on a bitmap owned by the test, so each
 * frame() call advances the scene by one step on the test's thread. @Before launches the game and
 * then hides the surface, so frames come from frame() calls. To reach a case quickly, tests set
 * statics directly, such as DrawTime.start_main, isGameFailed, highscore, or the ball and barrier
 * lists. The helpers release the ball, find it on whichever track list holds it, and steer it past
 * barriers.
 */
package com.fenletec.orbitroll;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;

/** The rules the jobs rest on, with the scene's frames drawn one by one on the test's thread. */
public class RulesTest extends GameHost {
	/**
	 * The size is 720x1280, the 360dp by 640dp screen of GameHost's config at xhdpi.
	 */
	Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));

	@Before
	public void home() {
		launch();
		surface(false);
	}

	void frame() {
		scene.onDraw(canvas);
	}

	void release() {
		tap(360, 640);
		// The frame between the two taps draws the play screen; the second tap then releases the
		// ball.
		frame();
		tap(360, 640);
	}

	MCircle ball() {
		// The ball sits in exactly one of the two track lists: the outer list ballist or the inner
		// list ballist1.
		return MGameScene.ballist.isEmpty() ? MGameScene.ballist1.get(0) : MGameScene.ballist.get(0);
	}

	/** Plays frames as a player would, switching track before each barrier on the ball's track. */
	void playTo(int angle) {
		do {
			boolean outer = !MGameScene.ballist.isEmpty();
			for (MCircle b : MGameScene.ballist2) {
				// This gives the barrier's lead over the ball, within 0 to 359; for example,
				// barrier 10 and ball 355 give (10 - 355 + 720) % 360 = 15.
				float ahead = (b.currentdire - ball().currentdire + 720) % 360;
				// The code pairs k == 0 with the outer track, so a tap switches track only when a
				// barrier within 20 degrees ahead is on the ball's track.
				if (ahead < 20 && (b.k == 0) == outer) {
					tap(360, 640);
					break;
				}
			}
			frame();
			assertFalse("hit", MGameScene.spriteAnimation);
		} while (ball().currentdire < angle || ball().currentdire >= angle + 2);
	}

	float[] barriers() {
		float[] a = new float[MGameScene.ballist2.size()];
		for (int i = 0; i < a.length; i++) {
			a[i] = MGameScene.ballist2.get(i).currentdire;
		}
		return a;
	}

	@Test
	public void theTimerSplitsTheRunIntoMinutesAndSecondsAndTheScoreAddsThemUp() {
		release();
		frame();
		// Moving the start back 135 s makes the timer read 2 min 15 s; a further 180 s brings it
		// to 315 s, or 5 min 15 s.
		DrawTime.start_main -= 135;
		frame();
		assertEquals(2, DrawTime.minute);
		assertEquals(15, DrawTime.total_time);
		MGameScene.isGameFailed = true;
		frame();
		assertEquals(135, MGameScene.total_score);
		MGameScene.isGameFailed = false;
		DrawTime.start_main -= 180;
		frame();
		MGameScene.isGameFailed = true;
		frame();
		assertEquals(315, MGameScene.total_score);
	}

	@Test
	public void barriersQueueUpToThreeThenTheOldestMakesWayWithAnAnimation() {
		release();
		frame();
		assertArrayEquals(new float[] {90}, barriers(), 0);
		// A new barrier appears 45 degrees ahead each time the ball passes 45, 90 and 135; three
		// barriers at most stay on the track.
		playTo(48);
		assertArrayEquals(new float[] {90, 135}, barriers(), 0);
		playTo(93);
		assertArrayEquals(new float[] {90, 135, 180}, barriers(), 0);
		assertTrue(MGameScene.animate.isEmpty());
		playTo(138);
		assertArrayEquals(new float[] {135, 180, 225}, barriers(), 0);
		// The fourth barrier pushes out the oldest, at 90, and that removal is kept as an
		// AnimationClass in animate.
		assertEquals(1, MGameScene.animate.size());
		AnimationClass removal = MGameScene.animate.get(0);
		playTo(210);
		assertFalse("the animation ends", MGameScene.animate.contains(removal));
	}

	@Test
	public void switchingTrackKeepsTheBallsAngle() {
		release();
		for (int i = 0; i < 10; i++) {
			frame();
		}
		float angle = ball().currentdire, step = 720 * 0.0021f;
		tap(360, 640);
		frame();
		assertTrue(MGameScene.ballist.isEmpty());
		// One frame after the switch, the inner ball is exactly one frame's step past the outer
		// ball's angle.
		assertEquals(angle + step, MGameScene.ballist1.get(0).currentdire, 1e-3);
		tap(360, 640);
		frame();
		assertTrue(MGameScene.ballist1.isEmpty());
		assertEquals(angle + 2 * step, MGameScene.ballist.get(0).currentdire, 1e-3);
	}

	@Test
	public void aHitNeedsTheBallToTouchTheBarrierOnEitherTrack() {
		// With both radii at 15, centres 46 px apart are a miss and 45 px apart are a hit.
		MCircle barrier = new MCircle(100, 100, 0, 15, false, 0, 0), ball = new MCircle(146, 100, 0, 15, false, 0, 0);
		MGameScene.ballist2.add(barrier);
		MGameScene.ballist.add(ball);
		scene.collision1();
		assertFalse(MGameScene.spriteAnimation);
		ball.circleX = 145;
		scene.collision1();
		assertTrue(MGameScene.spriteAnimation);
		// A hit adds 30 stars to pplist.
		assertEquals(30, scene.pplist.size());
		MGameScene.spriteAnimation = false;
		MGameScene.ballist.clear();
		// The same ball on the inner list is checked by collision instead of collision1.
		MGameScene.ballist1.add(ball);
		scene.collision();
		assertTrue(MGameScene.spriteAnimation);
	}

	@Test
	public void anglesWrapAfterAFullTurnInBothDirections() {
		MCircle clockwise = new MCircle(0, 0, 360, 15, false, 1.5f, 0), anticlockwise = new MCircle(0, 0, -360, 15, true, 1.5f, 0);
		clockwise.paint(canvas);
		anticlockwise.sizeDraw1(canvas);
		assertEquals(1, clockwise.currentdire, 0);
		assertEquals(-1, anticlockwise.currentdire, 0);
		MGameScene.screenW = 320;
		clockwise.currentdire = 360;
		clockwise.sizeDraw1(canvas);
		assertEquals(2, clockwise.currentdire, 0);
	}

	@Test
	public void sizesScaleFromTheReferenceScreen() {
		assertEquals(360, MScale.w_f(240), 1e-3);
		// On this screen a reference width scales by 1.5 and a reference height by 1.6.
		assertEquals(640, MScale.h_f(400), 1e-3);
	}

	void assertNothingHappens(int[][] taps) {
		// Snapshot of every flag a button could change; each tap must leave all of them as they
		// were, open no page and not exit.
		boolean start = MGameScene.isStartpage, failed = MGameScene.isGameFailed, out = MGameScene.isOutpage;
		boolean music = MGameScene.soundoff2, sound = MGameScene.soundoff;
		for (int[] t : taps) {
			tap(t[0], t[1]);
			String at = t[0] + "," + t[1];
			assertEquals(at, start, MGameScene.isStartpage);
			assertEquals(at, failed, MGameScene.isGameFailed);
			assertEquals(at, out, MGameScene.isOutpage);
			assertEquals(at, music, MGameScene.soundoff2);
			assertEquals(at, sound, MGameScene.soundoff);
			assertNull(at, opened());
			assertFalse(at, exited);
		}
	}

	@Test
	public void tapsJustBesideTheHomeButtonsDoNothing() {
		assertNothingHappens(new int[][] {{265, 640}, {467, 640}, {360, 511}, {143, 1060}, {259, 1060}, {287, 1060},
				{403, 1060}, {431, 1060}, {547, 1060}, {340, 997}, {340, 1126}});
		assertFalse(MGameScene.isPlayViewMode);
	}

	@Test
	public void tapsJustBesideTheGameOverButtonsDoNothing() {
		tap(360, 640);
		// Setting the flag directly shows the game-over buttons without playing a run.
		MGameScene.isGameFailed = true;
		assertNothingHappens(new int[][] {{129, 717}, {346, 717}, {439, 717}, {605, 717}, {240, 652}, {240, 781},
				{143, 1060}, {259, 1060}, {287, 1060}, {403, 1060}, {431, 1060}, {547, 1060}, {340, 997}});
	}

	@Test
	public void tapsJustBesideTheExitDialogButtonsDoNothing() {
		key(KeyEvent.KEYCODE_BACK);
		assertNothingHappens(new int[][] {{115, 800}, {259, 800}, {190, 696}, {190, 954}, {446, 800}, {591, 800},
				{520, 677}, {520, 935}});
	}

	@Test
	public void onlyAHigherScoreIsSaved() {
		MainActivity.highscore = 10;
		for (long score : new long[] {5, 10}) {
			MGameScene.total_score = score;
			activity.saveState();
			// A score equal to the stored best, 10, is not saved either.
			assertFalse(activity.getPreferences(0).contains("highscore"));
		}
		MGameScene.total_score = 12;
		activity.saveState();
		assertEquals("12", activity.getPreferences(0).getString("highscore", null));
	}

	@Test
	public void backIsIgnoredWhenHeldOrOnGameOverAndOtherKeysPassOn() {
		// A back press with repeat count 1 is consumed but opens no exit dialog.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1)));
		assertFalse(MGameScene.isOutpage);
		MGameScene.settingpage = true;
		MGameScene.isStartpage = false;
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(MGameScene.isStartpage && !MGameScene.isOutpage && !MGameScene.settingpage);
		MGameScene.isStartpage = false;
		MGameScene.isGameFailed = true;
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(MGameScene.isStartpage);
		// Keys other than back are not consumed.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void loadedSoundsAreKeyedZeroForFailAndThreeForClickAndSoundOffMutesThem() throws Exception {
		pool().clearPlayed();
		MSound.playSound(0);
		MSound.playSound(3);
		assertTrue(pool().wasResourcePlayed(R.raw.lvfaile) && pool().wasResourcePlayed(R.raw.clickbutton));
		pool().clearPlayed();
		MGameScene.soundoff = true;
		MSound.playSound(3);
		// With soundoff set, playSound produces no playback.
		assertFalse(pool().wasResourcePlayed(R.raw.clickbutton));
	}

	@Test
	public void stoppingTheMusicTwiceIsHarmless() {
		MainActivity.stopPlaying();
		MainActivity.stopPlaying();
		assertNull(MainActivity.mPlayer);
		MainActivity.Playing();
	}
}
