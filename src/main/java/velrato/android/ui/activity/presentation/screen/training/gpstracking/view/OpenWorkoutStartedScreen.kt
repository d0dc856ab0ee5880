/*
 * Renders the live view of an open workout: a large elapsed-time clock sits above a two-column
 * grid of metrics, split by one horizontal and one vertical divider. The state is collected from
 * the view model on each composition and drives every value shown. While the workout is paused,
 * the clock blinks and the metrics are dimmed. The vertical divider reports its measured height
 * into remembered state, and the grid uses that value to size its rows.
 * OpenWorkoutTrackingComponents picks pace or speed formatting by activity type, then adds
 * calories and distance.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.unit.Pace
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.virtuagym.pro.gymnasium.R

import java.util.concurrent.TimeUnit

@Composable
internal fun OpenWorkoutStartedScreen(
    modifier: Modifier,
    viewModel: GpsTrackingViewModel,
    durationFormatter: DurationFormatter,
) {
    // Every branch below reads this single snapshot, so the clock, alpha values and grid stay
    // consistent within one composition.
    val gpsTrackingState = viewModel.collectState()

    // Metrics are dimmed to 0.6 opacity while paused and drawn fully opaque in every other workout
    // state.
    val predefinedValuesAlpha = if (gpsTrackingState.workoutState == GpsTrackingState.WorkoutState.PAUSED) {
        0.6f
    } else {
        1f
    }

    // The transition is remembered on every composition, but a float is animated from it only
    // while paused. Outside a pause, the clock alpha keeps its plain value of 1.
    val infiniteTransition = rememberInfiniteTransition()
    var alpha = 1f
    if (gpsTrackingState.workoutState == GpsTrackingState.WorkoutState.PAUSED) {
        // The alpha climbs from 0 to 0.6 over 1500 ms, then jumps back to 0 because of Restart, so
        // the paused clock blinks rather than fading smoothly in and out.
        alpha = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 0.6f,
            animationSpec = infiniteRepeatable(
                animation = tween(1500, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Restart,
            ),
        ).value
    }

    Column(
        modifier = modifier
    ) {
        // The "tnum" feature requests tabular digits, so the 96 sp clock keeps a steady width as
        // the seconds tick.
        Text(
            text = durationFormatter.formatClock(Duration(gpsTrackingState.elapsedSeconds, TimeUnit.SECONDS)),
            modifier = Modifier
                .fillMaxWidth()
                .alpha(alpha),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = virtuagymTypography.h1.copy(
                fontSize = 96.sp,
                fontFeatureSettings = "tnum"
            )
        )
        // The box stacks both dividers over the grid, so they cross in the middle of the metrics
        // area.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val density = LocalDensity.current
            // The height starts at 0.dp, so on the first frame every grid item is 0 tall. The
            // divider's positioning callback then writes the real height, and this state change
            // causes the recomposition that gives the items their size.
            var heightOfBox by remember { mutableStateOf(0.dp) }
            // This divider is centred vertically, which places it on the line between the two grid
            // rows.
            Divider(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth()
                    .width(1.dp),
                color = colorResource(id = R.color.off_white)
            )
            // The raw dp number is passed, not a Dp, and the callee turns it back into dp.
            OpenWorkoutTrackingComponents(
                gpsTrackingState = gpsTrackingState,
                durationFormatter = durationFormatter,
                alpha = predefinedValuesAlpha,
                parentHeight = heightOfBox.value
            )
            // The vertical divider's measured height determines the height of the grid items.
            Divider(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxHeight()
                    .padding(bottom = dimensionResource(id = R.dimen.keyline1))
                    .width(1.dp)
                    .onGloballyPositioned { layoutCoordinates ->
                        heightOfBox = density.toDp(layoutCoordinates.size.height)
                    },
                color = colorResource(id = R.color.off_white)
            )
        }
    }
}

/**
 * Builds the metric grid. GPS-trackable activities get four cells (pace, speed, calories,
 * distance) in two rows; all other activities get a single calories cell.
 */
