/*
 * Presenter for a skills card. It holds the coach details bus, its view and the subscription set,
 * and defines the view contract for listing skills and showing or hiding the card.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.presenter

import velrato.android.coaching.domain.model.coachprofile.CoachSkill
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class CoachSkillsCardPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var coachDetailsBus: CoachDetailsBus

    /**
     * CoachSkillsCard assigns this in onCardShown; reading it earlier throws.
     */
    lateinit var view: View

    /**
     * CoachSkillsCard adds its bus subscription here.
     */
    val subscriptions: CompositeSubscription = CompositeSubscription()

    interface View {
        fun showSkills(skills: List<CoachSkill>)
        fun showCard()
        fun hideCard()
    }
}
