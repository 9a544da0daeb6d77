/*
 * Draws the game-over screen and handles touches on it. onlevelFailed paints the background, a
 * bottom row of rate, music and sound icons, and the score and best lines. onTouchDown only
 * records whether menu or retry was pressed. onTouchUp clears that record and then acts on where
 * the finger lifted: it can return to the start page, restart, open the rating page, or toggle the
 * music or sound flag. Every state change goes through static fields of MGameScene and
 * MainActivity, and the next frame reflects the change.
 */
package com.fenletec.orbitroll;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

public class MGameFailed {

	public float blockW, blockH;
	Rect rateit,music,sound;
	Paint paint = new Paint();
	
	/**
	 * Each text line is drawn with the digit font at a size of 45 scaled units. The best line sits
	 * 0.07 of the screen height below the score line.
	 */
	public void onlevelFailed(Canvas c,long score,int high_score) {
		blockW = MGameScene.screenW / 8.0f;
		blockH = MGameScene.screenH / 9.0f;
		
		c.drawBitmap(MGameImages.levelfailed, 0, 0, MainActivity.clear);
		
		// rate us
				c.drawBitmap(MGameImages.rateit,( (int) (MGameScene.screenW * .2)),((int) (MGameScene.screenH * 0.78)),
						MainActivity.clear);

				// music
				if (MGameScene.soundoff2) {
					// soundoff2 picks the music icon and soundoff picks the sound icon. onTouchUp
					// flips them, so the next frame shows the new state.
					c.drawBitmap(MGameImages.musicof,( (int) (MGameScene.screenW * .4)) , ( (int) (MGameScene.screenH * .78)),
							MainActivity.clear);
				} else {
					c.drawBitmap(MGameImages.musicon, ((int) (MGameScene.screenW * .4)) , ( (int) (MGameScene.screenH * .78)),
							MainActivity.clear);
				}

				// sound
				if (MGameScene.soundoff) {
					c.drawBitmap(MGameImages.soundof,( (int) (MGameScene.screenW * .6)),( (int) (MGameScene.screenH * .78)),
							MainActivity.clear);
				} else {

					c.drawBitmap(MGameImages.soundon, ( (int) (MGameScene.screenW * .6)),( (int) (MGameScene.screenH * .78)),
							MainActivity.clear);
				}
		paint.setColor(Color.BLACK);
		paint.setTextSize(MScale.w_f(45));
		paint.setTypeface(MainActivity.digitFont);
		c.drawText("Score : " + score, (float) (MGameScene.screenW * 0.33),
				(float) (MGameScene.screenH * 0.38), paint);
		c.drawText("Score : " + score, (float) (MGameScene.screenW * .33),
				(float) (MGameScene.screenH * 0.38), paint);
		c.drawText("Best : " + high_score, (float) (MGameScene.screenW * .33),
				(float) (MGameScene.screenH * 0.45), paint);
		c.drawText("Best : " + high_score, (float) (MGameScene.screenW * .33),
				(float) (MGameScene.screenH * 0.45), paint);
	}
	
	
	/**
	 * Only one flag is raised per press, and menu wins if the areas overlap. Both areas lie
	 * between 0.51 and 0.61 of the height: menu spans 0.18 to 0.48 of the width and retry spans
	 * 0.61 to 0.82.
	 */
	public void onTouchDown(int x_dn, int y_dn) {
		blockW = MGameScene.screenW / 8.0f;
		blockH = MGameScene.screenH / 9.0f;
		if (x_dn >= (float) (MGameScene.screenW * 0.18) && x_dn <= (float) (MGameScene.screenW * 0.48)
				&& y_dn >= (float) (MGameScene.screenH * 0.51) && y_dn <= (float) (MGameScene.screenH * 0.61)) {
			MGameScene.isMenuBtnClick = true;
		} else if (x_dn >= (float) (MGameScene.screenW * 0.61) && x_dn <= (float) (MGameScene.screenW * 0.82)
				&& y_dn >= (float) (MGameScene.screenH * 0.51) && y_dn <= (float) (MGameScene.screenH * 0.61)) {
			MGameScene.isRetryBtnClick = true;
		}
	}

