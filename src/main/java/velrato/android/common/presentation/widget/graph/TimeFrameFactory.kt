package velrato.android.common.presentation.widget.graph

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.Calendar
import javax.inject.Inject

/**
 * Builds the time frames a graph can show, with their titles and descriptions in the user's
 * language.
 */
class TimeFrameFactory @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /** The time frame from the first day on record (the epoch) until today. */
    fun createAllTimeFrame(): TimeFrame = TimeFrame(
        resourceRetriever.getString(R.string.all_time),
        Timestamp.fromMillis(0),
        resourceRetriever.getString(R.string.over_all_time)
    )

    companion object {

        /** The start of the day [amount] units of the Calendar [field] from today (a negative amount goes back). */
        @JvmStatic
        fun calculateStartTime(field: Int, amount: Int): Timestamp =
            Timestamp.fromMillis(Calendar.getInstance().apply { add(field, amount) }.timeInMillis).startOfDay()
    }
}
