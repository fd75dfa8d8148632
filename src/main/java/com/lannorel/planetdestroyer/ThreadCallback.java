/*
 * Runs on the main thread: every message the game thread's handler receives here, whatever its
 * contents, starts the end-of-level screen.
 */
package com.lannorel.planetdestroyer;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the game thread's end-of-level message on the main thread and starts the end-of-level
 * screen there.
 */
public class ThreadCallback implements Handler.Callback {
	private GameView view;

	public ThreadCallback(GameView view) {
		this.view = view;
	}

	@Override
	public boolean handleMessage(Message msg) {
		view.startNextActivity();
		return true;
	}
}
