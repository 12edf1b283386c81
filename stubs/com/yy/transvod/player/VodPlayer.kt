// Stand-in for the transvod video player SDK: it plays nothing and keeps what it is told.
package com.yy.transvod.player

import android.content.Context
import android.view.TextureView

class PlayerOptions {
    var cacheDirectory: String? = null
    var videoCodec = 0
    var audioCodec = 0
    var videoSeekMode = 0
}

class DataSource(val url: String, val type: Int)

class VodPlayer(context: Context, val options: PlayerOptions) {
    val playerView: Any = TextureView(context)
    var source: DataSource? = null
    var mode = 0
    var started = false

    fun setDataSource(dataSource: DataSource) {
        source = dataSource
    }

    fun setDisplayMode(mode: Int) {
        this.mode = mode
    }

    fun start() {
        // Only sets a flag; the SDK player starts playback.
        started = true
    }

    fun release() {
        started = false
    }
}
