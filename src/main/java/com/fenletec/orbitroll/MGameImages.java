/*
 * Decodes the game's drawable resources into static bitmaps that other classes read by class name,
 * and scales most of them to the current screen size. Sizes come from fractions of
 * MLoading.screenW and screenH or from MScale.w_f, so those screen fields must be set before this
 * class is built. Load runs from the constructor, sets MLoading.loadingstatus to 0, prepares every
 * bitmap, then creates and fills the sound pool. It sets loadingstatus to 100 only at its very
 * end, and MLoading waits for that value before it opens MainActivity.
 */
package com.fenletec.orbitroll;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class MGameImages {
	/*Declaring Bitmaps */
	public static Bitmap soundoff, homebg, homepagen, dialogebox, msgbox, circle, yes, no,levelfailed, gamebg3, btn_next,play, musicon, musicof,
			btn_back, btn_lock, moreapp, rateit, soundon, soundof;
	/**
	 * Static, so each construction replaces it; Load reaches every resource through it.
	 */
	private static Context ctx;
	MLoading loading;
	/**
	 * Set by Load from the screen size, for example 720 * 0.1354167 gives a width of about 97.5
	 * pixels.
	 */
	public static float matblockheight, matblockwith;
	
	/**
	 * Holds the four star bitmaps, kept at their decoded size.
	 */
	static Bitmap [] color = new Bitmap[4];
	/**
	 * Initialize MGameImages class constructor
	 * @param context
	 */
	public MGameImages(Context context,MLoading mload) {
		// The context is stored before Load runs, because every decode call in Load goes through
		// it.
		ctx=context;
		this.loading=mload;
		Load();
	}
	/**
	 * Runs on the thread that builds this object; MLoading builds it on a worker thread, so the
	 * splash screen stays responsive while this runs.
	 */
	public void Load() {
		int width=0, height=0;
		// Reset first so a value of 100 can only come from this run finishing.
		MLoading.loadingstatus=0;
		matblockwith = (float)(MLoading.screenW * (0.1354167));
		matblockheight = (float)(MLoading.screenH * (0.0878378378378378));

		rateit = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.rateit);

		// Scaled to 16% of screen width and 10% of height, so 1080x1920 gives 172x192. The same
		// size is used for moreapp, yes, no and the sound and music toggles, and MStartPage builds
		// its tap areas from these bitmaps' sizes.
		rateit = Bitmap.createScaledBitmap(rateit,
				(int)(MLoading.screenW*(0.16)),
				(int)( MLoading.screenH*(0.1)), true);

		moreapp = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.moreapp);

		moreapp = Bitmap.createScaledBitmap(moreapp,
				(int)(MLoading.screenW*(0.16)),
				(int)( MLoading.screenH*(0.1)), true);

		msgbox = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.msgbox);

		// Both sides scale by the width ratio against the 480-pixel reference, which keeps the
		// aspect ratio: on a 720-wide screen, 456 becomes 684 and 71 becomes 106.
		width = (int)MScale.w_f(456);
		height = (int)MScale.w_f(71);
		msgbox = Bitmap.createScaledBitmap(msgbox, width, height, true);
		/*Dialog box image scale*/
		dialogebox = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.dialogebox);

		width = (int)MScale.w_f(376);
		height = (int)MScale.w_f(282);
		dialogebox = Bitmap.createScaledBitmap(dialogebox, width, height, true);

		circle = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.circle);

		// Equal sides keep the circle round on any screen.
		width = (int)MScale.w_f(400);
		height = (int)MScale.w_f(400);
		circle = Bitmap.createScaledBitmap(circle, width, height, true);

		no = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.no);

		no = Bitmap.createScaledBitmap(no,
				(int)(MLoading.screenW*(0.16)),
				(int)( MLoading.screenH*(0.1)), true);

		yes = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.yes);

		yes = Bitmap.createScaledBitmap(yes,
				(int)(MLoading.screenW*(0.16)),
				(int)( MLoading.screenH*(0.1)), true);

		levelfailed = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.levelfail);

		// Stretched to exactly the screen size, so it can be drawn at the origin as a full-screen
		// image.
		levelfailed = Bitmap.createScaledBitmap(levelfailed, MLoading.screenW, MLoading.screenH, true);
		/*Background image */

		gamebg3 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bgg);

		gamebg3 = Bitmap.createScaledBitmap(gamebg3, MLoading.screenW, MLoading.screenH, true);
		// homebg keeps its decoded size because MStartPage.image_draw stretches it to the screen
		// when it is drawn.
		homebg =  BitmapFactory.decodeResource(ctx.getResources(), R.drawable.homepagen);

		soundon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.soundon);

		soundon = Bitmap.createScaledBitmap(soundon, 
				(int)(MLoading.screenW*(0.16)),
				(int)( MLoading.screenH*(0.1)), true);
		soundof = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.soundof);

		soundof = Bitmap.createScaledBitmap(soundof, 
				(int)(MLoading.screenW*(0.16)),
				(int)( MLoading.screenH*(0.1)), true);
		musicon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.musicon);

		musicon = Bitmap.createScaledBitmap(musicon, 
				(int)(MLoading.screenW*(0.16)),
				(int)( MLoading.screenH*(0.1)), true);
		musicof = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.musicof);

		musicof = Bitmap.createScaledBitmap(musicof, 
				(int)(MLoading.screenW*(0.16)),
				(int)( MLoading.screenH*(0.1)), true);
		
		// The stars are not rescaled, unlike the other images.
		color[0] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.star1);
		color[1] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.star2);
		color[2] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.star3);
		color[3] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.star4);
		/*Creating   new object of sound*/
		MSound.getInstance();
		// initSounds creates the SoundPool and the index map, so it must run before loadSounds,
		// which fills that map.
		MSound.initSounds(ctx);
		/*loading sound*/
		MSound.loadSounds();
		/*Loading complte*/
		MLoading.loadingstatus=100;
	}
}
