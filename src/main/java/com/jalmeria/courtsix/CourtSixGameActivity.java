/*
 * Game activity that returns null for the accessibility and captioning services when they are
 * requested off the main thread from inside UnityAccessibilityDelegate.init, and otherwise uses
 * the normal lookup.
 */
package com.jalmeria.courtsix;

import android.os.Looper;

import com.unity3d.player.UnityPlayerGameActivity;

public class CourtSixGameActivity extends UnityPlayerGameActivity
{
	@Override
	public final Object getSystemService(String name)
	{
		// Hide these services from Unity's accessibility delegate when it initializes off the main thread.
		if (("accessibility".equals(name) || "captioning".equals(name)) && Looper.myLooper() != Looper.getMainLooper())
		{
			StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
			// Checks the whole current stack, so a match anywhere in the call chain counts.
			for (StackTraceElement stackTraceItem : stackTrace)
			{
				if ("com.unity3d.player.UnityAccessibilityDelegate".equals(stackTraceItem.getClassName()) && "init".equals(stackTraceItem.getMethodName()))
				{
					return null;
				}
			}
		}

		return super.getSystemService(name);
	}
}
