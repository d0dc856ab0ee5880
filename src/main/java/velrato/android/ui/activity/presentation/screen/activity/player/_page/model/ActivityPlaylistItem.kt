package velrato.android.ui.activity.presentation.screen.activity.player._page.model

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo

/** One step of the player's playlist: a strength set, a cardio activity or a rest. */
abstract class ActivityPlaylistItem(val activityInfo: ActivityInfo)

/** One set of a strength activity; [setIndex] is zero-based. */
class StrengthActivityPlaylistItem(activityInfo: ActivityInfo, val setIndex: Int) : ActivityPlaylistItem(activityInfo)

/** A whole cardio activity. */
class CardioActivityPlaylistItem(activityInfo: ActivityInfo) : ActivityPlaylistItem(activityInfo)

/** The rest after a set: it belongs to the activity of the set before it and shows [nextItem]. */
class ActivityRestPlaylistItem(activityInfo: ActivityInfo, val nextItem: ActivityPlaylistItem, val restSeconds: Int) :
    ActivityPlaylistItem(activityInfo)
