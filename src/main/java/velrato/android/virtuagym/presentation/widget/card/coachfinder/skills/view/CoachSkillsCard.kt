/*
 * Card view that lists a coach's skills as image items. In setupViews it subscribes its presenter
 * to the coach details bus and keeps the subscription in the presenter. In onCardShown it inflates
 * its layout, sets the localized skills title and registers itself as the presenter's view.
 * showSkills rebuilds the list from scratch each time, so it needs the binding from onCardShown.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import velrato.android.coaching.domain.model.coachprofile.CoachSkill
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.extensions.ExtensionsUtils
import velrato.android.virtuagym.presentation.screen.workout.detail.presenter.PresenterDispatchAction
import velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.presenter.CoachSkillsCardPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetCoachSkillsCardBinding
import javax.inject.Inject

class CoachSkillsCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), CoachSkillsCardPresenter.View {

    @Inject
    lateinit var presenter: CoachSkillsCardPresenter

    @Inject
    lateinit var primaryColor: PrimaryColor

    lateinit var binding: WidgetCoachSkillsCardBinding

    override fun injectDependencies() {
        Injector.viewComponent(this).inject(this)
    }

    override fun setupViews() {
        val subscription = presenter.coachDetailsBus.subscribe(PresenterDispatchAction(presenter, 5))
        presenter.subscriptions.add(subscription)
    }

    override fun onCardShown() {
        binding = WidgetCoachSkillsCardBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        setTitle(resources.getString(R.string.skills))
        presenter.view = this
    }

    /**
     * Always returns true; visibility is switched by showCard and hideCard instead.
     */
    override fun shouldDisplay(): Boolean = true

    override fun updateContent() {
    }

    override fun showSkills(skills: List<CoachSkill>) {
        // Existing items are cleared first, so repeated calls replace the list instead of adding
        // to it.
        binding.skillsHolder.removeAllViews()
        skills.forEach {
            // Each skill carries a string resource id, which is turned into text here before the
            // item is added.
            ExtensionsUtils.addImageItem(binding.skillsHolder, resources.getString(it.nameResId))
        }
    }

    /**
     * The card shows once its skills are loaded and stays gone while there are none.
     */
    override fun showCard() {
        UIExtensionsUtils.visible(this)
    }

    override fun hideCard() {
        UIExtensionsUtils.gone(this)
    }
}
