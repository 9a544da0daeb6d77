package com.fenletec.orbitroll;

import android.media.AudioManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;

/**
 * README's start: runs the game from its launcher on the stand-in phone and plays the steps of
 * -Dsteps, e.g. "tap 360 640; wait 1500; key BACK". After each step it saves the screen to
 * target/screens/NN.png and prints what a player would hear (the music, its volume, the sound
 * effects played since the last step) and what page the game opened.
 * Steps: tap X Y, key BACK|VOLUME_UP|VOLUME_DOWN, wait MS, pause, resume, relaunch,
 * ringer silent|vibrate|normal. Not a test: mvn test leaves it out.
 */
public class GameRun extends GameHost {
	@Test
	public void run() throws Exception {
		new File("target/screens").mkdirs();
		launch();
		pass(500);
		report(0, "launch");
		String[] steps = System.getProperty("steps", "").split(";");
		for (int n = 0; n < steps.length && !steps[n].isBlank(); n++) {
			String[] w = steps[n].trim().split("\\s+");
			switch (w[0]) {
				case "tap": tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "key": key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1])); break;
				case "wait": pass(Long.parseLong(w[1])); break;
				case "pause": pause(); break;
				case "resume": resume(); break;
				case "relaunch": relaunch(); break;
				case "ringer":
					MainActivity.audio.setRingerMode(w[1].equals("silent") ? AudioManager.RINGER_MODE_SILENT
							: w[1].equals("vibrate") ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
					break;
				default: throw new IllegalArgumentException("unknown step " + steps[n]);
			}
			if (exited) {
				System.out.println(String.format("%02d %s | the app called System.exit: run ends", n + 1, steps[n].trim()));
				return;
			}
			pass(300);
			report(n + 1, steps[n].trim());
		}
	}

	private void report(int n, String step) throws Exception {
		StandInSurface.holder(scene).save(String.format("target/screens/%02d.png", n));
		String opened = opened();
		ShadowSoundPool pool = pool();
		String effects = (pool.wasResourcePlayed(R.raw.clickbutton) ? " click" : "")
				+ (pool.wasResourcePlayed(R.raw.lvfaile) ? " fail" : "");
		pool.clearPlayed();
		System.out.println(String.format("%02d %s | music %s, volume %d | effects%s%s", n, step,
				MainActivity.mPlayer != null && MainActivity.mPlayer.isPlaying() ? "playing" : "silent",
				MainActivity.audio.getStreamVolume(AudioManager.STREAM_MUSIC),
				effects.isEmpty() ? " none" : effects,
				opened == null ? "" : " | opened " + opened));
	}
}
