package velrato.android.compose.components.collapsingscaffold

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.material.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Constraints
import velrato.android.virtuagym.pro.gymnasium.R
import kotlin.math.roundToInt

/** Receiver of the toolbar content of a [CollapsingToolbarScaffold]. */
interface CollapsingToolbarScope {
    /** Marks a child of the toolbar; the toolbar's height spans its children's heights. */
    fun Modifier.toolbarItem(): Modifier = this
}

/** Receiver of the body content of a [CollapsingToolbarScaffold]. */
interface CollapsingToolbarScaffoldScope

private object ToolbarScope : CollapsingToolbarScope
private object ScaffoldScope : CollapsingToolbarScaffoldScope

/**
 * Height of a collapsing toolbar, between the height of its smallest child (collapsed) and of its
 * tallest child (expanded). A positive scroll delta expands it, a negative one collapses it.
 */
class CollapsingToolbarState : ScrollableState {
    var height by mutableIntStateOf(Int.MAX_VALUE)
        private set
    var minHeight by mutableIntStateOf(0)
        private set
    var maxHeight by mutableIntStateOf(0)
        private set

    /** 1 when fully expanded, 0 when fully collapsed. */
    val progress: Float
        get() = if (maxHeight == minHeight) 1f else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    private var pendingDelta = 0f

    private val scrollableState = ScrollableState { delta ->
        val target = (height + delta + pendingDelta).coerceIn(minHeight.toFloat(), maxHeight.toFloat())
        val rounded = target.roundToInt()
        val consumed = target - height
        pendingDelta = target - rounded
        height = rounded
        consumed
    }

    internal fun updateBounds(min: Int, max: Int) {
        minHeight = min
        maxHeight = max
        height = height.coerceIn(min, max)
    }

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override fun dispatchRawDelta(delta: Float): Float = scrollableState.dispatchRawDelta(delta)

    override suspend fun scroll(
        scrollPriority: androidx.compose.foundation.MutatePriority,
        block: suspend androidx.compose.foundation.gestures.ScrollScope.() -> Unit
    ) = scrollableState.scroll(scrollPriority, block)
}

/** State of a [CollapsingToolbarScaffold]: the state of its toolbar. */
class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState) {
    val collapsingToolbarState: CollapsingToolbarState
        get() = toolbarState

    /** How far the whole toolbar is moved out of view (negative); this scaffold never moves it, so 0. */
    val offsetY: State<Float> = mutableFloatStateOf(0f)
}

@Composable
fun rememberCollapsingToolbarScaffoldState(): CollapsingToolbarScaffoldState =
    remember { CollapsingToolbarScaffoldState(CollapsingToolbarState()) }

/**
 * A toolbar above a body. Scrolling the body up first collapses the toolbar down to its smallest
 * child; scrolling down first scrolls the body back to its top, then expands the toolbar.
 */
@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier = Modifier,
    state: CollapsingToolbarScaffoldState,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit
) {
    val toolbarState = state.toolbarState
    val connection = remember(toolbarState) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (available.y < 0) Offset(0f, toolbarState.dispatchRawDelta(available.y)) else Offset.Zero

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (available.y > 0) Offset(0f, toolbarState.dispatchRawDelta(available.y)) else Offset.Zero
        }
    }
    Layout(
        content = {
            Layout(content = { ToolbarScope.toolbar() }) { measurables, constraints ->
                val loose = constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity)
                val placeables = measurables.map { it.measure(loose) }
                val heights = placeables.map { it.height }
                toolbarState.updateBounds(heights.minOrNull() ?: 0, heights.maxOrNull() ?: 0)
                layout(constraints.maxWidth, toolbarState.height) {
                    placeables.forEach { it.placeRelative(0, 0) }
                }
            }
            Box { ScaffoldScope.body() }
        },
        modifier = modifier.nestedScroll(connection)
    ) { measurables, constraints ->
        val toolbarPlaceable = measurables[0].measure(constraints.copy(minHeight = 0))
        val bodyHeight = (constraints.maxHeight - toolbarPlaceable.height).coerceAtLeast(0)
        val bodyPlaceable = measurables[1].measure(constraints.copy(minHeight = 0, maxHeight = bodyHeight))
        layout(constraints.maxWidth, constraints.maxHeight) {
            bodyPlaceable.placeRelative(0, toolbarPlaceable.height)
            toolbarPlaceable.placeRelative(0, 0)
        }
    }
}

/**
 * A [CollapsingToolbarScaffold] with a floating action button over the body, at the bottom
 * centre or bottom end as [fabPosition] says.
 */
@Composable
fun ToolbarWithFabScaffold(
    modifier: Modifier = Modifier,
    state: CollapsingToolbarScaffoldState,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    fab: @Composable () -> Unit,
    fabPosition: FabPosition = FabPosition.End,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit
) {
    val margin = dimensionResource(R.dimen.keyline1).value
    Layout(
        content = {
            CollapsingToolbarScaffold(state = state, toolbar = toolbar, body = body)
            fab()
        },
        modifier = modifier
    ) { measurables, constraints ->
        val scaffold = measurables[0].measure(constraints)
        val fabPlaceable = measurables.getOrNull(1)?.measure(constraints.copy(minWidth = 0, minHeight = 0))
        val marginPx = (margin * density).roundToInt()
        layout(scaffold.width, scaffold.height) {
            scaffold.placeRelative(0, 0)
            fabPlaceable?.let {
                val x = if (fabPosition == FabPosition.Center) (scaffold.width - it.width) / 2
                else scaffold.width - it.width - marginPx
                it.placeRelative(x, scaffold.height - it.height - marginPx)
            }
        }
    }
}
