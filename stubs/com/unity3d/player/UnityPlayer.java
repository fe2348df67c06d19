// Stand-in for the Unity engine's com.unity3d.player.UnityPlayer, which the Unity player brings at
// run time and no registry serves. It holds only the one method the plug-in calls, and reports each
// message as Unity would receive it, through android.util.Log under the tag "UnityPlayer".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    /**
     * Unlike Unity's, this reaches no game object; it only logs.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, gameObject + "." + methodName + "(" + message + ")");
    }
}
