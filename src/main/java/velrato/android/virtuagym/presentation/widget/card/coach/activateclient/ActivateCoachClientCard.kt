/*
 * Shows a card that asks a coach to activate a selected client who is not yet activated, with
 * bottom buttons for sending an invitation and for activating manually. Button clicks are
 * published as events on ActivateClientBus. The updateContent method decides from the user details
 * and a pending setting whether to show the card. When the card is shown, updateContent asks the
 * presenter to fill in the content and subscribes the presenter to item clicks on the same bus.
 * The iconAtTop attribute sets the title layout and also serves as isActivationEnabled, which
 * changes the display rule.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activateclient

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.RxBus
import velrato.android.common.extensions.getStyleable
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.workout.detail.presenter.PresenterDispatchAction
import velrato.virtuagym.client.android.R
import velrato.virtuagym.client.android.databinding.ViewActivateCoachClientCardBinding

import javax.inject.Inject

@StabilityInferred(parameters = 0)
public class ActivateCoachClientCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), ActivateCoachClientCardPresenter.View {

    /**
     * Read from the attribute at index 0 of the ActivateCoachClientCard styleable, and false when
     * the attribute is absent.
     */
    private var iconAtTop: Boolean = false

    @Inject
    public lateinit var presenter: ActivateCoachClientCardPresenter

    private lateinit var binding: ViewActivateCoachClientCardBinding

    init {
        attrs.getStyleable(this.context, R.styleable.ActivateCoachClientCard) {
            iconAtTop = getBoolean(0, false)
        }

        showDoubleButtonActionCard()
        // Clicks carry no payload, so listeners on the bus only learn which button was pressed.
        this.doubleButtonBottomActionCard?.setLeftButtonClickListener {
            // accessing the injected bus fails fast when injection has not run
            presenter.activateClientBus
            ActivateClientBus.sSendInvitationClickedObservable.onNext(null)
        }

        this.doubleButtonBottomActionCard?.setRightButtonClickListener {
            presenter.activateClientBus
            ActivateClientBus.sActivateManuallyClickedObservable.onNext(null)
        }

        val params = this.binding.titleText.layoutParams as ConstraintLayout.LayoutParams
        val introTitle = resources.getString(velrato.android.virtuagym.pro.gymnasium.R.string.coach_client_not_activated)
        this.binding.explanationText.text = introTitle
        this.binding.explanationText.gravity = Gravity.CENTER_HORIZONTAL

        // With the icon at top, the title is pinned to the parent's top and the icon is made
        // invisible, which still keeps its space. Otherwise the title sits below the visible icon
        // and the action card takes its alternative style.
        if (this.iconAtTop) {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID

            this.binding.icon.invisible()
        } else {
            params.topToBottom = this.binding.icon.id

            this.doubleButtonBottomActionCard?.applyAlternativeStyle()

            this.binding.icon.visible()
        }

        // The edited params are assigned back so that the layout change is applied.
        binding.titleText.layoutParams = params
    }

    override val isActivationEnabled: Boolean
        get() = this.iconAtTop

    override fun shouldDisplay(): Boolean {
        return true
    }

    override fun setupViews() {
        Injector.getViewComponent(this).inject(this)
    }

    override fun updateContent() {
        // the presenter's view is only available once the card has been inflated
        val view = try {
            this.presenter.view
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // Example: with a presenter view and activation enabled, a client who is activated but
        // whose pending setting is true still gets the card. With activation disabled, only an
        // unactivated client gets it. With no view yet, the card is shown by default.
        val shouldDisplay = when {
            view != null -> {
                when {
                    view.isActivationEnabled -> {
                        val userDetails = this.presenter.userDetails
                        (ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "selected_coach_client.is_pending", false) || !userDetails.isSelectedCoachClientActivated())
                    }
                    else -> !this.presenter.userDetails.isSelectedCoachClientActivated()
                }
            }
            else -> true
        }

        if (shouldDisplay) {
            this.presenter.showCardContent()
            this.presenter.activateClientBus
            // Each call that shows the card adds another subscription to the presenter's
            // subscriptions.
            this.presenter.subscriptions.add(RxBus.subscribe(ActivateClientBus.sItemClickedObservable, PresenterDispatchAction(this.presenter, 1)))
        } else {
            // This branch is reached only when the presenter's view was read successfully above,
            // so the view is set here.
            this.presenter.view.hideCard()
        }
    }

    override fun onCardShown() {
        this.binding = ViewActivateCoachClientCardBinding.inflate(LayoutInflater.from(context))
        setContentView(this.binding.root)
        this.presenter.view = this
    }

    override fun hideCard() {
        visibility = View.GONE
    }

    override fun showActivateOption() {
        this.doubleButtonBottomActionCard?.setLeftButtonText(velrato.android.virtuagym.pro.gymnasium.R.string.send_invitation)
        this.doubleButtonBottomActionCard?.setRightButtonText(velrato.android.virtuagym.pro.gymnasium.R.string.activate_manually)
    }

    override fun showDeactivateOption() {
        // The invitation is offered again on the left button, while the right button still
        // activates manually.
        this.doubleButtonBottomActionCard?.setLeftButtonText(velrato.android.virtuagym.pro.gymnasium.R.string.resend_invitation)
        this.doubleButtonBottomActionCard?.setRightButtonText(velrato.android.virtuagym.pro.gymnasium.R.string.activate_manually)
    }

    override fun setActivationCardTitle(userName: String) {
        val title = resources.getString(velrato.android.virtuagym.pro.gymnasium.R.string.client_not_activated_yet, userName)
        this.binding.titleText.text = title
    }
}
