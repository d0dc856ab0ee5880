package velrato.android.common.data.rxjava

import rx.functions.Func1

/** Takes the one item of a list; an empty list fails with NoSuchElementException. */
class GetOne<T> : Func1<List<T>, T> {
    override fun call(items: List<T>): T = items.first()
}
