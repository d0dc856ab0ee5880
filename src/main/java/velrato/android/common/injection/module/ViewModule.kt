package velrato.android.common.injection.module

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

import dagger.Module
import dagger.Provides

/**
 * View-scoped bindings: the activity that hosts the view and the lifecycle the view lives in.
 */
@Module
class ViewModule(private val view: View) {

    /**
     * The view's context may be wrapped (themes, fragments), so the wrappers are unwound until the
     * activity is reached.
     */
    @Provides
    fun providesActivity(): Activity {
        var context: Context = view.context
        while (context !is Activity) {
            context = (context as ContextWrapper).baseContext
        }
        return context
    }

    /**
     * The lifecycle of the nearest owner in the view tree (a fragment's view or the activity); a view
     * not attached yet falls back to its activity's lifecycle.
     */
    @Provides
    fun providesLifecycle(): Lifecycle =
        (view.findViewTreeLifecycleOwner() ?: providesActivity() as LifecycleOwner).lifecycle
}
