/*
 * Stand-in for the ad service's banner size (the ad SDK is not served here): only the size that
 * the app asks for.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	/** Size in dp. */
	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
