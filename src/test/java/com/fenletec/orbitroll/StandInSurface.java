/*
 * The run's stand-in display surface: a screen-sized bitmap that takes the frames of the game's
 * render thread and shows one every 1/60 s, as a phone's display would. The host fires the
 * surface callbacks that the phone would fire when the game shows and leaves the screen.
 */
package com.fenletec.orbitroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.locks.LockSupport;

@Implements(SurfaceView.class)
public class StandInSurface extends ShadowSurfaceView {
	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	static Holder holder(SurfaceView view) {
		return ((StandInSurface) Shadow.extract(view)).holder;
	}

	/** Fires surfaceCreated (shown) or surfaceDestroyed (gone) on the view's callbacks. */
	static void show(SurfaceView view, boolean shown) {
		Holder h = holder(view);
		for (SurfaceHolder.Callback callback : h.getCallbacks()) {
			if (shown) {
				callback.surfaceCreated(h);
			} else {
				callback.surfaceDestroyed(h);
			}
		}
	}

	static class Holder extends FakeSurfaceHolder {
		private static final long FRAME_NANOS = 1_000_000_000L / 60;
		final Bitmap screen;
		volatile int frames;
		volatile long nextFrame;

		Holder() {
			DisplayMetrics m = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
			screen = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
		}

		@Override
		public Canvas lockCanvas() {
			return new Canvas(screen);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			frames++;
			long wait;
			while ((wait = nextFrame - System.nanoTime()) > 0) {
				LockSupport.parkNanos(wait);
			}
			nextFrame = Math.max(nextFrame, System.nanoTime()) + FRAME_NANOS;
		}

		/** Saves the last whole frame as a PNG. */
		void save(String path) throws IOException {
			try (FileOutputStream out = new FileOutputStream(path)) {
				synchronized (this) {
					screen.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
			}
		}
	}
}
