/*
 * Embeds a view-based month calendar in a Compose column on a themed background and feeds it a
 * setup holding the selected date, an optional minimum date and visible buttons. Each update pass
 * re-initializes the view with the activity's lifecycle and fragment manager. A date picked in the
 * view is written to the remembered holder and also passed to onActionButtonClicked.
 */
package velrato.android.compose.bottomsheet

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar.MonthCalendarBottomSheetContent
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar.MonthCalendarSetup
import velrato.android.virtuagym.pro.gymnasium.R
import kotlin.jvm.internal.Ref

@Composable
fun MonthCalendarBottomSheet(
    activity: AppCompatActivity,
    selectedDate: Timestamp,
    timestamp: Timestamp? = null,
    onActionButtonClicked: (date: Timestamp) -> Unit
) {
    // A mutable holder that the update block and the date callback share, so a picked date
    // survives later update passes of this composition.
    // The holder is reset to selectedDate only when the caller passes a different selectedDate.
    val calendarBottomSheet = remember(selectedDate) {
        Ref.ObjectRef<Timestamp>().also { it.element = selectedDate }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .background(colorResource(R.color.bg_primary_light_secondary_dark)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The factory creates the calendar view once. The update block can run again on later
        // recompositions, and each run rebuilds the setup from the holder. Writing to the holder
        // does not start an update by itself, because Ref is not Compose state. A picked date only
        // reaches the view on the next update run.
        AndroidView(factory = {
            MonthCalendarBottomSheetContent(it)
        },
            modifier = Modifier.fillMaxWidth(),
            update = {
            val monthCalendarSetup = MonthCalendarSetup(
                selectedDate = calendarBottomSheet.element,
                minDate = timestamp,
                numberOfDaysToSkip = 4
            ).apply {
                // showButtons is set after construction because it is not one of the constructor
                // arguments used here.
                showButtons = true
            }
            val lifecycle = activity.lifecycle
            it.initialize(
                setup = monthCalendarSetup,
                lifecycle = lifecycle,
                supportFragmentManager = activity.supportFragmentManager,
                callback = { date: Timestamp ->
                    calendarBottomSheet.element = date
                    onActionButtonClicked(date)
                }
            )
        })
    }
}
