/*
 * Keeps the last activity set as current behind a weak reference, so reading it does not keep a
 * finished activity alive.
 */
package com.yy.mobile.ui.activity

import android.app.Activity
import java.lang.ref.WeakReference

object GlobalActivityManager {
    private var currentActivity = WeakReference<Activity>(null)

    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivity.get()

    @JvmStatic
    fun setCurrentActivity(activity: Activity?) {
        currentActivity = WeakReference(activity)
    }
}
