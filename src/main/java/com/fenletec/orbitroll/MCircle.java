/*
 * Draws a ball that orbits MGameScene's origin and moves it by speed degrees per call, clockwise
 * or anticlockwise, while MGameScene.spriteAnimation is false. paint keeps the ball on ring
 * radius1 and sizeDraw1 keeps it on ring radius3. sizeDraw2 does not move the angle. It draws a
 * black radial line at the ball's current angle, with one end stretching and the other held on
 * radius2, and places the ball on the ring that matches k. Every method draws the coordinates left
 * by the previous call and only then recomputes them, so what is drawn is one step behind the
 * angle.
 */
package com.fenletec.orbitroll;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class MCircle {
	/**
	 * circleX/circleY is the ball centre, and circleXX/circleYY and circleXZ/circleYZ are the two
	 * ends of the sizeDraw2 line. All three pairs start at the given point.
	 */
	public float currentdire, circleX, circleY, circleXX,
			circleYY,circleXZ,circleYZ;
	float radius, speed;
	double radi,radi1,radi2;
	boolean anticlock;
	Paint paint = new Paint();
	Random random = new Random();
	/**
	 * Both line radii start at 195. k 0 grows radius4 outward and k 1 shrinks radius5 inward,
	 * which is the reverse of AnimationClass.
	 */
	float radius4, radius5;
	int radiuscount;
	int k;
	public MCircle(float circleX, float circleY, float currentdire, float radius,
			boolean anticlock, float speed,int index) {
		super();
		this.circleX = circleX;
		this.circleY = circleY;
		this.circleXX = circleX;
		this.circleYY = circleY;
		this.circleXZ = circleX;
		this.circleYZ = circleY;
		this.currentdire = currentdire;
		this.radius = radius;
		this.anticlock = anticlock;
		this.speed = speed;
		radius4 = MScale.w_f(195f);
		radius5 = MScale.w_f(195f);
		radiuscount = 0;
		this.k = index;
	}

	public void paint(Canvas c) {
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		 paint.setColor(MGameScene.ctx.getResources().getColor(R.color.ball));
		paint.setStrokeWidth(MScale.h_f(3));

		// The circle is filled with the default paint style, so the stroke width set above does
		// not affect it.
		c.drawCircle(circleX, circleY, radius, paint);
		radi = currentdire * (Math.PI / 180);
		circleX = (int) (MGameScene.originX + MGameScene.radius1 * Math.cos(radi));
		circleY = (int) (MGameScene.originY + MGameScene.radius1 * Math.sin(radi));
		if ((anticlock == false)&&(!MGameScene.spriteAnimation)) {
			currentdire += speed;
			// The wrap needs 361 or more degrees. Example: at speed 2, 360 becomes 362 and is
			// reset to 1, or to 2 when screenW is below 400. The inner if/else belongs to this if
			// because there are no braces.
			if (currentdire >= 361)
				if (MGameScene.screenW < 400){
					currentdire = 2;
				} else{
					currentdire = 1;
				}
		} else if ((anticlock == true)&&(!MGameScene.spriteAnimation)) {
			currentdire -= speed;
			// The mirror of the clockwise wrap: at -361 or less, the angle is reset to -1, or to
			// -2 on narrow screens.
			if (currentdire <= -361)
				if (MGameScene.screenW < 400){
					currentdire = -2;
				} else{
					currentdire = -1;
				}
		}
	}

	/**
	 * Identical to paint except that it uses ring radius3 and leaves the stroke width as it was.
	 */
	public void sizeDraw1(Canvas c) {
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		 paint.setColor(MGameScene.ctx.getResources().getColor(R.color.ball));

		c.drawCircle(circleX, circleY, radius, paint);
		radi = currentdire * (Math.PI / 180);
		circleX = (int) (MGameScene.originX + MGameScene.radius3 * Math.cos(radi));
		circleY = (int) (MGameScene.originY + MGameScene.radius3 * Math.sin(radi));
		if ((anticlock == false)&&(!MGameScene.spriteAnimation)) {
			currentdire += speed;
			if (currentdire >= 361)
				if (MGameScene.screenW < 400){
					currentdire = 2;
				} else{
					currentdire = 1;
				}
		} else if ((anticlock == true)&&(!MGameScene.spriteAnimation)) {
			currentdire -= speed;
			if (currentdire <= -361)
				if (MGameScene.screenW < 400){
					currentdire = -2;
				} else{
					currentdire = -1;
				}
		}
	}

	/**
	 * Any k other than 0 or 1 sets the paint and draws nothing.
	 */
	public void sizeDraw2(Canvas c) {
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setStrokeWidth(MScale.w_f(10));
		paint.setColor(Color.BLACK);
		if(k == 0){
			// Trace in unscaled units: radius4 grows while it is at most 235, so it goes from 195
			// to 236 in 41 calls and then stays there.
			if (radius4 <= MScale.w_f(235))
				radius4 += MScale.w_f(1f);
			c.drawLine(circleXZ, circleYZ,circleXX, circleYY, paint);
				radi1= currentdire * (Math.PI / 180);
				circleXX = (int) (MGameScene.originX + radius4 * Math.cos(radi1));
				circleYY = (int) (MGameScene.originY + radius4 * Math.sin(radi1));
				
				radi= currentdire * (Math.PI / 180);
				circleX = (int) (MGameScene.originX + MGameScene.radius1 * Math.cos(radi));
				circleY = (int) (MGameScene.originY + MGameScene.radius1 * Math.sin(radi));
				
				radi2= currentdire * (Math.PI / 180);
				circleXZ = (int) (MGameScene.originX + MGameScene.radius2 * Math.cos(radi2));
				circleYZ = (int) (MGameScene.originY + MGameScene.radius2* Math.sin(radi2));
		} else if(k == 1){		
			
			// radius5 shrinks while it is at least 155, ending at 154 after 41 calls.
			if (radius5 >= MScale.w_f(155))
				radius5 -= MScale.w_f(1f);
			c.drawLine(circleXX, circleYY, circleXZ,circleYZ, paint);
			
			radi1 = currentdire * (Math.PI / 180);
			circleXX = (int) (MGameScene.originX + MGameScene.radius2 * Math.cos(radi1));
			circleYY = (int) (MGameScene.originY + MGameScene.radius2 * Math.sin(radi1));
			
			radi= currentdire * (Math.PI / 180);
			circleX = (int) (MGameScene.originX + MGameScene.radius3 * Math.cos(radi));
			circleY = (int) (MGameScene.originY + MGameScene.radius3 * Math.sin(radi));
		
			radi2 = currentdire * (Math.PI / 180);
			circleXZ = (int) (MGameScene.originX + radius5 * Math.cos(radi2));
			circleYZ = (int) (MGameScene.originY + radius5 * Math.sin(radi2));
		}
	}

	
}
