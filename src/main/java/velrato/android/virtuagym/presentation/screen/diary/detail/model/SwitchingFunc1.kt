/*
 * Adapts a Kotlin function to an RxJava Func1, casting each result by a numeric type code.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import rx.Single
import rx.functions.Func1

// Applies the wrapped function and casts its result to the type selected by the index.
class SwitchingFunc1(val transform: (Any?) -> Any?, val type: Int) : Func1<Any?, Any?> {
    override fun call(input: Any?): Any? {
        // Codes 0, 3 and 5 all cast to Single, and any code outside 0–5 casts to
        // ActivityDiaryDayItem; a result of another type throws ClassCastException, while null
        // passes every cast.
        when (type) {
            0 -> return transform(input) as Single<*>?
            1 -> return transform(input) as ActivityDiaryDayFuturePlanDayRemoveInteractor.RemovalState?
            2 -> return transform(input) as Boolean?
            3 -> return transform(input) as Single<*>?
            4 -> return transform(input) as ActivityDiaryDayItem?
            5 -> return transform(input) as Single<*>?
            else -> return transform(input) as ActivityDiaryDayItem?
        }
    }
}
