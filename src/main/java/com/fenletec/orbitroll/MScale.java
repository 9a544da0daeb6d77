package com.fenletec.orbitroll;

public class MScale {
	
	/**
	 * Reference screen width and height 
	 */ 
	 static final int BASE_WIDTH = 480,BASE_HEIGHT = 800;
	/**
	 * Scale a size given for the reference width to the current screen width
	 */
	 static float w_f(float size) {
		// For example, w_f(240) on a 720-wide screen gives 360.
		return (size / BASE_WIDTH) * MLoading.screenW;
	}
	/**
	 * Scale a size given for the reference height to the current screen height
	 */
	 static float h_f(float size) {
		return (size / BASE_HEIGHT) * MLoading.screenH;
	}
	
	
}
