package velrato.android.common.extensions

import android.content.Context
import android.view.View
import rx.Observable
import rx.Single
import rx.Subscription

/** The extension functions under a holder name, for callers that name them through it. */
object ExtensionsUtils {
    fun capitalize(text: String): String = text.capitalize()
    fun clamp(value: Float, min: Float, max: Float): Float = velrato.android.common.extensions.clamp(value, min, max)
    fun roundFloat(value: Float, decimalPlaces: Int): Float = value.roundFloat(decimalPlaces)
    fun formatTrimmed(value: Number, decimalPlaces: Int): String = value.formatTrimmed(decimalPlaces)
    fun show(view: View) = view.show()
    fun visible(view: View) = view.visible()
    fun hide(view: View) = view.hide()
    fun gone(view: View) = view.gone()
    fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)
    fun <T> applySchedulers(single: Single<T>): Single<T> = single.applySchedulers()
}

object UIExtensionsUtils {
    fun show(view: View) = view.show()
    fun visible(view: View) = view.visible()
    fun hide(view: View) = view.hide()
    fun gone(view: View) = view.gone()
    fun invisible(view: View) = view.invisible()
}

object RxJavaExtensionsUtils {
    fun <T> applySchedulers(single: Single<T>): Single<T> = single.applySchedulers()
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> = observable.applySchedulers()
    fun <T> subscribeOnSuccess(single: Single<T>, action: (T) -> Unit): Subscription = single.subscribeOnSuccess(action)
    fun <T> subscribeWith(single: Single<T>, action: (T) -> Unit): Subscription = single.subscribeOnSuccess(action)
    fun <T> subscribeOnNext(observable: Observable<T>, action: (T) -> Unit): Subscription = observable.subscribeOnNext(action)
    suspend fun <T> await(single: Single<T>): T = single.await()
}
