/*
 * Sets branding and helper fields on the shared widgets, with one overload per widget type. Kotlin
 * picks the overload by the view's declared type. Every field value is built fresh from the
 * context given at construction, which CommonInjector takes from the view, so no two views share a
 * colour or helper object. Only the edit text needs the hosting activity, which is reached by
 * unwinding context wrappers.
 */
package velrato.android.common.injection.component

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.inputmethod.InputMethodManager
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.presentation.widget.tabbutton.BrandAwareFilledSelectionButton
import velrato.android.common.presentation.widget.card.base.ActionCard
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.card.base.DoubleButtonActionCard
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText
import velrato.android.common.presentation.widget.fab.BrandAwareFab
import velrato.android.common.presentation.widget.fab.BrandAwareFabMenu
import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.presentation.widget.search.SearchBar
import velrato.android.common.presentation.widget.secondscounter.view.SecondsCounter
import velrato.android.common.presentation.widget.slider.SliderView
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.common.presentation.widget.toggle.BrandAwareToggleOption
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar

/**
 * View graph of the common widgets, written by hand in the pattern of the generated view
 * components: each inject method sets the fields its view asks for from the app-wide values of the
 * view's context.
 */
class CommonViewComponent(private val context: Context) {

    /**
     * A new object on every call, so each injected view gets its own instance.
     */
    private fun accentColor() = AccentColor(context)

    private fun primaryColor() = PrimaryColor(context)

    /**
     * Prefers the application context so the retriever does not keep the view's activity; the
     * original context is used when applicationContext is null.
     */
    private fun resourceRetriever() = ResourceRetriever(context.applicationContext ?: context)

    private fun dimensionConverter() = DimensionConverter().also { it.resourceRetriever = resourceRetriever() }

    private fun softKeyboardController() = SoftKeyboardController().also {
        // The non-null cast throws if the context yields no input method service.
        it.inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /** The activity hosting the view; wrapped contexts are unwound until it is reached. */
    private fun activity(): Activity {
        // Example: a view inflated with a themed wrapper around an activity takes one step, from
        // wrapper to activity. A chain with no activity reaches a context that is not a
        // ContextWrapper, and the cast then throws ClassCastException.
        var current: Context = context
        while (current !is Activity) {
            current = (current as ContextWrapper).baseContext
        }
        return current
    }

    /**
     * The activity is resolved when the factory is built, so the view's context must already lead
     * to an activity at inject time.
     */
    private fun dialogFactory() = DialogFactory().also {
        it.activity = activity()
        it.accentColor = accentColor()
        it.resourceRetriever = resourceRetriever()
    }

    fun inject(view: BrandAwareLoader) {
        view.primaryColor = primaryColor()
    }

    /**
     * Overloads are chosen by static type, so a widget referenced through a supertype gets only
     * the fields of that supertype's overload.
     */
    fun inject(view: BaseCardView) {
        view.accentColor = accentColor()
    }

    fun inject(view: ActionCard) {
        view.accentColor = accentColor()
        view.primaryColor = primaryColor()
    }

    fun inject(view: DoubleButtonActionCard) {
        view.accentColor = accentColor()
    }

    fun inject(view: ContentBaseWidget) {
        view.accentColor = accentColor()
    }

    /**
     * The FAB also gets a dimension converter, which holds its own new resource retriever.
     */
    fun inject(view: BrandAwareFab) {
        view.accentColor = accentColor()
        view.dimensionConverter = dimensionConverter()
    }

    fun inject(view: BrandAwareFabMenu) {
        view.accentColor = accentColor()
    }

    fun inject(view: BrandAwareToolbar) {
        view.primaryColor = primaryColor()
        view.accentColor = accentColor()
    }

    fun inject(view: BrandAwareFilterButton) {
        view.primaryColor = primaryColor()
    }

    /**
     * The search bar is the only widget that takes three helpers, including the keyboard
     * controller, so it is the one that needs the input method service.
     */
    fun inject(view: SearchBar) {
        view.primaryColor = primaryColor()
        view.dimensionConverter = dimensionConverter()
        view.softKeyboardController = softKeyboardController()
    }

    fun inject(view: SliderView) {
        view.primaryColor = primaryColor()
    }

    fun inject(view: BrandAwareToggleOption) {
        view.primaryColor = primaryColor()
        view.accentColor = accentColor()
    }

    /**
     * The only overload that needs the hosting activity; injecting this edit text from a context
     * with no activity behind it throws.
     */
    fun inject(view: RoundedCornersInputEditText) {
        view.dialogFactory = dialogFactory()
    }

    fun inject(view: BrandAwareTextView) {
        view.primaryColor = primaryColor()
        view.accentColor = accentColor()
    }

    fun inject(view: BrandAwareImageView) {
        view.primaryColor = primaryColor()
        view.accentColor = accentColor()
    }

    fun inject(view: BrandAwareCheckBox) {
        view.primaryColor = primaryColor()
        view.accentColor = accentColor()
    }

    fun inject(view: BrandAwareRaisedButton) {
        view.primaryColor = primaryColor()
        view.accentColor = accentColor()
    }

    fun inject(view: BrandAwareFilledSelectionButton) {
        view.primaryColor = primaryColor()
    }

    fun inject(view: BrandAwareSwipeRefreshLayout) {
        view.primaryColor = primaryColor()
    }

    /** The counter has no injected fields; the call is kept for the same lifecycle as the others. */
    fun inject(view: SecondsCounter) = Unit
}
