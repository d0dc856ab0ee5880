/*
 * Converts dp to pixels using the display density from the injected resources.
 */
package velrato.android.common.domain.conversion

import velrato.android.common.presentation.resource.ResourceRetriever

import javax.inject.Inject

class DimensionConverter @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    fun dpToPx(dp: Float): Int {
        val resources = resourceRetriever.getResources()
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5, so 5px.
        return (dp * resources.displayMetrics.density + 0.5).toInt()
    }

    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())
}
