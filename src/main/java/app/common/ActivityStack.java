/*
 * Lazy singleton whose getTopActivity returns the last element of the shared static activity
 * stack, throwing when that stack is empty.
 */
package app.common;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

	public static ActivityStack instance;
	public static Stack<Activity> activities;

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public Activity getTopActivity() {
		return activities.lastElement();
	}

}
