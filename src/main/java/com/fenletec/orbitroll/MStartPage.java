/*
 * Draws the home screen and handles taps on it. homepagedraw stretches homebg over the screen and
 * draws the more-apps, music and sound buttons in a row at 78% of the screen height, at 20%, 40%
 * and 60% of the width. The on or off icon is picked from MGameScene.soundoff2 for music and
 * MGameScene.soundoff for effects. hometouch rebuilds its hit rectangles from the same fractions
 * and from the bitmap sizes on every event, then acts on finger-up only while the static hometouch
 * flag is true. Both methods read bitmaps that MGameImages must already have loaded.
 */
package com.fenletec.orbitroll;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;

public class MStartPage {
	public MStartPage() {
	}
	/*Using rectangle*/
	 Rect moreapp, music, sound, play;
	/*Declaring int variables*/
	int ne_x, ne_y;
	/*Using boolean variable */

	boolean isPlayBtnPressed = false;
	boolean isMoreBtnPressed = false;

	Paint paint=new Paint();
	Paint paint1=new Paint();
	/**
	 * The background is drawn first so the buttons appear on top of it.
	 */
	public void homepagedraw(Canvas canv) {
		image_draw(0, 0, MGameScene.screenW, MGameScene.screenH, canv,
				MGameImages.homebg);
		canv.drawBitmap(MGameImages.moreapp, (int)(MGameScene.screenW * (0.2)),
				(int)(MGameScene.screenH * (0.78)), MainActivity.clear);
		// soundoff2 controls background music; soundoff below controls click and effect sounds.
		if (MGameScene.soundoff2) {
			canv.drawBitmap(MGameImages.musicof,
					(int)(MGameScene.screenW * (0.4)),
					(int)(MGameScene.screenH * (0.78)), MainActivity.clear);

		} else {
			canv.drawBitmap(MGameImages.musicon,
					(int)(MGameScene.screenW * (0.4)),
					(int)(MGameScene.screenH * (.78)), MainActivity.clear);
		}

		if(MGameScene.soundoff){
			canv.drawBitmap(MGameImages.soundof,
					(int)(MGameScene.screenW * (0.6)), (int)(MGameScene.screenH*(.78)),
					MainActivity.clear);
		}else{
			canv.drawBitmap(MGameImages.soundon,
					(int)(MGameScene.screenW *( 0.6)), (int)(MGameScene.screenH*(0.78)),
					MainActivity.clear);
		}
	}
	/*Boolean for touch of home page*/

	static boolean hometouch = true;
	/**
	 * The rectangles are rebuilt on each call. On a 1080x1920 screen the play area is left 399,
	 * top 768, right 701 and bottom 1132, with the bottom taken from 44% plus 15% of the height.
	 * The play area is not tied to any bitmap's size.
	 */
	public boolean hometouch(MotionEvent e) {

		/*rectangle for play touch*/
		play = new Rect((int)(MGameScene.screenW
				* (0.37)), (int)(MGameScene.screenH
				* (0.40)), (int)(MGameScene.screenW
				* (0.37))
				+ (int)(MGameScene.screenW * (0.28)), (int)((int)(MGameScene.screenH
				* (0.44)) + MGameScene.screenH * (0.15)));
		/*rectangle for more apps touch*/
		moreapp = new Rect((int)(MGameScene.screenW * (0.2)), (int)(0.78 * MGameScene.screenH),
				(int)(MGameScene.screenW * (0.2) + MGameImages.moreapp.getWidth()),
				(int)(MGameScene.screenH * (0.78) + MGameImages.moreapp.getHeight()));
		/*rectangle for music touch*/
		music = new Rect((int)(MGameScene.screenW * (0.4)), (int)(0.78 * MGameScene.screenH),
				(int)(MGameScene.screenW * (0.4) + MGameImages.musicon.getWidth()),
				(int)(MGameScene.screenH * (0.78) + MGameImages.musicon.getHeight()));
		/*rectangle for sound*/
		sound = new Rect((int)(MGameScene.screenW* (0.6)), (int)(0.78 * MGameScene.screenH),
				(int)(MGameScene.screenW * (0.6) + MGameImages.soundon
						.getWidth()), (int)(MGameScene.screenH * (0.78) + MGameImages.soundon
								.getHeight()));

		/*setting boolean and values for start page*/

		if (hometouch) {
			// Acting only on finger-up makes one tap trigger one action.
			if (e.getAction() == MotionEvent.ACTION_UP) {

				ne_x = (int) e.getX();
				ne_y = (int) e.getY();
				// A play tap leaves the start page, asks for a level reset and switches the scene
				// to play view.
				if (play.contains(ne_x, ne_y)) {
					MGameScene.isStartpage = false;
					MGameScene.isResetGLevel = true;
					MGameScene.isPlayViewMode = true;
					if (!MGameScene.soundoff) {
						MSound.playSound(3);
						MSound.stopSound(3);
					}
				}
				// The play and more-apps checks are independent, while the music and sound checks
				// exclude each other through the else.
				if (moreapp.contains(ne_x, ne_y)) {

					if (!MGameScene.soundoff) {
						MSound.playSound(3);
						MSound.stopSound(3);
					}
					Intent in = new Intent(Intent.ACTION_VIEW, Uri
							.parse(MainActivity.defaultUrl));
					MGameScene.ctx.startActivity(in);
				}
				// Toggles soundoff2 and starts or pauses MainActivity.mPlayer to match, checking
				// isPlaying first so the player is never started or paused twice.
				if (music.contains(ne_x, ne_y)) {
					if (!MGameScene.soundoff) {
						MSound.playSound(3);
						MSound.stopSound(3);
					}
					if (MGameScene.soundoff2) {
						MGameScene.soundoff2 = false;
						if (!MainActivity.mPlayer.isPlaying()) {
							MainActivity.mPlayer.start();
						}
					} else {
						if (MainActivity.mPlayer.isPlaying()) {
							MainActivity.mPlayer.pause();
						}

						MGameScene.soundoff2 = true;
					}
				} else {

					if (sound.contains(ne_x, ne_y)) {
						if (!MGameScene.soundoff) {
							MSound.playSound(3);
							MSound.stopSound(3);
						}
						// The click above is played only when effects were on before this toggle,
						// so switching effects on is silent.
						if (MGameScene.soundoff) {
							MGameScene.soundoff = false;
						} else {
							MGameScene.soundoff = true;
						}
					}

				}
			}
		}
		// Returns true for every event, including ignored ones, so the event is always reported as
		// handled.
		return true;
	}

	/*Function to draw image on screen according to approixmtione of the sise of the device  */

	/**
	 * Function to draw image in current canvas according to size and resolution 
	 * of your device
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param canvas
	 * @param bitmap
	 */

	public static void image_draw(float x1, float y1, float x2, float y2,
			Canvas canvas, Bitmap bitmap) {
		// The source rectangle covers the whole bitmap and the destination uses x2 and y2 as right
		// and bottom edges rather than as a size, so the canvas stretches the bitmap to fill that
		// box.
		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Rect dst = new Rect((int)x1, (int)y1, (int)x2, (int)y2);
		canvas.drawBitmap(bitmap, src, dst, MainActivity.clear);

	}

}
