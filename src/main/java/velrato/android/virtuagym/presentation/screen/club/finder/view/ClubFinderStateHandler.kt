package velrato.android.virtuagym.presentation.screen.club.finder.view

/**
 * The club finder's current screen state, shared by the screen and its delayed runnables and
 * animator listeners. 0 is the first load; the screen resets it when it opens.
 */
class ClubFinderStateHandler private constructor() {

    var state = 0

    companion object {
        private val instance = ClubFinderStateHandler()

        @JvmStatic
        fun getInstance() = instance
    }
}
