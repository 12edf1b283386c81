// Stand-in for android.arch.lifecycle, which no registry here serves: one model of a class per
// activity, cleared when that activity is destroyed other than for a configuration change.
package android.arch.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.support.v4.app.FragmentActivity

abstract class ViewModel {
    protected open fun onCleared() {}

    internal fun clear() = onCleared()
}

class ViewModelProvider(private val activity: Activity) : Application.ActivityLifecycleCallbacks {
    private val models = HashMap<Class<*>, ViewModel>()

    init {
        activity.application.registerActivityLifecycleCallbacks(this)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> get(modelClass: Class<T>): T = models.getOrPut(modelClass) { modelClass.newInstance() } as T

    override fun onActivityDestroyed(a: Activity) {
        if (a !== activity || a.isChangingConfigurations) return
        a.application.unregisterActivityLifecycleCallbacks(this)
        ViewModelProviders.providers.remove(a)
        models.values.forEach { it.clear() }
    }

    override fun onActivityCreated(a: Activity, state: Bundle?) {}
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityResumed(a: Activity) {}
    override fun onActivityPaused(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
}

object ViewModelProviders {
    internal val providers = HashMap<Activity, ViewModelProvider>()

    @JvmStatic
    fun of(activity: FragmentActivity) = providers.getOrPut(activity) { ViewModelProvider(activity) }
}
