/*
 * Declares a single no-argument callback, onAction, for code that must react to an event.
 */
package com.lq.activity;

public interface ActionCallback {
	public void onAction();
}
