package com.fenletec.orbitroll;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Render loop of the scene. While running it locks the holder's canvas, draws one frame of the
 * scene under the holder's lock and posts it; the display's surface sets the pace.
 */
public class MGameThread extends Thread {
	private SurfaceHolder surfaceHolder;
	private MGameScene gameScene;
	private volatile boolean running;

	public MGameThread() {
	}

	public MGameThread(SurfaceHolder surfaceHolder, MGameScene gameScene) {
		this.surfaceHolder = surfaceHolder;
		this.gameScene = gameScene;
		MGameScene.mSurfaceHolder = surfaceHolder;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		while (running) {
			Canvas c = null;
			try {
				c = surfaceHolder.lockCanvas();
				synchronized (surfaceHolder) {
					if (c != null) {
						gameScene.onDraw(c);
					}
				}
			} finally {
				if (c != null) {
					surfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}
