package velrato.android.common.presentation.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A view model holding one immutable screen state of type [S] in a state flow; every change
 * replaces the state with a new value.
 */
open class BaseViewModel<S>(aggregatorState: MutableStateFlow<S>) : ViewModel() {

    val state: MutableStateFlow<S> = aggregatorState

    fun currentState(): S = state.value

    fun getState(): S = state.value

    /** The current state, for a composable that recomposes on every change. */
    @Composable
    fun collectState(): S = state.collectAsState().value

    /** Replaces the state with what [reducer] makes of it (the state is the receiver). */
    fun setState(reducer: S.() -> S) {
        state.value = state.value.reducer()
    }

    fun updateState(newState: S) {
        state.value = newState
    }

    fun updateState(reducer: (S) -> S) {
        state.value = reducer(state.value)
    }
}
