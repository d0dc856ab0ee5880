package velrato.android.common.presentation.navigation.flowconfig

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import java.io.Serializable

/**
 * How an activity screen (detail, editor, player, browser) is opened: the day it works on and what
 * the user may do there. Made with [Builder]; passed to the screens as an intent extra.
 */
class ActivityFlowConfig private constructor(builder: Builder) : Serializable {

    /** The day the activity is planned or logged on; null when the screen picks today. */
    var timestamp: Timestamp? = builder.timestamp ?: builder.date
    /** The coach's clients the activities are for, as the client picker hands them back. */
    var selectedUsers: List<UserWeight> = emptyList()
    val browseAll = builder.browseAll
    val selectionEnabled = builder.selectionEnabled
    val fromExplore = builder.fromExplore
    val createNew = builder.createNew
    val canEdit = builder.canEdit
    val readOnlyMessageTitleResource = builder.readOnlyMessageTitleResource
    val showCalories = builder.showCalories
    val isInClubContext = builder.isInClubContext
    val isStartingWeightsEnabled = builder.isStartingWeightsEnabled
    val showAllActivities = builder.showAllActivities
    val browseOnly = builder.browseOnly
    val libraryMode = builder.libraryMode
    val isReadOnly = builder.isReadOnly
    val isLocked = builder.isLocked
    val mode = builder.mode
    /** The input field the player selects first; 0 leaves the player's own choice. */
    val initialField = builder.initialField
    val isCalendarEnabled = builder.isCalendarEnabled
    val isCoachFlow = builder.isCoachFlow
    val massAssignTargets: List<Long> = builder.massAssignTargets
    val isWorkoutNoteEditable = builder.isWorkoutNoteEditable
    val isPersonalNoteEditable = builder.isPersonalNoteEditable
    val hasRestSection = builder.hasRestSection
    val hasDescSection = builder.hasDescSection
    /** The player shows the activity's values in its compact editor; a tap on the video previews them. */
    val showAsCompact = builder.showAsCompact

    class Builder {
        var timestamp: Timestamp? = null
        /** The browser's name for [timestamp]. */
        var date: Timestamp? = null
        var browseAll = false
        var selectionEnabled = false
        var fromExplore = false
        var createNew = false
        var canEdit = false
        var readOnlyMessageTitleResource = 0
        var showCalories = true
        var isInClubContext = false
        var isStartingWeightsEnabled = true
        var showAllActivities = false
        var browseOnly = false
        var libraryMode = false
        var isReadOnly = false
        var isLocked = false
        var mode = 0
        var initialField = 0
        var isCalendarEnabled = true
        var isCoachFlow = false
        var massAssignTargets: List<Long> = emptyList()
        var isWorkoutNoteEditable = false
        var isPersonalNoteEditable = true
        var hasRestSection = true
        var hasDescSection = true
        var showAsCompact = false

        fun build() = ActivityFlowConfig(this)
    }
}
