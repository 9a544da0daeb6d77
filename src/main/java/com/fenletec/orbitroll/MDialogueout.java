/*
 * Shows the exit-confirmation dialog: a centred box with yes on the left and no on the right, all
 * placed by fractions of the screen size. A press only raises a flag for the button under it,
 * while the release decides the action. Yes clears isOutpage and calls MainActivity.exit, and no
 * clears isOutpage and sets isStartpage. menubarclick is static, so every instance shares it.
 */
package com.fenletec.orbitroll;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class MDialogueout {
	public static boolean menubarclick=false;
	public boolean menubarno=false;
	int pointX,pointY;

	public void dialog_Canvas(Canvas canvas) {
		canvas.drawBitmap(MGameImages.dialogebox, (int) (MGameScene.screenW * .5 - (MGameImages.dialogebox
				.getWidth() / 2)),
				((int) (MGameScene.screenH * .57) - (MGameImages.dialogebox
						.getHeight() / 2)), null);
		// Both buttons share a top edge at 0.6 of the height: yes starts at 0.22 of the width and
		// no at 0.62.
		canvas.drawBitmap(MGameImages.no, ((int) (MGameScene.screenW * 0.62)),
				((int) (MGameScene.screenH * 0.6)), MainActivity.clear);
		canvas.drawBitmap(MGameImages.yes, ((int) (MGameScene.screenW * 0.22)),
				((int) (MGameScene.screenH * 0.6)), MainActivity.clear);
	}

	/**
	 * Always returns true, whatever the event, and ignores actions other than down and up.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int x_dn = (int) event.getX();
			int y_dn = (int) event.getY();
			// The yes press box spans 0.16 to 0.36 of the width, and the no box spans 0.62 to
			// 0.82. Yes is tested first.
			if (x_dn > (int) (MGameScene.screenW * 0.16)
					&& x_dn < (int) (MGameScene.screenW * 0.16 + MGameScene.screenW * 0.2)
					&& y_dn >= (int) (MGameScene.screenH * .605)
					&& y_dn <= (int) (MGameScene.screenH * .605 + MGameScene.screenH * 0.2)) {
				menubarclick = true;
			} else if (x_dn >= MGameScene.screenW * 0.62
					&& x_dn <= MGameScene.screenW * 0.62 + MGameScene.screenW * 0.2
					&& y_dn >= MGameScene.screenH * 0.6
					&& y_dn <= MGameScene.screenH * 0.6 + MGameScene.screenH * 0.21) {
				menubarno = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			int x_up = (int) event.getX();
			int y_up = (int) event.getY();
			// The release is tested against its own vertical bands, starting at 0.545 of the
			// height for yes and 0.53 for no.
			if (x_up > (int) (MGameScene.screenW * 0.16)
					&& x_up < (int) (MGameScene.screenW * 0.16 + MGameScene.screenW * 0.2)
					&& y_up >= (int) (MGameScene.screenH * .545)
					&& y_up <= MGameScene.screenH * .545 + MGameScene.screenH * 0.2) {
				// "yes": leave the game
				if(!MGameScene.soundoff){
					MSound.playSound(3);
					MSound.stopSound(3);
				}
				// Only the flag for the button that was released is cleared. A flag raised by a
				// press elsewhere stays set.
				if (menubarclick == true) {
					menubarclick = false;
				}
				MGameScene.isOutpage = false;
				((MainActivity) MGameScene.ctx).exit();
			} else if (x_up > (int) (MGameScene.screenW * 0.62)
					&& x_up < (int) (MGameScene.screenW * 0.62 + MGameScene.screenW * 0.2)
					&& y_up >= (int) (MGameScene.screenH * 0.53)
					&& y_up <= MGameScene.screenH * 0.53 + MGameScene.screenH * 0.2) {
				// "no": back to the start page
				if(!MGameScene.soundoff){
					MSound.playSound(3);
					MSound.stopSound(3);
				}
				if (menubarno == true) {
					menubarno = false;
				}
				MGameScene.isOutpage = false;		
				MGameScene.isStartpage = true;
			}
			break;
		}
		return true;
	}
}
