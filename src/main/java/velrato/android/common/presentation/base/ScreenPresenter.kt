package velrato.android.common.presentation.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

/**
 * The base of the presenters of whole screens. Work the presenter starts in [scope] is cancelled
 * when the screen's [lifecycle] is destroyed.
 */
abstract class ScreenPresenter : Presenter() {

    @Inject
    lateinit var lifecycle: Lifecycle

    override val scope: CoroutineScope
        get() = lifecycle.coroutineScope

    /** [scope] with the lifecycle's own launch forms (launchWhenCreated, ...). */
    val lifecycleScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    /** [scope], in the call form the screen presenters use. */
    fun presenterScope(): CoroutineScope = scope
}
