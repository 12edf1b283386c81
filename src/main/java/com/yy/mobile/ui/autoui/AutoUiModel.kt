/*
 * Gives views a way to post their layout through an AutoDataProcessor and republishes each result
 * on a per-source BehaviorSubject. postSelfLayout wraps the view in a LayoutInfo and sends it to
 * the processor. The consumer subscription made in init forwards each item to the subject for its
 * source, but only if its target view is non-null. Subjects are created on first use by either
 * registering or posting, from a shared concurrent map. onCleared disposes the subscription and
 * stops the processor.
 */
package com.yy.mobile.ui.autoui

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.view.View

import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.util.log.MLog

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.ConcurrentHashMap

class AutoUiModel : ViewModel() {

    companion object {
        const val TAG = "AutoUiModel"

        @JvmStatic
        fun getAutoUiServiceForLiveActivity(): AutoUiModel? {
            // Returns null unless the current activity is a LiveTemplateActivity;
            // ViewModelProviders scopes the model to that activity, so every caller on it gets the
            // same instance.
            val activity = GlobalActivityManager.getCurrentActivity()
            if (activity is LiveTemplateActivity) {
                return ViewModelProviders.of(activity).get(AutoUiModel::class.java)
            }
            return null
        }
    }

    private val LOCK = Any()
    private var disposable: Disposable? = null
    private val autoDataProcessor: AutoDataProcessor<LayoutInfo> = AutoDataProcessor()

    private val observeSourcesMap: ConcurrentHashMap<AutoUIObservableSources, BehaviorSubject<LayoutInfo>> = ConcurrentHashMap()

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        autoDataProcessor.stop()
    }

    /**
     * Reads the map without locking first, then checks it again under LOCK, so two threads that
     * miss at the same time still store only one subject per source.
     */
    private fun getObservableSourcesOfObservable(source: AutoUIObservableSources): BehaviorSubject<LayoutInfo> {
        return observeSourcesMap[source] ?: run {
            MLog.info(TAG, "getObservableSourcesOfObservable: source:${source.name} is does not exist，need create")
            synchronized(LOCK) {
                // another thread may have created the subject while waiting for the lock
                observeSourcesMap[source]?.also {
                    MLog.info(TAG, "getObservableSourcesOfObservable: source:${source.name} is be created by the previous")
                } ?: BehaviorSubject.create<LayoutInfo>().also {
                    observeSourcesMap[source] = it
                }
            }
        }
    }

    /**
     * Because the subject is a BehaviorSubject, a caller that registers after a post still
     * receives the latest LayoutInfo for that source.
     */
    fun registerObservableSources(source: AutoUIObservableSources): BehaviorSubject<LayoutInfo> {
        return getObservableSourcesOfObservable(source)
    }

    @JvmOverloads
    fun postSelfLayout(source: AutoUIObservableSources, targetView: View, priority: Int? = null) {
        val layoutInfo = LayoutInfo(targetView, source, priority)
        autoDataProcessor.send(layoutInfo)
    }

    init {
        disposable = autoDataProcessor.registerConsumerObserver()?.subscribe(
            {
                // Items whose target view is already gone are dropped without notifying anyone.
                val view = it.targetView.get()
                if (view != null) {
                    getObservableSourcesOfObservable(it.sources).onNext(it)
                }
            },
            { }
        )
        // The consumer subscription is in place before the processor is started.
        autoDataProcessor.start()
    }

}
