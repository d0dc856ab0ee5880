/*
 * Maps a body metric type string to a resolved color through the injected Context, and is open so
 * the list item mapper can inherit the lookup.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model

import android.content.Context

import androidx.core.content.ContextCompat

import velrato.android.virtuagym.pro.gymnasium.R

import javax.inject.Inject

open class BodyCompositionMapper @Inject constructor() {

    /**
     * Must be injected before getColorForType is called, or the lateinit access throws.
     */
    @Inject
    lateinit var context: Context

    fun getColorForType(type: String): Int {
        // Types outside the six listed, such as "weight", resolve to R.color.black.
        return ContextCompat.getColor(
            context,
            when (type) {
                "fat" -> R.color.fat
                "muscle_perc" -> R.color.muscle
                "bonemass" -> R.color.bonemass
                "bonemass_percent" -> R.color.bonemass_percent
                "bodywater" -> R.color.bodywater
                "visceral" -> R.color.visceral
                else -> R.color.black
            }
        )
    }
}
