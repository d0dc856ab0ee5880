package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import rx.Single
import rx.functions.Func1

/**
 * Func1 that invokes the wrapped function and casts its result according to the given index.
 */
class IndexedFunc1(val function: (Any) -> Any, private val index: Int) : Func1<Any, Any> {

    /**
     * The index selects which type the result is cast to; a result of another type throws
     * ClassCastException. Generic casts check only the raw type.
     */
    override fun call(arg: Any): Any {
        return when (index) {
            0 -> function(arg) as WorkoutCollectionViewModel
            1 -> function(arg) as Single<*>
            2 -> function(arg) as WorkoutCollectionViewModel
            3 -> function(arg) as List<*>
            4 -> function(arg) as List<*>
            5 -> function(arg) as List<*>
            else -> function(arg) as List<*>
        }
    }
}
