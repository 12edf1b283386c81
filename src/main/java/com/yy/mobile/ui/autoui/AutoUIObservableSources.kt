/*
 * Names the sources that layouts are posted to and observed by.
 */
package com.yy.mobile.ui.autoui

enum class AutoUIObservableSources { VIDEO_PLAYER, CHAT }
