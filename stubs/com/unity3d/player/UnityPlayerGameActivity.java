/*
 * Stand-in for the Unity engine's game activity (the engine is not rebuilt here): an Activity
 * whose start runs UnityAccessibilityDelegate.init on a background thread, as the engine does.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerGameActivity extends Activity
{
	public final UnityAccessibilityDelegate accessibilityDelegate = new UnityAccessibilityDelegate(this);
	public Thread accessibilityThread;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		accessibilityThread = new Thread(accessibilityDelegate::init, "UnityAccessibility");
		accessibilityThread.start();
	}
}
