/*
 * Saves and loads schedule filter ids in the app preferences under one key per user and club,
 * stored as a string set, so order and duplicates are lost.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model

import velrato.android.common.VelratoAppBase
import javax.inject.Inject

class ScheduleFilterPrefsInteractor @Inject constructor() {
    companion object {
        fun saveFilterIds(clubKey: String, filterIds: List<Long>, userId: Long) {
            VelratoAppBase.getPrefs().putStringSet(buildPrefKey(userId, clubKey), filterIds.map { it.toString() }.toSet())
        }

        fun loadFilterIds(userId: Long, clubKey: String): List<Long> {
            return VelratoAppBase.getPrefs().getStringSet(buildPrefKey(userId, clubKey), emptySet()).map { it.toLong() }
        }

        /**
         * For userId 5 and clubKey "abc" this gives "user_club_schedule_filter.5.abc".
         */
        fun buildPrefKey(userId: Long, clubKey: String) = "user_club_schedule_filter.$userId.$clubKey"
    }
}
