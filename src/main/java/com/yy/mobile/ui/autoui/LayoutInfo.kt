/*
 * Carries a posted view, weakly held, with its source and optional priority.
 */
package com.yy.mobile.ui.autoui

import android.view.View

import java.lang.ref.WeakReference

class LayoutInfo(targetView: View, val sources: AutoUIObservableSources, val priority: Int?) {
    val targetView = WeakReference(targetView)
}
