/*
 * Hosts a VodPlayer whose TextureView fills this RelativeLayout. start builds the player and view
 * on demand, then sets the URL source, display mode and playback. Detaching releases the player
 * and removes its view, so the next start builds a fresh one.
 */
package com.yy.transvodplayer

import android.content.Context
import android.os.Environment
import android.util.AttributeSet
import android.view.TextureView
import android.widget.RelativeLayout

import com.yy.gslbsdk.HttpDnsService
import com.yy.transvod.player.DataSource
import com.yy.transvod.player.PlayerOptions
import com.yy.transvod.player.VodPlayer

import java.io.File

class VideoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val TAG = "VideoPlayerView"

    var mVodPlayer: VodPlayer? = null
    private lateinit var mDnsService: HttpDnsService

    /**
     * Falls back to the app cache directory when external storage is not mounted.
     */
    private fun getSDPath(): String {
        var sdDir: File? = null
        val sdCardExist: Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED //判断sd卡是否存在
        if (sdCardExist) {

            sdDir = Environment.getExternalStorageDirectory() //获取根目录
        }
        return (sdDir ?: context.cacheDir).toString()
    }

    // init player
    private fun initPlayer() {
        val option: PlayerOptions = PlayerOptions()
        // The cache path is the storage root from getSDPath plus a fixed subfolder, ending in a
        // slash.
        option.cacheDirectory = getSDPath() + "/unionyy/video/cache/"
        option.videoCodec = 1
        option.audioCodec = 0
        option.videoSeekMode = 1

        mVodPlayer = VodPlayer(context, option)

        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Assumes the player's view is a TextureView; the cast throws otherwise.
        addView(mVodPlayer!!.playerView as TextureView, lp)
    }

    fun start(url: String) {
        // The player and its view are created on the first start and after a detach; later calls reuse them and
        // only swap the data source.
        if (mVodPlayer == null) {
            initPlayer()
        }

        //播放源
        mVodPlayer!!.setDataSource(DataSource(url, 0))
        //显示
        mVodPlayer!!.setDisplayMode(1)
        //播放control
        mVodPlayer!!.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the field makes the next start call initPlayer again, and removeAllViews keeps
        // a second TextureView from stacking on the old one.
        mVodPlayer?.release()
        mVodPlayer = null
        removeAllViews()
    }
}
