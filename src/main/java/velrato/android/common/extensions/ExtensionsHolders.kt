/*
 * Collects extension functions into three objects, ExtensionsUtils, UIExtensionsUtils and
 * RxJavaExtensionsUtils, which take the receiver as their first parameter so callers can use them
 * as plain members. Most members forward to an extension from this package, and several names lead
 * to the same call. A few members carry their own logic: scrolling a list to its end, toolbar
 * elevation and offset driven by scrolling, system dimension lookup, a diff callback and a delayed
 * main-thread action. No state is kept between calls, and each scroll listener set here replaces
 * any earlier one on the same view.
 */
package velrato.android.common.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import velrato.android.common.data.Mapper
import rx.Single
import rx.Subscription

/** The extension functions under a holder name, for callers that name them through it. */
object ExtensionsUtils {
    fun capitalize(text: String): String = text.capitalize()
    /**
     * The package-qualified name is needed because an unqualified clamp here would resolve to this
     * member and call itself instead of the top-level function.
     */
    fun clamp(value: Float, min: Float, max: Float): Float = velrato.android.common.extensions.clamp(value, min, max)
    fun roundFloat(value: Float, decimalPlaces: Int): Float = value.roundFloat(decimalPlaces)
    fun formatTrimmed(value: Number, decimalPlaces: Int): String = value.formatTrimmed(decimalPlaces)
    fun show(view: View) = view.show()
    fun visible(view: View) = view.visible()
    fun hide(view: View) = view.hide()
    fun gone(view: View) = view.gone()
    fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)
    fun <T> applySchedulers(single: Single<T>): Single<T> = single.applySchedulers()
    fun loadBitmap(resolver: android.content.ContentResolver, uri: android.net.Uri): android.graphics.Bitmap = resolver.loadBitmap(uri)
    fun <T : Any> mapCursorWith(cursor: Cursor, mapper: Mapper.CursorMapper<T>): ArrayList<T> = cursor.mapCursorWith(mapper)
    /**
     * Only the first character is uppercased and the rest stays as it is; an empty string comes
     * back empty.
     */
    fun capitalizeFirstLetter(text: String): String = text.replaceFirstChar { it.uppercaseChar() }
    /**
     * Qualified for the same reason as clamp: the unqualified name would resolve to this member.
     */
    fun isFoodTrackerInDarkMode(context: Context): Boolean = velrato.android.common.extensions.isFoodTrackerInDarkMode(context)
    /**
     * The cast only changes the static element type, since generic arguments are erased at run
     * time; the same LiveData object is observed. onFailure may be left null.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeWorkState(
        data: androidx.lifecycle.LiveData<List<androidx.work.WorkInfo>>,
        activity: androidx.fragment.app.FragmentActivity,
        onRunning: () -> Unit,
        onSuccess: () -> Unit,
        onFailure: ((velrato.android.common.domain.sync.worker.SyncWorker.SyncFailure?) -> Unit)? = null
    ) = velrato.android.common.extensions.observeWorkState(
        data as androidx.lifecycle.LiveData<MutableList<androidx.work.WorkInfo>>, activity, onRunning, onSuccess, onFailure
    )
}

/**
 * Takes the view first and then its arguments. Some pairs are not the same call: makeGone calls
 * hide(), not gone(), and makeVisible calls show().
 */
