/*
 * Adapts a Kotlin function to RxJava's Func1: call invokes it on the argument and casts the result
 * to Single when selector is 0, otherwise to PlanDefinition, throwing ClassCastException on a
 * mismatch.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import rx.Single
import rx.functions.Func1

public class FunctionAdapter(val function: (Any?) -> Any?, val selector: Int) : Func1<Any?, Any?> {
    override fun call(t: Any?): Any? {
        return when (selector) {
            0 -> function.invoke(t) as Single<*>
            1 -> function.invoke(t) as PlanDefinition
            else -> function.invoke(t) as PlanDefinition
        }
    }
}
