/*
 * Marks itself current on resume and, on pause, clears that only while still current, so pausing
 * an older activity leaves a newer one registered.
 */
package com.yy.mobile.ui.ylink

import android.support.v4.app.FragmentActivity

import com.yy.mobile.ui.activity.GlobalActivityManager

open class LiveTemplateActivity : FragmentActivity() {
    override fun onResume() {
        super.onResume()
        GlobalActivityManager.setCurrentActivity(this)
    }

    override fun onPause() {
        super.onPause()
        if (GlobalActivityManager.getCurrentActivity() === this) {
            GlobalActivityManager.setCurrentActivity(null)
        }
    }
}
