/*
 * Draws one black radial line per paint call on a canvas, moving one of its ends along a fixed
 * angle around MGameScene's origin until that end passes the 195 mark, then raises removeanim. The
 * index picks the motion: 0 pulls the outer end in from 235 scaled units toward the radius2 ring,
 * and 1 pushes the inner end out from 155. Each paint draws the points computed by the previous
 * call and then recomputes them for the next.
 */
package com.fenletec.orbitroll;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class AnimationClass {
	float x, y,startX,startY;
	double radi,radi2;
	float direction;
	Paint paint = new Paint();
	Random random = new Random();
	/**
	 * Set once the moving end has passed the 195 mark; nothing in this class clears it again.
	 */
	public boolean removeanim;
	private float radius4,radius5;
	private int index;

	public AnimationClass(float x, float y, float direction, int index) {
		super();
		this.x = x;
		this.y = y;
		// The first paint draws from the given point to itself, before the ring point is known.
		startX = x;
		startY = y;
		this.direction = direction;
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setStrokeWidth(MScale.w_f(10));
		// Current radius of the moving end: radius4 is used only by index 0 and radius5 only by
		// index 1.
		radius4 = MScale.w_f(235f);
		radius5 = MScale.w_f(155f);
		this.index = index;
		removeanim = false;
	}

	public void paint(Canvas c) {
		// An index other than 0 or 1 draws nothing and never sets removeanim.
		if (index == 0) {
			c.drawLine(startX, startY,x,y, paint);
			radi = direction * (Math.PI / 180);
			// Coordinates are truncated to whole pixels before they are stored back into the float
			// fields.
			x = (int) (MGameScene.originX + radius4 * Math.cos(radi));
			y = (int) (MGameScene.originY + radius4 * Math.sin(radi));
			
			radi2= direction * (Math.PI / 180);
			startX = (int) (MGameScene.originX + MGameScene.radius2 * Math.cos(radi2));
			startY = (int) (MGameScene.originY + MGameScene.radius2 * Math.sin(radi2));

			// shrink the line inwards until it reaches the middle ring
			if (radius4 >= MScale.w_f(195)){
						radius4 -= MScale.w_f(1f);
			} else
				removeanim = true;
		}
		if (index == 1) {
			c.drawLine( x, y,startX, startY,paint);
			radi = direction * (Math.PI / 180);
			x = (int) (MGameScene.originX + MGameScene.radius2 * Math.cos(radi));
			y = (int) (MGameScene.originY + MGameScene.radius2 * Math.sin(radi));
			
			radi2= direction * (Math.PI / 180);
			startX = (int) (MGameScene.originX + radius5 * Math.cos(radi2));
			startY = (int) (MGameScene.originY + radius5 * Math.sin(radi2));
		
			// grow the line outwards until it reaches the middle ring
			if (radius5 <= MScale.w_f(195)){
				radius5 += MScale.w_f(1f);
			} else
				removeanim = true;
		}

	}

	
}
