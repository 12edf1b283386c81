/*
 * Checks under Robolectric that getAutoUiServiceForLiveActivity gives one model per current
 * LiveTemplateActivity and null when none is current, and that a posted layout reaches earlier and
 * later observers of its own source only, until the activity is destroyed.
 */
package com.yy.mobile.ui.autoui

import android.view.View
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutoUiModelTest {
    @Test
    fun eachLiveActivityInFrontHasItsOwnModel() {
        Robolectric.buildActivity(LiveTemplateActivity::class.java).setup()
        val first = AutoUiModel.getAutoUiServiceForLiveActivity()
        assertNotNull(first)
        assertSame(first, AutoUiModel.getAutoUiServiceForLiveActivity())
        val second = Robolectric.buildActivity(LiveTemplateActivity::class.java).setup()
        // The second activity's resume replaces the first as current, so its model differs.
        assertNotSame(first, AutoUiModel.getAutoUiServiceForLiveActivity())
        second.pause()
        // The first activity is still resumed but no longer current, so nothing is returned.
        assertNull(AutoUiModel.getAutoUiServiceForLiveActivity())
    }

    @Test
    fun postedLayoutReachesOnlyItsSourceUntilTheActivityIsDestroyed() {
        val activity = Robolectric.buildActivity(LiveTemplateActivity::class.java).setup()
        val model = AutoUiModel.getAutoUiServiceForLiveActivity()!!
        val early = model.registerObservableSources(AutoUIObservableSources.VIDEO_PLAYER).test()
        val chat = model.registerObservableSources(AutoUIObservableSources.CHAT).test()
        val view = View(activity.get())
        model.postSelfLayout(AutoUIObservableSources.VIDEO_PLAYER, view, 2)
        // Subscribed after the post yet given the layout, so the model keeps it per source.
        val later = model.registerObservableSources(AutoUIObservableSources.VIDEO_PLAYER).test()
        for (info in listOf(early.values().single(), later.values().single())) {
            assertSame(view, info.targetView.get())
            assertEquals(2, info.priority)
        }
        chat.assertNoValues()
        activity.pause().stop().destroy()
        // After destroy, this post must not reach early, which keeps its single value.
        model.postSelfLayout(AutoUIObservableSources.VIDEO_PLAYER, view, 3)
        early.assertValueCount(1)
    }
}
