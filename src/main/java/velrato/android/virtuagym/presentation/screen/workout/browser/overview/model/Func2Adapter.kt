/*
 * Adapts a two-argument Kotlin lambda to RxJava's Func2, casting its result to a nullable List.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import rx.functions.Func2

class Func2Adapter(val function: (Any, Any) -> Any?) : Func2<Any, Any, Any?> {

    override fun call(arg1: Any, arg2: Any): Any? {
        return function(arg1, arg2) as List<*>?
    }
}
