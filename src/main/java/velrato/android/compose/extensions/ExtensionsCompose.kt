/*
 * Shared Compose helpers: effects that attach lifecycle and global-layout listeners and detach
 * them on dispose, lazy-list position checks, system bar colouring, drawing and click modifiers,
 * and transition factories. The composable helpers must run inside composition, because they read
 * resources, composition locals or remembered state; the transition factories and plain modifiers
 * do not. Lifecycle and keyboard helpers register exactly one listener per owner or view and
 * remove it in onDispose, so nothing outlives the composable that created it.
 */
@file:JvmName("ExtensionsComposeKt")

package velrato.android.compose.extensions

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_ANY
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.max

@Composable
fun OnLifecycleEvent(event: Lifecycle.Event = ON_ANY, action: (event: Lifecycle.Event) -> Unit) {
    // Remembering the latest lambda lets the observer, registered once per owner, call the newest
    // action without being re-registered on each recomposition.
    val currentAction by rememberUpdatedState(action)
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    // Keyed on the owner: a new owner disposes the old observer and attaches a fresh one to the
    // new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = LifecycleEventObserver { _, observedEvent ->
            if (event == ON_ANY || observedEvent == event) {
                currentAction(observedEvent)
            }
        }
        // A Lifecycle replays the events up to its current state to a newly added observer, so the
        // action can fire at once for ON_CREATE, ON_START or ON_RESUME.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun LazyListState.OnScrollToBottom(index: Int = 0, onBottomReachedAction: () -> Unit) {
    // True once the last visible item is within max(1, index) items of the end of the list
    val isAtBottom = remember { derivedStateOf { layoutInfo.visibleItemsInfo.lastOrNull()?.index?.let { it >= (layoutInfo.totalItemsCount - max(1, index)) } ?: false } }
    // Example: with 20 items and index 3, the list counts as at the bottom once the last visible
    // index is 17 or more; with index 0 it needs index 19. An empty list gives false.
    val totalItemsCount = layoutInfo.totalItemsCount

    // Restarting on totalItemsCount re-emits the current value, so after new items load while the
    // user is still at the bottom, the action fires again.
    LaunchedEffect(isAtBottom, totalItemsCount) {
        // snapshotFlow emits only when the value changes, so the action runs when the list reaches
        // the bottom, not on every scroll frame.
        snapshotFlow { isAtBottom.value }
            .collectLatest {
                if (it) onBottomReachedAction()
            }
    }
}

@Composable
fun SetNavigationBarColor(@ColorRes colorRes: Int, useDarkIcons: Boolean = false) {
    val systemUiController = rememberSystemUiController()

    // This runs on every recomposition, so the colour is reapplied each time.
    systemUiController.setNavigationBarColor(
        color = colorResource(id = colorRes),
        darkIcons = useDarkIcons,
        navigationBarContrastEnforced = true
    )
}

@Composable
fun SetStatusBarColor(@ColorRes colorRes: Int) {
    val systemUiController = rememberSystemUiController()
    val color = colorResource(id = colorRes)

    // Light colours get dark icons: white, with luminance 1.0, gives dark icons; black, with 0,
    // gives light ones.
    systemUiController.setStatusBarColor(
        color = color,
        darkIcons = color.luminance() > 0.5
    )
}

/**
 * Declared on Modifier.Companion, so it can only start a chain, as Modifier.cardShadow(). The
 * paint is transparent, so only its shadow layer shows: 16 dp blur, shifted 8 dp down, black at 8%
 * alpha.
 */
fun Modifier.Companion.cardShadow(): Modifier {
    return drawBehind {
        drawIntoCanvas {
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            // With a spread of 0 the rect matches the bounds; a larger spread widens the left,
            // right and bottom edges while the top stays at 0.
            val spreadPixel = 0.dp.toPx()
            val leftPixel = (0f - spreadPixel)
            val rightPixel = (size.width + spreadPixel)
            val bottomPixel = (size.height + spreadPixel)

            frameworkPaint.color = Color.Transparent.toArgb()
            frameworkPaint.setShadowLayer(
                16.dp.toPx(),
                0f,
                8.dp.toPx(),
                Color.Black.copy(alpha = 0.08f).toArgb()
            )

            it.drawRect(left = leftPixel, top = 0f, right = rightPixel, bottom = bottomPixel, paint)
        }
    }
}

/**
 * composed gives each modified element its own lastClickTime. It starts at 0, so the first click
 * always passes. indication = null draws no ripple.
 */
fun Modifier.clickableWithClickGuard(interactionSource: MutableInteractionSource, onClick: () -> Unit): Modifier = composed {
    // Ignores clicks that follow the previous handled click within 500 ms
    var lastClickTime by remember { mutableStateOf(0L) }
    clickable(interactionSource = interactionSource, indication = null) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= 500L) {
            lastClickTime = now
            onClick()
        }
    }
}

