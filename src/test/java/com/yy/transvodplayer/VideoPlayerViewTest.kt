/*
 * Checks, with external storage mounted and then removed, that two start calls leave one VodPlayer
 * showing one TextureView, playing the second URL in display mode 1 and caching under
 * unionyy/video/cache in external storage or the app cache, and that replacing the content view
 * stops it.
 */
package com.yy.transvodplayer

import android.app.Activity
import android.os.Environment
import android.view.View
import android.view.TextureView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoPlayerViewTest {
    @Test
    fun startPlaysTheLastUrlInOnePlayerView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        for (mounted in listOf(true, false)) {
            // The view reads this state to pick the cache root checked below.
            ShadowEnvironment.setExternalStorageState(if (mounted) Environment.MEDIA_MOUNTED else Environment.MEDIA_REMOVED)
            val view = VideoPlayerView(activity)
            activity.setContentView(view)
            view.start("https://video.test/1.mp4")
            view.start("https://video.test/2.mp4")
            // The stub VodPlayer only records source, mode and started, so these fields show what
            // the view asked for.
            val player = view.mVodPlayer!!
            assertEquals(1, view.childCount)
            assertTrue(view.getChildAt(0) is TextureView)
            assertEquals("https://video.test/2.mp4", player.source!!.url)
            assertEquals(1, player.mode)
            assertTrue(player.started)
            val root = if (mounted) Environment.getExternalStorageDirectory() else activity.cacheDir
            assertEquals("$root/unionyy/video/cache/", player.options.cacheDirectory)
            activity.setContentView(View(activity))
            assertFalse(player.started)
        }
    }
}
