/*
 * Supplies a fully transparent ripple color and zero alpha for the dragged, focused, hovered and
 * pressed states, so touch feedback draws nothing.
 */
@file:Suppress("DEPRECATION_ERROR")

package velrato.android.compose.extensions

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * An implementation of [RippleTheme] that disables the ripple effect.
 */
object NoRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = Color.Transparent

    /**
     * All four alphas are zero, so no interaction state can show a ripple.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0f, 0f, 0f, 0f)
}