fun Modifier.clickableWithClickGuard(onClick: () -> Unit): Modifier = composed {
    // Ignores clicks that follow the previous handled click within 500 ms
    var lastClickTime by remember { mutableStateOf(0L) }
    // Unlike the overload above, this uses clickable's default indication.
    clickable {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= 500L) {
            lastClickTime = now
            onClick()
        }
    }
}

/**
 * The lambda receives a fresh Modifier, not this, and its result is appended with then. So
 * Modifier.padding(4.dp).conditionalModifier(true) { background(c) } yields padding followed by
 * background.
 */
fun Modifier.conditionalModifier(condition: Boolean, modifier: Modifier.() -> Modifier) = if (condition) then(modifier(Modifier)) else this

@Composable
fun contentSpacing(): Dp = dimensionResource(id = R.dimen.content_spacing)

/** A plain fade-in, for content that appears in place. */
fun enterTransition(): EnterTransition = fadeIn()

/**
 * The fade waits 300 ms and then runs 600 ms, so content is fully opaque at 900 ms. The expand
 * runs linearly over the first 300 ms, aligned to the start-centre, without clipping.
 */
fun enterTransitionExpand(): EnterTransition =
    fadeIn(animationSpec = tween(durationMillis = 600, delayMillis = 300)) + expandIn(animationSpec = tween(300, easing = LinearEasing), expandFrom = Alignment.CenterStart, clip = false) { it }

/**
 * Returns a lambda in the receiver form navigation transitions take; the scope is not read.
 */
fun enterTransitionMainScreen(): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    fadeIn()
}

fun enterTransitionSlideInFromLeft(): EnterTransition {
    // -it starts the content one full width to the left; the right-hand variant below uses +it.
    return slideInHorizontally(animationSpec = tween(300, easing = FastOutSlowInEasing), initialOffsetX = { -it })
}

fun enterTransitionSlideInFromRight(): EnterTransition {
    return slideInHorizontally(animationSpec = tween(300, easing = FastOutSlowInEasing), initialOffsetX = { it })
}

fun exitTransitionMainScreen(): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    fadeOut()
}

/**
 * False when nothing is visible, and true even if the first item is only partly shown.
 */
fun LazyListState.isAtTop(): Boolean = layoutInfo.visibleItemsInfo.firstOrNull()?.index == 0

@Composable
fun keyboardAsState(): MutableState<Keyboard> {
    // Remembered without a key, so the same state object is returned across recompositions and
    // written by the listener.
    val state = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current

    DisposableEffect(view) {
        // Runs on every layout pass. Example: root height 2000 px and visible bottom 1200 px give
        // 800 px, above the 300 px threshold, so Opened; a 100 px navigation bar stays Closed.
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)

            val screenHeight = view.rootView.height
            val keypadHeight = screenHeight - rect.bottom

            state.value = if (keypadHeight > screenHeight * 0.15) {
                Keyboard.Opened
            } else {
                Keyboard.Closed
            }
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }
    return state
}

@Composable
fun keyline1(): Dp = dimensionResource(id = R.dimen.keyline1)

@Composable
fun keyline1Minus4Dp(): Dp = dimensionResource(id = R.dimen.keyline1_minus_4dp)

@Composable
fun keyline1Plus8Dp(): Dp = dimensionResource(id = R.dimen.keyline1_plus_8dp)

/** [keyline1] and [keyline1Plus8Dp], in the property form the habit detail uses. */
val keyline1: Dp
    /**
     * Each read resolves the dimension resource again, so it is only readable from composition.
     */
    @Composable get() = keyline1()

val keyline1Plus8Dp: Dp
    @Composable get() = keyline1Plus8Dp()

@Composable
fun keyline2(): Dp = dimensionResource(id = R.dimen.keyline2)

@Composable
fun labelSpacing(): Dp = dimensionResource(id = R.dimen.label_spacing)

/**
 * composed is needed because dimensionResource can only be called during composition.
 */
fun Modifier.roundedCorners() = composed { clip(RoundedCornerShape(dimensionResource(id = R.dimen.items_corner_radius))) }

/**
 * With mergeDescendants = false, the label sits on this node alone and children are not merged
 * into it.
 */
fun Modifier.withContentDescription(label: String): Modifier = semantics(mergeDescendants = false) {
    contentDescription = label
}

fun Modifier.shimmerEffect(): Modifier = composed {
    // size starts at Zero, so the gradient has no extent until onGloballyPositioned reports the
    // measured size.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val transition = rememberInfiniteTransition()
    // Example: at width 100 px the band's start moves from -200 to 200 px every 1000 ms,
    // restarting each cycle. The band is one width wide and runs diagonally down to the full
    // height.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(1000))
    )

    background(
        brush = Brush.linearGradient(
            colors = listOf(Color.LightGray, Color.White, Color.LightGray),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat())
        )
    ).onGloballyPositioned { size = it.size }
}
