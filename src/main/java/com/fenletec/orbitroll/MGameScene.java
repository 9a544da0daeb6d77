/*
 * Drives a tap game drawn on a SurfaceView: the ball object sits in either ballist or ballist1,
 * and each tap flips which list holds it while carrying its current angle over. As the ball's
 * angle enters each 45-degree sector, playView may retire the oldest obstacle in ballist2 into an
 * AnimationClass and queue a new obstacle further round. For each frame, onDraw chooses the start
 * page or the play view, and playView updates the lists, draws them, then tests ball-to-obstacle
 * distance. A hit starts a particle burst, and once the burst has run for more than 20 frames the
 * failed screen shows a time-based score. State is held mostly in static fields, and this class
 * also writes statics of DrawTime and MainActivity; resetGameLevel, triggered through
 * isResetGLevel, restores that state before a new run.
 */
package com.fenletec.orbitroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Random;

/**
 * It registers itself as its own holder callback in the constructor, so surface creation and
 * destruction start and stop the render thread.
 */
public class MGameScene extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Only a placeholder; surfaceCreated and startup replace it with a thread built from this view
	 * and its holder.
	 */
	MGameThread thread=new MGameThread();
	Paint p=new Paint();
	
	/**
	 * Holds the ball while out is true; the ball is created here on the first frame after out
	 * turns true.
	 */
	static ArrayList<MCircle> ballist=new ArrayList<MCircle>();
	/**
	 * Holds the ball while out is false, once the ball has first moved; playView clears it when
	 * the ball moves back to ballist.
	 */
	static ArrayList<MCircle> ballist1=new ArrayList<MCircle>();
	/**
	 * Obstacles, oldest first; index 0 is the one retired into an animation when the ball enters
	 * the next sector.
	 */
	static ArrayList<MCircle> ballist2=new ArrayList<MCircle>();

	public static SurfaceHolder mSurfaceHolder;
	public static float screenW = 0, screenH = 0;
	static Context ctx;
	
	/**
	 * reset() zeroes the down and up coordinates after each ACTION_UP; movex and movey keep their
	 * last value.
	 */
	static int downX = 0, downY = 0, upX = 0, upY = 0, movex = 0, movey = 0;
	static boolean moveToBack = false;
	static boolean isResetbtn = false;
	static boolean goNext=false;
	static boolean isOutpage=false;
	static boolean isBackPress=false;
	static boolean isReset=false;
	
	static boolean isStartpage=false;
	static boolean isResetGLevel=false;
	static boolean isPlayViewMode=false;
	
	static boolean isGameFailed=false;
	static boolean isPaused=false;
	static boolean isNextBtnClick=false;
	static boolean isMenuBtnClick=false;
	static boolean isRetryBtnClick=false;
	
	private int spcounter1;
	static boolean spriteAnimation=false;
	public static boolean isTimeStart=false;
	public static boolean isTimeGap=false;
	
	/**
	 * Counts frames while spriteAnimation is true; only resetGameLevel sets it back to 0, so
	 * frames from separate bursts add up.
	 */
	private int counter;
	/**
	 * Sector guards: circladd45 marks 270–314, circladd90 marks 315–359, circladd135 marks 0–44,
	 * circladd180 marks 45–89, circladd225 marks 90–134, circladd270 marks 135–179, circladd315
	 * marks 180–224 and circladd360 marks 225–269. Each set site clears the other seven, so at
	 * most one is true.
	 */
	private boolean circladd45;
	private boolean circladd90;
	private boolean circladd135;
	
	private boolean circladd180;
	private boolean circladd225;
	private boolean circladd270;
	
	private boolean circladd315;
	private boolean circladd360;
	/**
	 * Flipped on every ACTION_DOWN in the play view; playView compares it with helper to decide
	 * whether the ball must change lists.
	 */
	private boolean out;
	/**
	 * True once the ball has been placed in ballist, false once it has been placed in ballist1.
	 */
	private boolean helper;
	MStartPage hp=new MStartPage();
	

	public static boolean add1;
	/**
	 * Stays false until the first tap, so the ball is drawn waiting and pausing stays allowed.
	 */
	private boolean add2;
	
	MDialogueout deo=new MDialogueout();
	MGameFailed lf=new MGameFailed();
	
	public static long total_score;
	
	DrawTime dt=new DrawTime();
	
	/**
	 * Random 0 or 1 drawn on each sector entry and passed as the last argument of the new
	 * obstacle.
	 */
	private int k;
	/**
	 * The gamestart flags are false after a reset. For the 270, 315 and 0 sectors they skip the
	 * whole retire-and-queue step on the first entry. For 45 and 90 they skip only the retirement.
	 */
	private boolean gamestart0;
	private boolean gamestart90;
	private boolean gamestart270;
	private boolean gamestart45;
	private boolean gamestart315;
	
	public static boolean objectadd;
	public static boolean collision;
	
	/**
	 * Centre of the play area, from the constructor.
	 */
	static float originX,originY;
	
	static float outX,outY;
	
	/**
	 * outY, outY1 and outY2 sit radius1, radius2 and radius3 below the centre.
	 */
	static float outY1;
	static float outY2;
	static float radius;
	static float radius1;
	static float radius2;
	static float radius3;
	static float radius4;
	static float radius5;
	
	static ArrayList<AnimationClass> animate=new ArrayList<AnimationClass>();
	
	/**
	 * 40 dp in pixels; at a density of 2 this gives 80.
	 */
	public static float advHeight;
	
	/**
	 * Start angle handed to each new ball in ballist; it is taken from the last ball in ballist1
	 * when there is one.
	 */
	private float dir;
	
	public static int score;
	
	public static boolean settingpage;
	
	Random random=new Random();
	
	/**
	 * Particles of the current hit burst; playView drops each one once it is no longer alive.
	 */
	ArrayList<Particle> pplist = new ArrayList<Particle>();
	public static boolean soundon;
	
	public static boolean soundoff;
	public static boolean soundoff2;
	
	/**
	 * Passed unchanged as the fifth argument of every MCircle built here.
	 */
	public static final boolean ball=false;
	
	/**
	 * MainActivity.audio must already be set when this view is inflated, because sound_ini reads
	 * it here.
	 */
	public MGameScene(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx=context;
		getHolder().addCallback(this);
		setFocusable(true);
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		screenW = metrics.widthPixels;
		screenH = metrics.heightPixels;
		
		advHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				getResources().getDisplayMetrics());
		
		isStartpage=true;
		sound_ini();
		
		// These are track radii in scaled units.
		radius=MScale.w_f(155);
		radius1=MScale.w_f(215);
		radius2=MScale.w_f(195);
		radius3=MScale.w_f(175);
		radius4=MScale.w_f(235);
		radius5=MScale.w_f(200);
		
		originX=screenW/2;
		// The int cast drops any half pixel, e.g. a height of 1921 gives 960 rather than 960.5.
		originY=(int) (screenH*(0.50f));
		
		outX=screenW/2;
		outY=(int) (screenH*(0.50f))+radius1;
		outY1=(int) (screenH*(0.50f))+radius2;
		outY2=(int) (screenH*(0.50f))+radius3;
		
		// Both 271 here and 270 after resetGameLevel fall in the 270–314 sector, where
		// gamestart270 makes the first entry add nothing.
		dir=271;
		
		
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
	}

	/**
	 * Sizes are read from the display metrics in the constructor, so nothing is recomputed when
	 * the surface changes.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is built for every surface; the previous one was stopped and joined in
		// surfaceDestroyed.
		thread=new MGameThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}

	/**
	 * Renders one frame. The start page and the play view exclude each other, the isOutpage dialog
	 * is drawn on top of either, and any exception is caught so the call still returns.
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {

			if (isStartpage) 
			{
				hp.homepagedraw(canvas);
			}
	
			else if(isPlayViewMode)
			{
				// The flag is consumed before drawing, so the reset and the first frame of the new
				// run happen in the same call.
				if(isResetGLevel){
					isResetGLevel=false;
					resetGameLevel();
				}
					playView(canvas);
			
			}
			
			if(isOutpage)
			{
				deo.dialog_Canvas(canvas);
			}
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * Order per frame: background and timer, list moves, sector events, then drawing of
	 * animations, obstacles, ball and centre image, then the level message, hit tests, particles
	 * and the fail check.
	 */
	public void playView(Canvas canvas){
		
		canvas.drawBitmap(MGameImages.gamebg3, 0, 0,  MainActivity.clear);
		dt.drawTime(canvas);
		
		// First frame after a tap sets out: the angle of the last ball in ballist1 is kept, or dir
		// is left as it is when ballist1 is empty, as on the first tap. A new ball then starts at
		// that angle with speed screenW*0.0021, e.g. 2.268 on a 1080-pixel-wide screen.
		if(out&&!helper)
		{
			if (ballist1.size() > 0) {
				dir=ballist1.get(ballist1.size()-1).currentdire;
				ballist1.clear();
			}
			MCircle e=new MCircle(outX, -MScale.w_f(200),dir, MScale.w_f(15), ball, (screenW*0.0021f), 0);
			ballist.add(e);
			helper=true;
		}
		else if(!out&&helper)
		{
		// ballist is not empty here because helper becomes true only together with an add to
		// ballist, and resetGameLevel clears both.
		MCircle e=new MCircle(outX, -MScale.w_f(200),ballist.get(ballist.size()-1).currentdire, MScale.w_f(15), ball, (screenW*0.0021f), 0);
		ballist1.add(e);
		
		if (ballist.size() > 0) {
			ballist.clear();
		}
		helper=false;
		}
		
		// Before the first tap the ball waits at the top of the outer track, centre minus radius1,
		// and pausing stays enabled.
		if(!add2)
		{
			MainActivity.isPauseClick=true;
			p.setColor(ctx.getResources().getColor(R.color.ball));
			canvas.drawCircle(originX, originY-radius1,MScale.w_f(15), p);
		}
		else 
		{
			// From the first tap on, pausing is switched off while the ball runs.
			add2=true;
			MainActivity.isPauseClick=false;
			
			// Each sector fires once on entry. It may retire the oldest obstacle into an
			// AnimationClass at 45 below the sector's lower bound, then queue a new obstacle 90
			// above it. Example: an angle of 300 is in 270–314, so the animation is at 225 and the
			// new obstacle at 0. The angle is cast to int, so 314.9 still counts as 314.
			if (ballist.size() > 0) {
				// This test stands outside the else-if chain below, but the ranges do not overlap,
				// so at most one sector fires per frame.
				if((int) ballist.get(0).currentdire>=270&&(int) ballist.get(0).currentdire<=314&&!circladd45)
				{
					k=random.nextInt(2);
					
					if(gamestart270)
					{
						if(ballist2.size()>0)
						{
							// Both k branches build the same animation; k only changes the last
							// argument of the new obstacle.
							if(k==0){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),225	,ballist2.get(0).k);
								animate.add(ac);
							}
							else if(k==1){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),225,ballist2.get(0).k);
								animate.add(ac);
							}
							ballist2.remove(0);
						}
						if(k==0){
						    MCircle e=new MCircle(outX, -MScale.w_f(200),0	, MScale.w_f(15), ball, 0, 0);
							ballist2.add(e);
						}
						else if(k==1){
							MCircle e=new MCircle(outX, -MScale.w_f(200),0, MScale.w_f(15), ball, 0, 1);				
							ballist2.add(e);
						}
					}
					gamestart270=true;
					circladd45=true;
					circladd135=false;
					circladd180=false;
					circladd225=false;
					circladd270=false;
					circladd315=false;
					circladd360=false;
					circladd90=false;
				}
				
				if((int) ballist.get(0).currentdire>=315&&(int) ballist.get(0).currentdire<=359&&!circladd90)
				{
					k=random.nextInt(2);
					if(gamestart315)
					{
						if(ballist2.size()>0)
						{
							if(k==0){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),270	,ballist2.get(0).k);
								animate.add(ac);
							}
							else if(k==1){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),270,ballist2.get(0).k);
								animate.add(ac);
							}
							ballist2.remove(0);
						}
						if(k==0){
						    MCircle e=new MCircle(outX, -MScale.w_f(200),45 	, MScale.w_f(15), ball, 0, 0);
						    ballist2.add(e);
						}
						else if(k==1){
							MCircle e=new MCircle(outX, -MScale.w_f(200),45, MScale.w_f(15), ball, 0, 1);				
						    ballist2.add(e);
						}
					}
					gamestart315=true;
					circladd90=true;
					circladd135=false;
					circladd180=false;
					circladd225=false;
					circladd270=false;
					circladd315=false;
					circladd360=false;
					circladd45=false;
				}
				else if((int) ballist.get(0).currentdire>=0&&(int) ballist.get(0).currentdire<=44&&!circladd135 )
				{
					k=random.nextInt(2);
					if(gamestart0)
					{
						if(ballist2.size()>0)
						{
							if(k==0){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),315	,ballist2.get(0).k);
								animate.add(ac);
							}
							else if(k==1){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),315,ballist2.get(0).k);
								animate.add(ac);
							}
							ballist2.remove(0);
						}
						if(k==0){
						    MCircle e=new MCircle(outX, -MScale.w_f(200),90 	, MScale.w_f(15), ball, 0, 0);
						    ballist2.add(e);
						}
						else if(k==1){
							MCircle e=new MCircle(outX, -MScale.w_f(200),90, MScale.w_f(15), ball, 0, 1);				
							 ballist2.add(e);
						}
					}
					gamestart0=true;
					circladd135=true;
					circladd90=false;
					circladd180=false;
					circladd225=false;
					circladd270=false;
					circladd315=false;
					circladd360=false;
					circladd45=false;
				}
				else if((int) ballist.get(0).currentdire>=45&&(int) ballist.get(0).currentdire<=89&&!circladd180)
				{
					k=random.nextInt(2);
					// Here gamestart45 guards only the retirement, so the new obstacle at 135 is
					// queued even on the first entry.
					if(gamestart45)
					{
						if(ballist2.size()>0)
						{
							if(k==0){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),0,ballist2.get(0).k);
								animate.add(ac);
							}
							else if(k==1){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),0,ballist2.get(0).k);
								animate.add(ac);
							}
							ballist2.remove(0);
						}
					}
					if(k==0){
					    MCircle e=new MCircle(outX, -MScale.w_f(200),135 	, MScale.w_f(15), ball, 0, 0);
					    ballist2.add(e);
					}
					else if(k==1){
						MCircle e=new MCircle(outX, -MScale.w_f(200),135, MScale.w_f(15), ball, 0, 1);				
						ballist2.add(e);
					}
					gamestart45=true;
					circladd180=true;
					circladd135=false;
					circladd90=false;
					circladd225=false;
					circladd270=false;
					circladd315=false;
					circladd360=false;
					circladd45=false;
				}
				else if((int) ballist.get(0).currentdire>=90&&(int) ballist.get(0).currentdire<=134&&!circladd225)
				{
					k=random.nextInt(2);
					if(gamestart90)
					{
						if(ballist2.size()>0)
						{
							if(k==0){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),45	,ballist2.get(0).k);
								animate.add(ac);
							}
							else if(k==1){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),45,ballist2.get(0).k);
								animate.add(ac);
							}
							ballist2.remove(0);
						}
					}
					if(k==0){
					    MCircle e=new MCircle(outX, -MScale.w_f(200),180 	, MScale.w_f(15), ball, 0, 0);
					    ballist2.add(e);
					}
					else if(k==1){
						MCircle e=new MCircle(outX, -MScale.w_f(200),180, MScale.w_f(15), ball, 0, 1);				
						ballist2.add(e);
					}
					gamestart90=true;
					circladd225=true;
					circladd135=false;
					circladd180=false;
					circladd90=false;
					circladd270=false;
					circladd315=false;
					circladd360=false;
					circladd45=false;
				}
				else if((int) ballist.get(0).currentdire>=135&&(int) ballist.get(0).currentdire<=179&&!circladd270)
				{
					k=random.nextInt(2);
					if(ballist2.size()>0)
					{
						if(k==0){
							AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),90,ballist2.get(0).k);
							animate.add(ac);
							System.out.println("first remove");
						}
						else if(k==1){
							AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),90,ballist2.get(0).k);
							animate.add(ac);
							System.out.println("second remove");
						}
						ballist2.remove(0);
					}
					
					if(k==0){
					    MCircle e=new MCircle(outX, -MScale.w_f(200),225 	, MScale.w_f(15), ball, 0, 0);
					    ballist2.add(e);
					}
					else if(k==1){
						MCircle e=new MCircle(outX, -MScale.w_f(200),225, MScale.w_f(15), ball, 0, 1);
						ballist2.add(e);
					}
					
					circladd270=true;
					circladd135=false;
					circladd180=false;
					circladd225=false;
					circladd90=false;
					circladd315=false;
					circladd360=false;
					circladd45=false;
				}
				else if ((int) ballist.get(0).currentdire>=180&&(int) ballist.get(0).currentdire<=224&&!circladd315) {
					
					k=random.nextInt(2);
					if(ballist2.size()>0){
						if(k==0){
							AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),135,ballist2.get(0).k);
							animate.add(ac);
						}
						else if(k==1){
							AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),135,ballist2.get(0).k);
							animate.add(ac);
						}
						ballist2.remove(0);
					}
					
					if(k==0){
					    MCircle e=new MCircle(outX, -MScale.w_f(200),270 	, MScale.w_f(15), ball, 0, 0);
						ballist2.add(e);
					}
					else if(k==1){
						MCircle e=new MCircle(outX, -MScale.w_f(200),270, MScale.w_f(15), ball, 0, 1);
						ballist2.add(e);
					}
					
					circladd315=true;
					circladd135=false;
					circladd180=false;
					circladd225=false;
					circladd270=false;
					circladd90=false;
					circladd360=false;
					circladd45=false;
				}
				else if((int) ballist.get(0).currentdire>=225&&(int) ballist.get(0).currentdire<=269&&!circladd360)
				{
					k=random.nextInt(2);
					if(ballist2.size()>0)
					{
						if(k==0){
							AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),180,ballist2.get(0).k);
							animate.add(ac);
						}
						else if(k==1){
							AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),180,ballist2.get(0).k);
							animate.add(ac);
						}
						ballist2.remove(0);
					}
					
					if(k==0){
						MCircle e=new MCircle(outX, -MScale.w_f(200),315 , MScale.w_f(15), ball, 0, 0);
						ballist2.add(e);	
					}
					else if(k==1){
						MCircle e=new MCircle(outX, -MScale.w_f(200),315, MScale.w_f(15), ball, 0, 1);
						ballist2.add(e);
					}
					
					circladd360=true;
					circladd135=false;
					circladd180=false;
					circladd225=false;
					circladd270=false;
					circladd315=false;
					circladd90=false;
					circladd45=false;
				}
			}
			
			// Mirrors the block above for the ball in ballist1, using the same guard flags, so
			// switching lists inside a sector does not fire that sector twice.
			if (ballist1.size() > 0) {
				if((int) ballist1.get(0).currentdire>=270&&(int) ballist1.get(0).currentdire<=314&&!circladd45)
				{
					
					k=random.nextInt(2);
					if(gamestart270)
					{
						if(ballist2.size()>0)
						{
							if(k==0){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),225	,ballist2.get(0).k);
								animate.add(ac);
							}
							else if(k==1){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),225,ballist2.get(0).k);
								animate.add(ac);
							}
							ballist2.remove(0);
						}
						
						if(k==0){
							MCircle e=new MCircle(outX, -MScale.w_f(200),0	 	, MScale.w_f(15), ball, 0, 0);
							ballist2.add(e);
						}
						else if(k==1){
						MCircle e=new MCircle(outX, -MScale.w_f(200),0, MScale.w_f(15), ball, 0, 1);
						ballist2.add(e);
						}
					}
					
					gamestart270=true;
					circladd45=true;
					circladd135=false;
					circladd180=false;
					circladd225=false;
					circladd270=false;
					circladd315=false;
					circladd360=false;
					circladd90=false;
				}
				
				if((int) ballist1.get(0).currentdire>=315&&(int) ballist1.get(0).currentdire<=359&&!circladd90)
				{
					
					k=random.nextInt(2);
					if(gamestart315)
					{
						if(ballist2.size()>0)
						{
							if(k==0){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),270	,ballist2.get(0).k);
								animate.add(ac);
							}
							else if(k==1){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),270,ballist2.get(0).k);
								animate.add(ac);
							}
							ballist2.remove(0);
						}
						if(k==0){
							MCircle e=new MCircle(outX, -MScale.w_f(200),45 	, MScale.w_f(15), ball, 0, 0);
							ballist2.add(e);
						}
						else if(k==1){
							MCircle e=new MCircle(outX, -MScale.w_f(200),45, MScale.w_f(15), ball, 0, 1);
							ballist2.add(e);
						}
					}
					
					gamestart315=true;
					circladd90=true;
					circladd135=false;
					circladd180=false;
					circladd225=false;
					circladd270=false;
					circladd315=false;
					circladd360=false;
					circladd45=false;
				}
				else if((int) ballist1.get(0).currentdire>=0&&(int) ballist1.get(0).currentdire<=44&&!circladd135 )
				{
					k=random.nextInt(2);
					if(gamestart0)
					{
						if(ballist2.size()>0)
						{
							if(k==0){
							AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),315	,ballist2.get(0).k);
							animate.add(ac);
							}
							else if(k==1){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),315,ballist2.get(0).k);
								animate.add(ac);
							}
							ballist2.remove(0);
						}
						if(k==0){
						    MCircle e=new MCircle(outX, -MScale.w_f(200),90 	, MScale.w_f(15), ball, 0, 0);
						    ballist2.add(e);
						}
						else if(k==1){
							MCircle e=new MCircle(outX, -MScale.w_f(200),90, MScale.w_f(15), ball, 0, 1);
							ballist2.add(e);
						}
					}
					gamestart0=true;
					circladd135=true;
					circladd90=false;
					circladd180=false;
					circladd225=false;
					circladd270=false;
					circladd315=false;
					circladd360=false;
					circladd45=false;
				}
				else if((int) ballist1.get(0).currentdire>=45&&(int) ballist1.get(0).currentdire<=89&&!circladd180)
				{
					k=random.nextInt(2);
					if(gamestart45)
					{
						if(ballist2.size()>0)
						{
							if(k==0){
							AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),0,ballist2.get(0).k);
							animate.add(ac);
							}
							else if(k==1){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),0,ballist2.get(0).k);
								animate.add(ac);
							}
							ballist2.remove(0);
						}
					}
					if(k==0){
					    MCircle e=new MCircle(outX, -MScale.w_f(200),135 	, MScale.w_f(15), ball, 0, 0);
					    ballist2.add(e);
					}
					else if(k==1){
						MCircle e=new MCircle(outX, -MScale.w_f(200),135, MScale.w_f(15), ball, 0, 1);
						ballist2.add(e);
					}
					gamestart45=true;
					circladd180=true;
					circladd135=false;
					circladd90=false;
					circladd225=false;
					circladd270=false;
					circladd315=false;
					circladd360=false;
					circladd45=false;
				}
				else if((int) ballist1.get(0).currentdire>=90&&(int) ballist1.get(0).currentdire<=134&&!circladd225)
				{
					k=random.nextInt(2);
					if(gamestart90)
					{
						if(ballist2.size()>0)
						{
							if(k==0){
							AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),45	,ballist2.get(0).k);
							animate.add(ac);
							}
							else if(k==1){
								AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),45,ballist2.get(0).k);
								animate.add(ac);
							}
							ballist2.remove(0);
						}
					}
					if(k==0){
						MCircle e=new MCircle(outX, -MScale.w_f(200),180 	, MScale.w_f(15), ball, 0, 0);
						ballist2.add(e);
					}
					else if(k==1){
						MCircle e=new MCircle(outX, -MScale.w_f(200),180, MScale.w_f(15), ball, 0, 1);
						ballist2.add(e);
					}
					gamestart90=true;
					circladd225=true;
					circladd135=false;
					circladd180=false;
					circladd90=false;
					circladd270=false;
					circladd315=false;
					circladd360=false;
					circladd45=false;
				}
				else if((int) ballist1.get(0).currentdire>=135&&(int) ballist1.get(0).currentdire<=179&&!circladd270)
				{
					k=random.nextInt(2);
					if(ballist2.size()>0)
					{
						if(k==0){
						AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),90,ballist2.get(0).k);
						animate.add(ac);
						}
						else if(k==1){
							AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),90,ballist2.get(0).k);
							animate.add(ac);
						}
						ballist2.remove(0);
					}
					
					if(k==0){
					    MCircle e=new MCircle(outX, -MScale.w_f(200),225 	, MScale.w_f(15), ball, 0, 0);
						ballist2.add(e);
					}
					else if(k==1){
						MCircle e=new MCircle(outX, -MScale.w_f(200),225, MScale.w_f(15), ball, 0, 1);
						ballist2.add(e);
					}
					
					circladd270=true;
					circladd135=false;
					circladd180=false;
					circladd225=false;
					circladd90=false;
					circladd315=false;
					circladd360=false;
					circladd45=false;
				}
				else if ((int) ballist1.get(0).currentdire>=180&&(int) ballist1.get(0).currentdire<=224&&!circladd315) {
					
					k=random.nextInt(2);
					if(ballist2.size()>0){
						if(k==0){
						AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),135,ballist2.get(0).k);
						animate.add(ac);
						}
						else if(k==1){
							AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),135,ballist2.get(0).k);
							animate.add(ac);
						}
						ballist2.remove(0);
					}
					
					if(k==0){
					    MCircle e=new MCircle(outX, -MScale.w_f(200),270 	, MScale.w_f(15), ball, 0, 0);
						ballist2.add(e);
					}
					else if(k==1){
						MCircle e=new MCircle(outX, -MScale.w_f(200),270, MScale.w_f(15), ball, 0, 1);
						ballist2.add(e);
					}
					
					circladd315=true;
					circladd135=false;
					circladd180=false;
					circladd225=false;
					circladd270=false;
					circladd90=false;
					circladd360=false;
					circladd45=false;
				}
				else if((int) ballist1.get(0).currentdire>=225&&(int) ballist1.get(0).currentdire<=269&&!circladd360)
				{
					
					k=random.nextInt(2);
					if(ballist2.size()>0)
					{
						if(k==0){
						AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),180,ballist2.get(0).k);
						animate.add(ac);
						}
						else if(k==1){
							AnimationClass ac=new AnimationClass(outX, -MScale.w_f(200),180,ballist2.get(0).k);
							animate.add(ac);
						}
						ballist2.remove(0);
					}
					
					if(k==0){
						MCircle e=new MCircle(outX, -MScale.w_f(200),315 , MScale.w_f(15), ball, 0, 0);
						ballist2.add(e);
					}
					else if(k==1){
						MCircle e=new MCircle(outX, -MScale.w_f(200),315, MScale.w_f(15), ball, 0, 1);
						ballist2.add(e);
					}
					circladd360=true;
					circladd135=false;
					circladd180=false;
					circladd225=false;
					circladd270=false;
					circladd315=false;
					circladd90=false;
					circladd45=false;
				}
			}
		}
		
		// Finished animations are removed in place; i-- keeps the element that shifts into slot i
		// from being skipped.
		for (int i = 0; i <animate.size(); i++) {
			if(animate.get(i)!=null){
				if(!animate.get(i).removeanim){
					animate.get(i).paint(canvas);
				
				}else{
					animate.remove(i);
					i--;
				}	
			}
		}
		
		// Obstacles are drawn first and the ball after them, and the centre image goes over
		// everything drawn so far.
		for (int i = 0; i <ballist2.size(); i++) {
			if(ballist2.get(i)!=null){
			ballist2.get(i).sizeDraw2(canvas);
			}
		}
		
		for (int i = 0; i < ballist.size(); i++) {
			if(ballist.get(i)!=null){			
				ballist.get(i).paint(canvas);
			}
		}
		 
		for (int i = 0; i < ballist1.size(); i++) {
			if(ballist1.get(i)!=null){
				ballist1.get(i).sizeDraw1(canvas);
			}
		}
		
		// Centres the image, e.g. a 600-pixel-wide image on a 1080-pixel-wide screen is drawn at x
		// 240.
		canvas.drawBitmap(MGameImages.circle,screenW / 2 - MGameImages.circle.getWidth() / 2 ,screenH / 2 - MGameImages.circle.getHeight() / 2, MainActivity.clear);
		
		  
		levelSpeed(canvas);
		// The hit tests run after drawing, but a hit sets spriteAnimation in time for the particle
		// loop below, so the burst appears in the same frame.
		collision();
		collision1();
		
		// Particles stop being drawn once the run has failed. When the last one dies,
		// spriteAnimation turns false and hits can be detected again.
		if(spriteAnimation &&! isGameFailed){
			for (int i = 0; i < pplist.size(); i++) {
				if (pplist.get(i).isAlive()) {
					pplist.get(i).draw(canvas);
					pplist.get(i).update();
				} else {
					pplist.remove(i);
					i--;
					if (pplist.size() == 0) {
						Particle.animation = false;
						pplist.clear();
						spriteAnimation=false;
					}
				}
			}	
		}
		
		if(spriteAnimation){
			counter++;
			// Starting from 0, the 21st frame with spriteAnimation true sets isGameFailed.
			if (counter > 20) {
				isGameFailed=true;
			}	
		}
		
	   if(isGameFailed){
			
		   // The score is minutes times 60 plus seconds, e.g. minute 2 with total_time 15 gives
		   // 135. Hours are left out, as on the timer.
		   total_score=DrawTime.minute*60+DrawTime.total_time;
			 // Drawn on every frame while the run is failed, against MainActivity.highscore.
			 lf.onlevelFailed(canvas,total_score,MainActivity.highscore );	
	    }
		
	}
	
	/**
	 * Input goes to the first active mode in this order: exit dialog, start page, back press, play
	 * view. Returning true keeps the MOVE and UP events of the gesture coming.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		// A touch falls between two frames: the render thread draws each under the holder's lock.
		synchronized (getHolder()) {
			if(isOutpage)
			{
				deo.onTouchEvent(event);
			}
			else if(isStartpage)
			{
				hp.hometouch(event);
			}
			else if(isBackPress)
			{
				// While isBackPress is set, a touch only clears the failed state and play input is
				// ignored.
				isGameFailed=false;
			}
			else if (isPlayViewMode) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					downX = (int) event.getX();
					downY = (int) event.getY();
				
					// The toggle also runs while the failed screen is up, alongside forwarding the
					// press to it.
					if(out){
						out=false;
					}else{
						out=true;
					}
					add2=true;
					add1=true;
					if (isGameFailed) {
						lf.onTouchDown(downX, downY);
					}

					break;
				}
				case MotionEvent.ACTION_UP: {

					upX = (int) event.getX();
					upY = (int) event.getY();
					if (isGameFailed) {
						lf.onTouchUp(upX, upY);
					}
					// Clears the stored coordinates after they have been forwarded, so a later
					// read sees 0 until the next touch.
					reset();
					break;
				}
				case MotionEvent.ACTION_MOVE: {

					movex = (int) event.getX();
					movey = (int) event.getY();
					break;
				}
				default:
					break;
				}
			}
		}
		return true;
	}
	
	/**
	 * Clears the running flag, then blocks until the render thread ends; an interrupt only
	 * restarts the wait, so the method returns only after the thread has finished.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Empties every list and seeds one obstacle at 90.
	 */
	public void gameLevel() {
		
		ballist.clear();
		ballist1.clear();
		ballist2.clear();
		pplist.clear();
		animate.clear();
		
		MCircle e=new MCircle(outX, -MScale.w_f(200),90 	, MScale.w_f(15), ball, 0, 0);
		ballist2.add(e);
		
	}
	
	/**
	 * Restores all run state, including the sector guards, the gamestart flags, the fail counter
	 * and the DrawTime clock statics, and sets isTimeStart so the timer begins again.
	 */
	private void resetGameLevel() {
		gameLevel();

		dir=270;
		
		circladd135=false;
		circladd180=false;
		circladd225=false;
		circladd270=false;
		circladd315=false;
		circladd360=false;
		circladd45=false;
		circladd90=false;
		gamestart270=false;
		gamestart315=false;
		gamestart0=false;
		gamestart90=false;
		gamestart45=false;
		
		out=false;
		helper=false;
		
		add1=false;
		add2=false;
		score=0;
		isGameFailed=false;
		spriteAnimation=false;
		
			
		out=false;
		counter=0;
		isTimeStart=true;
		spcounter1=0;
		DrawTime.total_time=0;
		DrawTime.minute=0;
		DrawTime.start_paused_time=0;
		DrawTime.total_gap=0;
		DrawTime.start_main=0;
		DrawTime.count=0;
		DrawTime.ispaused=false;
	}

	
	/**
	 * Returns to the start page under the mSurfaceHolder lock, so both flags change together as
	 * far as any code locking the same object can tell.
	 */
	public void cleanUp() {
		synchronized (mSurfaceHolder) {
			isPlayViewMode=false;
			isStartpage=true;
		}
	}

	/**
	 * Only clears the running flag; unlike surfaceDestroyed, it does not wait for the thread to
	 * end.
	 */
	public void shutdown() {
		thread.setRunning(false);
	}
	
	/**
	 * Builds a thread but does not start it; surfaceCreated builds and starts its own.
	 */
	public void startup() {
		thread = new MGameThread(getHolder(), this);
	}
	
	/**
	 * Silent and vibrate turn sound off and normal turns it on; the raw values 14 and 15 turn it
	 * off and 4 turns it on. A mode matching none of these leaves soundoff unchanged, and each
	 * test calls getRingerMode again.
	 */
	private void sound_ini() {
		
		if(MainActivity.audio.getRingerMode()==AudioManager.RINGER_MODE_SILENT)
		{
			soundoff=true;
		}
		
		if(MainActivity.audio.getRingerMode()==AudioManager.RINGER_MODE_VIBRATE)
		{
			soundoff=true;
		}
		
		if(MainActivity.audio.getRingerMode()==AudioManager.RINGER_MODE_NORMAL)
		{
			soundoff=false;
		}
		if(MainActivity.audio.getRingerMode()==14)
		{
			soundoff=true;
		}
		
		if(MainActivity.audio.getRingerMode()==15)
		{
			soundoff=true;
		}
		
		if(MainActivity.audio.getRingerMode()==4)
		{
			soundoff=false;
		}
	}

	/**
	 * Clears only the down and up coordinates.
	 */
	private void reset() {

		downX = 0;
		downY = 0;
		upX = 0;
		upY = 0;
	}

	/**
	 * Shows the level message box until spcounter1 reaches 20% of the screen width. For example,
	 * with (int)MScale.w_f(1) equal to 2 and a width of 1080, it stays up for 108 frames. If
	 * w_f(1) is below 1, the cast adds 0 and the box stays up.
	 */
	public void levelSpeed(Canvas canvas) {
		
		p.setColor(Color.WHITE);
		p.setTextSize(MScale.w_f(40));
		spcounter1+=(int)MScale.w_f(1);
		if (spcounter1 < (screenW*0.20)) {				
		canvas.drawBitmap(MGameImages.msgbox, (int)MScale.w_f(10),(int)MScale.w_f(40), MainActivity.clear);
		p.setColor(Color.WHITE);
		p.setTextSize(MScale.w_f(24));
		float yoffset = (float)((int)MScale.w_f(40)+screenW*0.09);
		// Only the text before the first "9" is drawn, or the whole string if it has none, centred
		// on x = w_f(240).
		int xoffset = (int)(MScale.w_f(240)-(p.measureText(ctx.getString(R.string.lv1).split("9")[0]))*0.5);	
		canvas.drawText(ctx.getString(R.string.lv1).split("9")[0], xoffset, yoffset, p);
		}
	}	
	
	/**
	 * Tests every obstacle against the ball in ballist1. The threshold w_f(30) equals the two
	 * w_f(15) radii added together, so circles that touch count as a hit.
	 */
	public void collision() {
		
	for (int i = 0; i < ballist2.size(); i++) {
		for (int j = 0; j <ballist1.size(); j++) {
			
			float d = getdistance(ballist2.get(i).circleX,
					ballist2.get(i).circleY, ballist1.get(j).circleX,
					ballist1.get(j).circleY);
			if ((d <= (MScale.w_f(30)))&&! spriteAnimation) {
				// The loop's k hides the field k. Each hit adds 30 particles at the obstacle's
				// centre, each coloured from the first three entries of MGameImages.color.
				for (int k = 0; k < 30; k++) {
					Particle p1 = new Particle((int)ballist2.get(i).circleX, (int)ballist2.get(i).circleY, MGameImages.color[random.nextInt(3)]);
					pplist.add(p1);
				}
				
				if(!soundoff){
					MSound.playSound(0);
					MSound.stopSound(0);
				}
             // Once set, the test above fails for every other pair until the particles die out, so
             // one frame adds at most one burst.
             spriteAnimation=true;
		  }	
		}
	}
}
	
	/**
	 * Same test as collision, but against the ball in ballist.
	 */
	public void collision1() {
		
	for (int i = 0; i < ballist2.size(); i++) {
		for (int j = 0; j <ballist.size(); j++) {
			
			float d = getdistance(ballist2.get(i).circleX,
					ballist2.get(i).circleY, ballist.get(j).circleX,
					ballist.get(j).circleY);
			if ((d <= (MScale.w_f(30)))&&! spriteAnimation) {
				
				for (int k = 0; k < 30; k++) {
					Particle p1 = new Particle((int)ballist2.get(i).circleX, (int)ballist2.get(i).circleY, MGameImages.color[random.nextInt(3)]);
					pplist.add(p1);
				}
				if(!soundoff){
					MSound.playSound(0);
					MSound.stopSound(0);
				}
             spriteAnimation=true;
		  }	
		}
	}
}	

   /**
    * Straight-line distance, e.g. (0,0) to (3,4) gives 5.
    */
   public float getdistance(float x1, float y1, float x2, float y2) {
	return (float) Math.sqrt(((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1)));
  }
}
