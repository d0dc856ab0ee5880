package velrato.android.activity_core.domain.db.plandefinition

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.virtuagym.presentation.screen.coach.client.goal.CoachClientGoalInteractor
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenClubInteractor
import kotlin.jvm.functions.Function2
import rx.functions.Func2

// Adapts a Kotlin two-argument function to RxJava's Func2; kind selects the result type of the wrapped function.
class Function2Adapter(val function: Function2<*, *, *>, val kind: Int) : Func2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun call(t1: Any?, t2: Any?): Any? {
        // Every branch performs the same call; only the cast result type differs, so kind must
        // match what the wrapped function returns or the caller's later cast fails.
        when (kind) {
            0 -> return (function as Function2<Any?, Any?, PlanDefinition>).invoke(t1, t2)
            1 -> return (function as Function2<Any?, Any?, PlanDefinition>).invoke(t1, t2)
            2 -> return (function as Function2<Any?, Any?, PlanDefinition>).invoke(t1, t2)
            3 -> return (function as Function2<Any?, Any?, Pair<*, *>>).invoke(t1, t2)
            4 -> return (function as Function2<Any?, Any?, android.util.Pair<*, *>>).invoke(t1, t2)
            5 -> return (function as Function2<Any?, Any?, CoachClientGoalInteractor.CoachClientGoal>).invoke(t1, t2)
            else -> {
                // Reading the field makes sure the interactor class is loaded before the call.
                CustomHomeScreenClubInteractor.defaultPosition
                return (function as Function2<Any?, Any?, List<*>>).invoke(t1, t2)
            }
        }
    }
}