object UIExtensionsUtils {
    fun show(view: View) = view.show()
    fun visible(view: View) = view.visible()
    fun hide(view: View) = view.hide()
    fun gone(view: View) = view.gone()
    fun invisible(view: View) = view.invisible()
    fun makeVisible(view: View) = view.show()
    fun makeGone(view: View) = view.hide()
    fun makeInvisible(view: View) = view.invisible()
    fun disable(view: View) = view.disable()
    fun onClick(view: View, action: (View) -> Unit) = view.onClick(action)
    fun setOnClick(view: View, action: (View) -> Unit) = view.onClick(action)
    fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)
    /**
     * Unlike dpToPx this keeps the fraction: 3 dp at density 2.625 gives 7.875 px.
     */
    fun dpToPixels(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density
    fun inflate(parent: ViewGroup, layoutRes: Int, attachToRoot: Boolean): View = parent.inflate(layoutRes, attachToRoot)
    fun setOnDebounceClickListener(view: View, action: (View) -> Unit) = view.clickWithDebounce(action)

    /** Scrolls smoothly to the list's last row, taking [millisPerInch] per inch scrolled. */
    fun smoothScrollToBottomOfList(list: androidx.recyclerview.widget.RecyclerView, millisPerInch: Float) {
        // A list without an adapter counts as empty, and the early return keeps the target
        // position count - 1 from going negative.
        val count = list.adapter?.itemCount ?: 0
        if (count == 0) return
        val scroller = object : androidx.recyclerview.widget.LinearSmoothScroller(list.context) {
            // Gives milliseconds per pixel. For example, 25 ms per inch at 480 dpi is about 0.052
            // ms per pixel, so a 1000 px scroll takes about 52 ms.
            override fun calculateSpeedPerPixel(displayMetrics: android.util.DisplayMetrics): Float =
                millisPerInch / displayMetrics.densityDpi
        }
        scroller.targetPosition = count - 1
        // Nothing scrolls when the list has no layout manager.
        list.layoutManager?.startSmoothScroll(scroller)
    }

    /** Raises [toolbar] above [scrollView]'s content once it has scrolled. */
    fun linkScrollViewWithToolbar(scrollView: androidx.core.widget.NestedScrollView, toolbar: View) =
        scrollView.setOnScrollChangeListener { _: androidx.core.widget.NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            toolbar.elevation = if (scrollY > 0) 4.dpToPx(toolbar.context).toFloat() else 0f
        }

    /**
     * Moves a bar over scrolling content up with the scroll until it is out of sight; once the
     * content has scrolled it is raised above it.
     */
    fun setToolbarOffset(context: Context, bar: View, scrollY: Int) {
        // The offset is clamped to the bar's height. With a 56 px bar, scrollY 30 moves it up 30
        // px, scrollY 200 stops at -56 and the bar is fully out of sight, and a negative scrollY
        // leaves it in place.
        bar.translationY = -scrollY.coerceIn(0, bar.height).toFloat()
        // The 4 dp shadow stays for any scroll above 0, even after the bar has moved out of sight.
        bar.elevation = if (scrollY > 0) 4.dpToPx(context).toFloat() else 0f
    }

    /** The status bar's height from the system dimension, or 0 when the system has none. */
    fun getStatusBarHeight(resources: Resources): Int = systemDimension(resources, "status_bar_height")
    fun getStatusBarHeight(context: Context): Int = getStatusBarHeight(context.resources)
    /**
     * Uses the same lookup as the status bar height, so it is 0 when the system has no such
     * dimension.
     */
    fun getNavigationBarHeight(context: Context): Int = systemDimension(context.resources, "navigation_bar_height")
    fun styleToolbar(toolbar: androidx.appcompat.widget.Toolbar) = toolbar.styleToolbar()
    fun linkToolbarToList(list: androidx.recyclerview.widget.RecyclerView, toolbar: androidx.appcompat.widget.Toolbar) = list.linkToolbarToList(toolbar)
    fun bindToolbarElevation(list: androidx.recyclerview.widget.RecyclerView, toolbar: androidx.appcompat.widget.Toolbar) = list.linkToolbarToList(toolbar)
    fun configureList(list: androidx.recyclerview.widget.RecyclerView) = list.configureList()
    fun styleSwitch(switch: androidx.appcompat.widget.SwitchCompat) = switch.styleSwitch()
    fun applyToolbarInsets(toolbar: View) = toolbar.applyStatusBarPadding()
    /**
     * Pads the scroll view's bottom by the navigation bar and its top by the toolbar's height, and
     * keeps the top in step as the toolbar's height changes.
     */
    fun applyScrollInsets(scrollView: View, toolbar: View) = scrollView.applyNavigationBarInsets(toolbar)
    fun applyBottomInset(view: View) = view.applyBottomInsetPadding()
    /** Measures and lays out [view] again after its content changed. */
    fun refreshLayout(view: View) = view.requestLayout()
    /**
     * With no top view given, only the bottom is padded.
     */
    fun applyNavigationBarInsets(view: View) = view.applyNavigationBarInsets()
    /** The toolbar gets a shadow while the scroll view is scrolled away from its top, as linkToolbarToList does for lists. */
    fun linkToolbarToScrollView(scrollView: androidx.core.widget.NestedScrollView, toolbar: androidx.appcompat.widget.Toolbar) {
        // Starts flat so there is no shadow before the first scroll event arrives.
        toolbar.elevation = 0F
        // canScrollVertically(-1) is true while any content lies above the visible top, so the
        // shadow goes away exactly when the view is back at its top.
        scrollView.setOnScrollChangeListener(androidx.core.widget.NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            toolbar.elevation = if (v.canScrollVertically(-1)) 4.dpToPx(v.context).toFloat() else 0F
        })
    }
    fun setupToolbarScrolling(scrollView: androidx.core.widget.NestedScrollView, toolbar: androidx.appcompat.widget.Toolbar) =
        linkToolbarToScrollView(scrollView, toolbar)
    /**
     * Pads only the bottom; unlike applyScrollInsets, no toolbar height is added at the top.
     */
    fun setupScrollViewInsets(scrollView: View) = scrollView.applyNavigationBarInsets()
    fun addStatusBarPadding(view: View) = view.addStatusBarPadding()
    fun elevateToolbarOnScroll(scrollView: androidx.core.widget.NestedScrollView, toolbar: androidx.appcompat.widget.Toolbar) =
        linkToolbarToScrollView(scrollView, toolbar)
    fun showBottomSheet(fragment: androidx.fragment.app.DialogFragment, container: View) = fragment.showBottomSheet(container)
    fun setTextWithHtml(textView: android.widget.TextView, html: String) = textView.setHtmlText(html)
    fun applyBrand(view: View) = view.applyDefaultStyle()
    /** White label text, readable on the brand-coloured button. */
    fun setButtonStyle(button: android.widget.TextView) = button.setTextColor(android.graphics.Color.WHITE)
    /** A list diff that matches rows by [areItemsTheSame] and compares their contents by equality. */
    fun <T : Any> createDiffCallback(areItemsTheSame: (T, T) -> Boolean): androidx.recyclerview.widget.DiffUtil.ItemCallback<T> =
        object : androidx.recyclerview.widget.DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = areItemsTheSame(oldItem, newItem)

            // This uses equals. A type that doesn't override it is compared by identity, so a new
            // instance with the same data counts as changed and its row is bound again.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
        }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    private fun systemDimension(resources: Resources, name: String): Int {
        // The dimension is looked up by name in the platform's own resources. getIdentifier
        // returns 0 when the name is not found, which the check turns into a height of 0.
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}

