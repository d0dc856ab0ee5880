/*
 * Shows the onboarding offer for a paid subscription and starts the store purchase when the user
 * taps the action button. onCreate builds the static content: a goal-based image, highlighted
 * feature lines and cancellation terms. It then hands itself to the presenter as its view and
 * initializes it. The presenter drives the rest through the View callbacks: it supplies prices,
 * reveals the close button and asks for the success dialog. The activity reads the presenter's
 * inventory, billing client and user details to build the purchase request, and every exit goes
 * through closeScreen.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.pro.view

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.encryption.Crypto
import velrato.android.common.domain.model.goal.DefaultGoalOption
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.extensions.fadeHeaderAndFooter
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setHtmlText
import velrato.android.common.extensions.setImageNavigationIcon
import velrato.android.common.extensions.setOnClick
import velrato.android.common.extensions.show
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.confirmationpro.ConfirmationProDialog
import velrato.android.common.presentation.widget.text.CustomTypefaceSpan
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.onboarding.pro.presenter.ProIntakePresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityIntakeProBinding
import javax.inject.Inject

class ProIntakeActivity : BaseActivity(), ProIntakePresenter.View {

    fun getBinding() = binding
    @get:JvmName("bindingValue")
    private val binding: ActivityIntakeProBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityIntakeProBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var presenter: ProIntakePresenter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Injection has to run before any use of presenter, navigator or goalRetrieveInteractor
        // below; the close button handler also depends on navigator being set.
        injectDependencies()
        // The close button starts hidden until the offer is loaded (or can't be). Because back is
        // disabled, this button and the success dialog are the only ways out.
        binding.clearButton.hide()
        binding.clearButton.setOnClick {
            closeScreen(this)
        }

        binding.actionButton.setOnClick {
            val inventory = presenter.membershipInventory
            if (inventory != null) {
                val details = if (presenter.useAlternativeSubscription) {
                    inventory.alternativeSubscription
                } else {
                    inventory.defaultSubscription
                }
                if (presenter.billingClient != null && details != null) {
                    // The encrypted user id is passed to the store as the obfuscated account id
                    val obfuscatedAccountId = Crypto.encrypt(presenter.userDetails.getUserId().toString())
                    val params = BillingFlowParams.newBuilder()
                        .setSkuDetails(details)
                        .setObfuscatedAccountId(obfuscatedAccountId)
                        .build()
                    presenter.view.launchSubscriptionPurchaseFlow(presenter.billingClient!!, params)
                }
            }
        }

        // With no stored goal the screen falls back to GET_FIT, and any id not matched below lands
        // in the else branch too. Only the image differs between branches; every branch sets the
        // same title string.
        val goal = goalRetrieveInteractor.retrieveGoal()
        val defaultGoalOptionId = goal?.id ?: DefaultGoalOption.GET_FIT.id
        when {
            defaultGoalOptionId == DefaultGoalOption.LOSE_WEIGHT.id -> {
                binding.proImage.setImageResource(R.drawable.become_pro_lose_weight)
                binding.proText.setText(R.string.pro_title_get_fit)
            }
            defaultGoalOptionId == DefaultGoalOption.BUILD_MUSCLE.id -> {
                binding.proImage.setImageResource(R.drawable.become_pro_build_muscle)
                binding.proText.setText(R.string.pro_title_get_fit)
            }
            defaultGoalOptionId == DefaultGoalOption.WELL_BEING.id -> {
                binding.proImage.setImageResource(R.drawable.become_pro_wellbeing)
                binding.proText.setText(R.string.pro_title_get_fit)
            }
            defaultGoalOptionId == DefaultGoalOption.PERFORMANCE.id -> {
                binding.proImage.setImageResource(R.drawable.become_pro_performance)
                binding.proText.setText(R.string.pro_title_get_fit)
            }
            defaultGoalOptionId == DefaultGoalOption.REHAB.id -> {
                binding.proImage.setImageResource(R.drawable.become_pro_rehab)
                binding.proText.setText(R.string.pro_title_get_fit)
            }
            else -> {
                binding.proImage.setImageResource(R.drawable.become_pro_get_fit)
                binding.proText.setText(R.string.pro_title_get_fit)
            }
        }

        binding.terms.setHtmlText(this.resources.getString(R.string.how_to_cancel_membership))

        setHighlightedText(
            binding.feature1Text,
            R.string.pro_features_video_on_demand,
            R.string.pro_features_video_on_demand_highlight
        )
        setHighlightedText(
            binding.feature2Text,
            R.string.pro_features_exercise_animations,
            R.string.pro_features_exercise_animations_highlight
        )
        setHighlightedText(
            binding.feature3Text,
            R.string.pro_features_body_metrics,
            R.string.pro_features_body_metrics_highlight
        )
        setHighlightedText(
            binding.feature4Text,
            R.string.pro_features_mindvibe,
            R.string.pro_features_mindvibe_highlight
        )
        setHighlightedText(
            binding.feature5Text,
            R.string.pro_features_workout_plans,
            R.string.pro_features_workout_plans_highlight
        )
        setHighlightedText(
            binding.feature6Text,
            R.string.pro_features_ai_generated_workout,
            R.string.ai_generated
        )

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        binding.scrollView.fadeHeaderAndFooter()
        binding.clearButton.setImageNavigationIcon()

        // The view has to be assigned before initialize so the presenter can call back into it.
        // The interactor listener is attached only after initialize returns.
        presenter.view = this
        presenter.initialize()
        presenter.becomeProInteractor.listener = presenter
    }

    override fun onResume() {
        super.onResume()
        // If an earlier initialize left no billing client, each resume retries it. Because
        // onResume follows onCreate, initialize can run twice at startup when the client is still
        // null by then.
        if (presenter.billingClient == null) {
            presenter.initialize()
        }
        presenter.analyticsInteractor.sendScreenView(AnalyticsScreen.FITNESS_ONBOARDING_BECOME_PRO)
    }

    /**
     * The price is divided by 1,000,000 for the total and additionally by 3 for the monthly
     * figure. Both are rounded to two decimals using the default locale's separator. For example
     * 59990000 gives "59.99" and 59.99 / 3 = 19.997 gives "20.00".
     */
    override fun showPrices(price: Long) {
        binding.proBanner.totalPrice = String.format("%.2f", price.toDouble() / 1000000)
        binding.proBanner.pricePerMonth = resources.getString(
            R.string.x_per_month,
            String.format("%.2f", (price.toDouble() / 3) / 1000000)
        )
    }

    /**
     * Formats the main string with the highlight text as its argument, then colors and styles the
     * first occurrence of that text. The main string must contain the highlight after formatting;
     * otherwise indexOf returns -1 and setSpan rejects the range. EXCLUSIVE_INCLUSIVE lets text
     * inserted at the span's end take the same style. The font!! call requires the font resource
     * to load.
     */
    fun setHighlightedText(textView: TextView, mainStringRes: Int, highlightStringRes: Int) {
        val highlightedText = resources.getString(highlightStringRes)
        val wholeText = resources.getString(mainStringRes, highlightedText)
        val startIndex = wholeText.indexOf(highlightedText)
        val endIndex = startIndex + highlightedText.length

        val spannable = SpannableStringBuilder(wholeText)

        val font = ResourcesCompat.getFont(applicationContext, R.font.sofia_pro_black)

        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.orange))
        spannable.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannable.setSpan(CustomTypefaceSpan(font!!), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        textView.text = spannable
    }

    /**
     * Reached from the action button handler via presenter.view, with the billing client the
     * presenter holds.
     */
    override fun launchSubscriptionPurchaseFlow(bc: BillingClient, params: BillingFlowParams) {
        bc.launchBillingFlow(this, params)
    }

    override fun showCloseButton() {
        binding.clearButton.show()
    }

    /**
     * Both buttons dismiss the dialog and go home the same way, so either choice ends the screen.
     */
    override fun showPurchaseSuccessDialog() {
        val listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                dialog?.dismiss()
                closeScreen(this@ProIntakeActivity)
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
                closeScreen(this@ProIntakeActivity)
            }
        }

        val dialog = ConfirmationProDialog(listener)
        dialog.show(this)
    }

    override fun onBackPressed() {
        // no back on this screen
    }

    private fun injectDependencies() {
        Injector.activityComponent(this).inject(this)
    }

    companion object {
        /**
         * Opens home before finishing this activity. It is used by the close button and both
         * dialog buttons.
         */
        fun closeScreen(activity: ProIntakeActivity) {
            activity.navigator.openHome()
            activity.finish()
        }
    }
}
