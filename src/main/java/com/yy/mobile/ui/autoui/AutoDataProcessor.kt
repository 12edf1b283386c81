/*
 * Passes sent items to subscribers of one subject only between start and stop; items sent while
 * stopped are dropped, not queued.
 */
package com.yy.mobile.ui.autoui

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AutoDataProcessor<T : Any> {
    private val subject = PublishSubject.create<T>()
    @Volatile private var running = false

    fun registerConsumerObserver(): Observable<T>? = subject

    fun start() {
        running = true
    }

    fun stop() {
        running = false
    }

    fun send(item: T) {
        if (running) subject.onNext(item)
    }
}