@Composable
private fun OpenWorkoutTrackingComponents(
    gpsTrackingState: GpsTrackingState,
    durationFormatter: DurationFormatter,
    alpha: Float,
    parentHeight: Float
) {
    // The activity definition must already be loaded, because the !! throws on null.
    val activityDefinition = gpsTrackingState.activityDefinition!!
    val isGpsTrackable = activityDefinition.isGpsTrackable
    var paceString: String? = null
    var speedString: String? = null
    var paceUnit: String? = null
    var speedUnit: String? = null
    // Each row is half the divider's height. For example, a 400 dp divider gives 200 dp items, so
    // two rows fill the box, while the first-frame height of 0 gives 0 dp items.
    val itemHeight = (parentHeight / 2).dp
    // All four strings stay null for activities that are not GPS-trackable. Their later !! reads
    // sit behind the same flag, so they are never reached in that case.
    if (isGpsTrackable) {
        val trackableType = activityDefinition.gpsTrackableType
        // The type is compared with the value stored in RUNNING, not with the enum entry itself.
        if (trackableType == ActivityDefinition.GpsTrackableType.RUNNING.value) {
            // Running activities require currentSpeed only to choose between metric and imperial
            // pace labels; the shown values come from average speed.
            val speed = gpsTrackingState.currentSpeed!!
            val avgSpeed = gpsTrackingState.averageSpeed
            // Only KPH selects the metric pace label, and any other speed unit falls back to the
            // imperial one.
            if (speed.unit == SpeedUnit.KPH) {
                paceUnit = stringResource(id = R.string.pace_unit_metric)
            } else {
                paceUnit = stringResource(id = R.string.pace_unit_imperial)
            }
            // Pace is derived from 3600 and the average speed. Without an average speed it is 0,
            // which shows as a zeroed clock.
            val pace = if (avgSpeed != null) {
                Pace(3600.0, avgSpeed.value).seconds
            } else {
                0L
            }
            // Both the left and right cells receive the same average-pace clock string.
            paceString = durationFormatter.formatClock(Duration(pace, TimeUnit.SECONDS))
            // The "speed" slot here holds the average pace formatted as a clock, while the label
            // built on the next line reads as average pace.
            speedString = durationFormatter.formatClock(Duration(pace, TimeUnit.SECONDS))
            speedUnit = stringResource(id = R.string.average_pace) + " (" + paceUnit + ")"
            // This line must run after the label above, because that label needs the bare unit
            // before paceUnit is overwritten with its "Pace (unit)" form.
            paceUnit = stringResource(id = R.string.pace) + " (" + paceUnit + ")"
        } else {
            // Non-running activities require both current and average speed, and either one being
            // null throws.
            val speed = gpsTrackingState.currentSpeed!!
            val avgSpeed = gpsTrackingState.averageSpeed
            // The label is taken from the current speed's unit and is reused for the average-speed
            // cell.
            val speedUnitFromState = stringResource(id = speed.unit.nameResId)

            speedString = avgSpeed!!.displayValue.toString()
            speedUnit = stringResource(id = R.string.average_speed) + " (" + speedUnitFromState + ")"
            // The left cell shows the current speed and the right cell shows the average speed.
            paceString = speed.displayValue.toString()
            paceUnit = stringResource(id = R.string.speed) + " (" + speedUnitFromState + ")"
        }
    }

    // The grid has two fixed columns and scrolling is disabled, so items sized from the measured
    // height must fit inside the box. Items fill left to right, so the order of the blocks below
    // decides each cell's position.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(
            start = dimensionResource(id = R.dimen.content_spacing),
            end = dimensionResource(id = R.dimen.content_spacing)
        ),
        userScrollEnabled = false
    ) {
        if (isGpsTrackable) {
            item {
                OpenWorkoutGridItem(
                    value = paceString!!,
                    label = paceUnit!!,
                    modifier = Modifier.height(itemHeight),
                    alpha = alpha
                )
            }
            item {
                OpenWorkoutGridItem(
                    value = speedString!!,
                    label = speedUnit!!,
                    modifier = Modifier.height(itemHeight),
                    alpha = alpha
                )
            }
        }
        // Calories appear for every activity. Without GPS this is the only cell, and it lands in
        // the top-left slot.
        item {
            OpenWorkoutGridItem(
                value = gpsTrackingState.calories.toString(),
                label = stringResource(id = R.string.calories_burned),
                modifier = Modifier.height(itemHeight),
                alpha = alpha
            )
        }
        if (isGpsTrackable) {
            item {
                // Distance must be present whenever the activity is GPS-trackable. Its unit label
                // comes from the distance's own unit.
                val distanceUnit = stringResource(id = gpsTrackingState.distance!!.unit.nameResId)
                OpenWorkoutGridItem(
                    value = gpsTrackingState.distance.value.toString(),
                    label = stringResource(id = R.string.distance) + " (" + distanceUnit + ")",
                    modifier = Modifier.height(itemHeight),
                    alpha = alpha
                )
            }
        }
    }
}
