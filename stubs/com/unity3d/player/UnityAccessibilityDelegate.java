/*
 * Stand-in for the Unity engine's accessibility delegate (the engine is not rebuilt here): init
 * looks up the activity's accessibility and captioning services and keeps what it got.
 */
package com.unity3d.player;

import android.content.Context;

public class UnityAccessibilityDelegate
{
	private final Context context;
	public volatile Object accessibility;
	public volatile Object captioning;

	public UnityAccessibilityDelegate(Context context)
	{
		this.context = context;
	}

	public void init()
	{
		accessibility = context.getSystemService("accessibility");
		captioning = context.getSystemService("captioning");
	}
}
