package velrato.android.virtuagym.presentation.screen.club.finder.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.widget.FrameLayout
import velrato.android.common.extensions.getMoveToAnimator
import velrato.android.common.extensions.originalY
import velrato.android.common.extensions.slideDownAnimator
import velrato.android.common.extensions.slideUpAnimator
import velrato.android.virtuagym.presentation.animation.SimpleAnimatorListener

/**
 * Holds the club finder's sliding parts (FAB, footers, club list) for the animations run from
 * its delayed runnables. States: 0 first load, 2 list shown, 3 no clubs (footer up), 4 a club's
 * footer shown, 7 clubs reloaded while the list or footer is up.
 */
class ClubFinderAnimatorHandler private constructor() {

    var fabContainer: FrameLayout? = null
    var listFooterContainer: FrameLayout? = null
    var footerContainer: FrameLayout? = null
    var listLayout: View? = null
    var activity: ClubFinderActivity? = null

    /** A club was selected on the map: the list goes down, its footer comes up with the FAB above it. */
    fun animateIntoFooter() {
        val footer = footerContainer!!
        val fab = fabContainer!!
        val set = AnimatorSet()
        set.duration = 400L
        val animators = arrayListOf<Animator>(footer.slideUpAnimator, fab.getMoveToAnimator(fab.originalY - footer.measuredHeight))
        listLayout?.let { animators.add(it.slideDownAnimator) }
        set.playTogether(animators)
        set.addListener(StateChangeListener(4))
        set.start()
    }

    /** Sets the finder's state when the animation ends, and tells the screen. */
    class StateChangeListener(private val state: Int) : SimpleAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            ClubFinderStateHandler.getInstance().state = state
            ClubFinderBus.sOnStateChanged.onNext(state)
        }
    }

    /** The first clubs are shown: the list is up and the map follows the camera again. */
    class OpeningAnimationListener(private val handler: ClubFinderAnimatorHandler) : SimpleAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            ClubFinderStateHandler.getInstance().state = 2
            handler.activity?.clusterManager?.clusteringEnabled = true
            ClubFinderBus.sOnStateChanged.onNext(2)
        }
    }

    companion object {
        private val instance = ClubFinderAnimatorHandler()

        @JvmStatic
        fun getInstance() = instance
    }
}
