package velrato.android.features.progress.presentation.screen.detail.model.graph

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.common.presentation.widget.graph.TimeFrameFactory
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import javax.inject.Inject

/**
 * The time frames the user can pick for the progress graphs (filled by its members injector) and
 * the one picked.
 */
class TimeFrameSelector @Inject constructor() {

    @Inject
    lateinit var timeFrameFactory: TimeFrameFactory

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var userDetails: UserDetails

    @JvmField
    val timeFrames = ArrayList<TimeFrame>()

    /** Starts on one month (index 1), the time frame of the progress card. */
    var selectedIndex = 1
        private set

    fun select(index: Int) {
        selectedIndex = index
    }

    fun currentSelection(): TimeFrame = timeFrames[selectedIndex]

    /** The titles of the time frames, as the detail screen's spinner shows them. */
    fun getDateOptions(): ArrayList<String> = ArrayList(timeFrames.map { it.title })

    fun getSelectedDateOption(): Int = selectedIndex

    fun setSelectedDateOption(index: Int) = select(index)
}
