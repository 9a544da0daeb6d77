package com.fenletec.orbitroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

/**
 * One star of the burst where the ball hits a barrier. It flies out from the hit point in a
 * random direction and dies after a short life, longer than the 20 frames before game over.
 */
public class Particle {
	/** True while a burst is on screen; the scene clears it when the last star dies. */
	public static boolean animation;
	private static final int LIFE = 30;
	private static Random random = new Random();
	private float x, y, speedX, speedY;
	private int age;
	private Bitmap star;

	public Particle(int x, int y, Bitmap star) {
		this.x = x;
		this.y = y;
		this.star = star;
		double angle = random.nextDouble() * 2 * Math.PI;
		float speed = MScale.w_f(2 + random.nextInt(5));
		speedX = (float) (speed * Math.cos(angle));
		speedY = (float) (speed * Math.sin(angle));
		animation = true;
	}

	public boolean isAlive() {
		return age < LIFE;
	}

	public void update() {
		x += speedX;
		y += speedY;
		age++;
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(star, x - star.getWidth() / 2, y - star.getHeight() / 2, MainActivity.clear);
	}
}
