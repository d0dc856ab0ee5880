package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

/**
 * What changed in a row of the training day list, handed to the adapter as the change payload.
 */
class ActivityDiaryDayItemChangeInfo {

    enum class ChangeAction {
        SELECTION_CHANGED
    }
}