	/**
	 * Only the up event acts. Menu and retry are tested by screen fractions, the bottom row by
	 * rects rebuilt from bitmap sizes on every call. The rate rect takes its size from the moreapp
	 * bitmap.
	 */
	public void onTouchUp(int x_up, int y_up) {
		// The rects are rebuilt from bitmap sizes on every release. Example: on a 1080×1920
		// screen, rateit starts at (216, 1497), because 0.78 × 1920 = 1497.6 is truncated, and
		// reaches 216 plus the moreapp width.
		rateit = new Rect( (int) (MGameScene.screenW * .2),
				(int) (0.78 * MGameScene.screenH),(int) (MGameScene.screenW * .2)
						+ MGameImages.moreapp.getWidth(), (int) (MGameScene.screenH * 0.78)
						+ MGameImages.moreapp.getHeight());
		music = new Rect( (int) (MGameScene.screenW * .4),
				(int) (0.78 * MGameScene.screenH),
				(int) (MGameScene.screenW * .4) + MGameImages.musicon.getWidth(),
				(int) (MGameScene.screenH * 0.78) + MGameImages.musicon.getHeight());
		sound = new Rect((int) (MGameScene.screenW * .6),
				(int) (0.78 * MGameScene.screenH),
				(int) (MGameScene.screenW * .6) + MGameImages.soundon.getWidth(),
				(int) (MGameScene.screenH * 0.78) + MGameImages.soundon.getHeight());

		// moveToBack is raised first and cleared only by the menu and retry branches, so a release
		// anywhere else leaves it true.
		MGameScene.moveToBack = true;
		if ((MGameScene.isRetryBtnClick)) {
			MGameScene.isRetryBtnClick = false;
		} else if ((MGameScene.isMenuBtnClick)) {
			MGameScene.isMenuBtnClick = false;
		}
		
		// The release test is separate from the press flags, so lifting over menu acts even if the
		// press landed elsewhere.
		if (x_up >= (float) (MGameScene.screenW * 0.18) && x_up <= (float) (MGameScene.screenW * 0.48)
				&& y_up >= (float) (MGameScene.screenH * 0.51) && y_up <= (float) (MGameScene.screenH * 0.61)) {
			// menu
			MGameScene.isGameFailed = false;
			// The menu branch resets the level, leaves play view and shows the start page.
			MGameScene.isResetGLevel = true;
			MGameScene.isPlayViewMode = false;
			MGameScene.isStartpage = true;
			MGameScene.moveToBack = false;
			MGameScene.isMenuBtnClick = false;
			if(!MGameScene.soundoff){
				MSound.playSound(3);
				MSound.stopSound(3);	
			}
			
			MainActivity.displayInterstitial();
		} else if (x_up >= (float) (MGameScene.screenW * 0.61) && x_up <= (float) (MGameScene.screenW * 0.84)
				&& y_up >= (float) (MGameScene.screenH * 0.51) && y_up <= (float) (MGameScene.screenH * 0.61)) {
			// retry
			if(!MGameScene.soundoff){
				MSound.playSound(3);
				MSound.stopSound(3);	
			}
			// Retry resets the level without leaving play view. It calls saveState before
			// getState, so the state it reads back is the one just saved.
			MGameScene.isGameFailed = false;
			MGameScene.isResetGLevel = true;
			MainActivity main = (MainActivity) MGameScene.ctx;
			main.saveState();
			main.getState();
			MGameScene.moveToBack = false;
			MainActivity.displayInterstitial();
		}
		

		// The rate test is a separate if, so it runs after any menu or retry branch.
		if (rateit.contains(x_up, y_up)) {
			if(!MGameScene.soundoff){
				MSound.playSound(3);
				MSound.stopSound(3);	
			}
			Intent in = new Intent(Intent.ACTION_VIEW,
					Uri.parse(MainActivity.RateUrl));
			MGameScene.ctx.startActivity(in);

		}
		// music and sound are an if/else pair, so a single release toggles at most one of them.
		if (music.contains(x_up, y_up)) {
			if(!MGameScene.soundoff){
				MSound.playSound(3);
				MSound.stopSound(3);	
			}
			// Turning music on starts the player only if it is not playing, and turning it off
			// pauses it only if it is playing.
			if(MGameScene.soundoff2){
				MGameScene.soundoff2 = false;
				if(!MainActivity.mPlayer.isPlaying()){
					MainActivity.mPlayer.start();
				}
			}else{
				if(MainActivity.mPlayer.isPlaying()){
					MainActivity.mPlayer.pause();
				}
				MGameScene.soundoff2 = true;	
			}
		} else if (sound.contains(x_up, y_up)) {
			// The click is played before the flag flips. A release that turns sound off still
			// clicks, and one that turns it on stays silent.
			if(!MGameScene.soundoff){
				MSound.playSound(3);
				MSound.stopSound(3);	
			}
			if(MGameScene.soundoff){
				MGameScene.soundoff = false;
			}else{
				MGameScene.soundoff = true;
			}
		}


	}
}
