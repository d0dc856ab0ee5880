package velrato.android.common.data.activity

/**
 * The diary's row types (each drawn by one delegate of the diary list) and the diary's views: the
 * default list, the plan view and the single day. [selected] is the view the diary shows now.
 */
object DiaryViewType {

    const val MONTH_DIVIDER = 1
    const val HEADER = 2
    const val EMPTY = 3
    const val EVENT = 4
    const val WORKOUT = 5
    const val VIDEO_WORKOUT = 6
    const val GPS_PATH = 7
    const val ACTIVITY = 8
    const val EXTERNAL_ACTIVITIES = 9
    const val STEPS = 10
    const val CALENDAR_END = 11
    const val HABIT = 12

    const val DEFAULT = 0
    const val PLAN = 1
    const val DAY = 2

    @JvmStatic
    var selected: Int = DEFAULT
}
