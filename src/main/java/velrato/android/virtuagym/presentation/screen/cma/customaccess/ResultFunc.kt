/*
 * Wraps a Kotlin function as an RxJava Func1 for map and flatMap.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import rx.functions.Func1

internal class ResultFunc<T, R>(private val mapper: (T) -> R) : Func1<T, R> {
    override fun call(t: T): R {
        return mapper(t)
    }
}
