/*
 * Holds one mutable long, exposed both as a public field and through a getter/setter pair.
 */
package com.quaretor.util;

public class ModelParams {
	public long StartCountDown;

	public long getStartCountDown() {
		return StartCountDown;
	}

	public void setStartCountDown(long startCountDown) {
		StartCountDown = startCountDown;
	}

	
}