/**
 * Rx helpers with the Single or Observable as their first parameter. The subscribe variants log
 * errors rather than passing them on.
 */
object RxJavaExtensionsUtils {
    fun <T> applySchedulers(single: Single<T>): Single<T> = single.applySchedulers()
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> = observable.applySchedulers()
    fun <T> subscribeOnSuccess(single: Single<T>, action: (T) -> Unit): Subscription = single.subscribeOnSuccess(action)
    /**
     * Same call as subscribeOnSuccess: an error goes to the logger, not to the caller.
     */
    fun <T> subscribeWith(single: Single<T>, action: (T) -> Unit): Subscription = single.subscribeOnSuccess(action)
    fun <T> subscribeOnNext(observable: Observable<T>, action: (T) -> Unit): Subscription = observable.subscribeOnNext(action)
    fun <T> subscribe(observable: Observable<T>, action: (T) -> Unit): Subscription = observable.subscribeOnNext(action)
    /** The single run on the io thread, its result delivered on the main thread. */
    fun <T> wrapSingle(single: Single<T>): Single<T> = single.applySchedulers()
    /** One result per single, in their order, once all have succeeded. */
    fun <T> zipSingles(singles: List<Single<T>>): Single<List<T>> = singles.zipAll()
    /**
     * Suspends until the Single succeeds. Its error is thrown from here, and cancelling the
     * calling coroutine unsubscribes.
     */
    suspend fun <T> await(single: Single<T>): T = single.await()
    /** Runs [action] on the main thread after [delayMs]; unsubscribing first cancels it. */
    fun runAfterDelay(delayMs: Long, action: () -> Unit): Subscription =
        Observable.timer(delayMs, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { action() }
}
