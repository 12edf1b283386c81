/*
 * Writes info-level messages to the Android log under the given tag.
 */
package com.yy.mobile.util.log

import android.util.Log

object MLog {
    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }
}
