/*
 * Posts an ActivityRecreateTask to the UI thread, and poll returns pendingResult once and then
 * clears it, under the class lock.
 */
package com.jalmeria.courtsix.billing;

import android.app.Activity;

import app.billing.tasks.ActivityRecreateTask;

public final class CourtSixPlayReview
{
	public static volatile String pendingResult = "";

	public static void request(Activity activity)
	{
		activity.runOnUiThread(new ActivityRecreateTask(activity, 0));
	}

	public static synchronized String poll()
	{
		String result = pendingResult;
		pendingResult = "";
		return result;
	}
}
