package velrato.android.common.presentation.navigation

/** The coaching screens the workout-UI screens open. */
interface ICoachNavigator {

    /** The picker of the coach's clients; the picked ones come back as the screen's result. */
    fun openClientSelection()
}
