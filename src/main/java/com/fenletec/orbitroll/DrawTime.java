/*
 * Keeps a play-time clock in static fields and draws it as mm:ss each frame. The clock starts when
 * MGameScene.isTimeStart is seen, and it runs only while the game is not failed, back is not
 * pressed and pause is not clicked. When the clock is stopped, a raised isTimeGap records when the
 * pause began. On the next running frame that pause length is added to total_gap, so paused time
 * is left out. Because the fields are static, every instance shares one clock.
 */
package com.fenletec.orbitroll;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DrawTime {
	Paint labelPaint = new Paint();
	Paint whiteStrokePaint = new Paint();
	Paint paint = new Paint();
	Paint paint1 = new Paint();
	Paint paint2 = new Paint();
	Paint paint3 = new Paint();
	/**
	 * True from the recorded pause start until the first running frame has added the gap.
	 */
	static boolean ispaused;
	public float left;
	public float top;

	public static int r, count = 0;
	public static long start_main = 0, start_paused_time = 0, total_time = 0,
			minute = 0, hour = 0, total_gap = 0;

	@SuppressLint("SimpleDateFormat")
	public void drawTime(Canvas c) {
		// The flag is cleared at once, so the start time is taken only on the first frame after it
		// is raised.
		if (MGameScene.isTimeStart) {
			start_main = System.currentTimeMillis() / 1000;
			MGameScene.isTimeStart = false;
		}
		if ((!MGameScene.isGameFailed) && (!MGameScene.isBackPress)
				&& (!MainActivity.isPauseClick)) {
			long endMilli = System.currentTimeMillis() / 1000;
			if (ispaused) {
				// leave the paused interval out of the elapsed time
				long gap = endMilli - start_paused_time;
				total_gap += gap;
				ispaused = false;
			}
			// Whole seconds since start, minus all paused time, are split into hours, minutes and
			// seconds. Example: 3725 s gives hour 1, minute 2, total_time 5.
			total_time = endMilli - start_main - total_gap;
			minute = total_time / 60;
			total_time = total_time - minute * 60;
			hour = minute / 60;
			minute = minute - hour * 60;
		} 
		else if (MGameScene.isTimeGap) {
			start_paused_time = System.currentTimeMillis() / 1000;
			MGameScene.isTimeGap = false;
			ispaused = true;
		}

		// Minutes and seconds are turned back into milliseconds and formatted in UTC, so no zone
		// offset shifts them. Example: minute 2 and total_time 5 give 125000 ms, which shows as
		// "02:05". The hour is not part of the pattern, so the display starts again at 00:00 after
		// 59:59.
		SimpleDateFormat outFormat = new SimpleDateFormat("mm:ss");
		outFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date d = new Date((minute * 60 * 1000) + (total_time * 1000));
		String result = outFormat.format(d);
		labelPaint.setColor(Color.BLACK);
		labelPaint.setTextSize(MScale.w_f(50));
		labelPaint.setTypeface(MainActivity.digitFont);
		c.drawText(result, (int) (MGameScene.screenW * 0.38), (float) (MGameScene.screenH * 0.06), labelPaint);
	}

	
}
