package velrato.android.common.injection.module.app

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import dagger.Module
import dagger.Provides

/**
 * Fragment-scoped bindings of the app screens. The module is made once the fragment is attached:
 * the activity is read then and kept, while lifecycle and context are the fragment's own.
 */
@Module
class AppFragmentModule(private val fragment: Fragment) {

    @JvmField
    val activity: FragmentActivity = fragment.requireActivity()

    @Provides
    fun providesActivity(): FragmentActivity = activity

    @Provides
    fun providesContext(): Context = fragment.requireContext()

    @Provides
    fun providesLifecycle(): Lifecycle = fragment.lifecycle
}
