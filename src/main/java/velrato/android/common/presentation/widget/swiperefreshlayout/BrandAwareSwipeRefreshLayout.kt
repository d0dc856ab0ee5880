/*
 * Colours the refresh spinner once, when the view is built, with the injected primary colour.
 */
package velrato.android.common.presentation.widget.swiperefreshlayout

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Pull-to-refresh whose spinner turns in the brand's primary colour.
 */
class BrandAwareSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    @Inject lateinit var primaryColor: PrimaryColor

    init {
        // In the layout editor, injection and colouring are skipped, so the spinner keeps its
        // default colours there, and primaryColor stays unset.
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
            setColorSchemeColors(primaryColor.getColor())
        }
    }
}
