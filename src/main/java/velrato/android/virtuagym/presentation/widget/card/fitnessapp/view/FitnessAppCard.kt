/*
 * Shows a tappable card that opens an external fitness application, and fills in its title,
 * description and icon as either a club's own app or a generic fitness app. setupViews injects the
 * dependencies, and updateContent hands this view to the presenter through the
 * FitnessAppCardPresenter.View methods implemented here. onCardShown inflates the layout by hand
 * and builds the binding, so every setter that touches binding needs onCardShown to have run
 * first. Each setter checks clubFeatures.isFreemiumCoaching() again: when true, it shows generic
 * fitness-app text and a fixed image, and otherwise the club's name and icon URL.
 */
package velrato.android.virtuagym.presentation.widget.card.fitnessapp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.applyColor
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.fitnessapp.presenter.FitnessAppCardPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewAccountFitnessappCardBinding
import javax.inject.Inject

class FitnessAppCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), FitnessAppCardPresenter.View {

    @Inject
    lateinit var presenter: FitnessAppCardPresenter

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var imageLoader: ImageLoader

    private lateinit var binding: ViewAccountFitnessappCardBinding

    /**
     * The card is always displayed, whatever the club's features or data.
     */
    override fun shouldDisplay() = true

    override fun setupViews() {
        // Fills the three @Inject lateinit fields; reading presenter, clubFeatures or imageLoader
        // before this runs throws UninitializedPropertyAccessException.
        Injector.viewComponent(this).inject(this)
    }

    override fun updateContent() {
        // The setters below write into binding, which is assigned only in onCardShown, so this
        // call and onCardShown share an ordering requirement.
        presenter.attach(this)
    }

    override fun onCardShown() {
        // Inflated with no parent and not attached; setContentView below adds the root to the
        // card.
        val view = LayoutInflater.from(context).inflate(R.layout.view_account_fitnessapp_card, null, false)

        // Every required child view must be present before the binding can be created
        val clubIconBackground = ViewBindings.findChildViewById<View>(view, R.id.club_icon_background)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.club_icon_background))
        val contentImage = ViewBindings.findChildViewById<ImageView>(view, R.id.content_image)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_image))
        val contentText = ViewBindings.findChildViewById<TextView>(view, R.id.content_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_text))
        ViewBindings.findChildViewById<ImageView>(view, R.id.stars)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.stars))

        // The root is cast to ConstraintLayout, so a layout with a different root type throws
        // ClassCastException here.
        binding = ViewAccountFitnessappCardBinding(
            view as ConstraintLayout,
            clubIconBackground,
            contentImage,
            contentText,
        )

        setContentView(binding.root)
        setCardClickListener {
            // The application id is looked up on each tap, using the setting key with the client
            // app id passed as the third argument.
            presenter.navigator.externalActionHandler.openApplication(
                ActivityDefinitionUtils.getStringSetting(
                    VelratoAppBase,
                    "primary_club.android_application_id",
                    "velrato.virtuagym.client.android",
                ),
            )
        }
    }

    override fun setCardTitle(clubName: String) {
        // For example, with club name "Gym" a non-freemium club gets "Gym " followed by the app
        // string, while freemium ignores the name and uses the fitness_app string instead.
        if (clubFeatures.isFreemiumCoaching()) {
            setTitle(resources.getString(R.string.fitness_app) + " " + resources.getString(R.string.app))
        } else {
            setTitle(clubName + " " + resources.getString(R.string.app))
        }
    }

    override fun setDescriptionText(clubName: String) {
        if (clubFeatures.isFreemiumCoaching()) {
            val fitnessApp = resources.getString(R.string.fitness_app)
            // Both branches fill the same one-argument format string; only the argument differs,
            // either the fitness_app text or clubName.
            binding.contentText.text = resources.getString(
                R.string.fitness_app_description,
                fitnessApp,
            )
        } else {
            binding.contentText.text = resources.getString(
                R.string.fitness_app_description,
                clubName,
            )
        }
    }

    override fun setIcon(iconUrl: String) {
        val displayUrl = if (clubFeatures.isFreemiumCoaching()) {
            // In freemium mode the club-coloured background is hidden and iconUrl is ignored,
            // loading a fixed image at 140x140 thumbnail quality instead.
            binding.clubIconBackground.visibility = View.GONE
            imageLoader.getImageUrl(
                "a9c07912d9a65855f4d69b1023dd639cdb22.png",
                ImageQualityPath.NOTIFICATION_THUMB_140_140,
            )
        } else {
            iconUrl
        }

        imageLoader
            .load(
                displayUrl,
            ).into(binding.contentImage)
    }

    override fun setIconBackgroundColor(color: Int) {
        // mutate() gives this view its own drawable state, so tinting does not change other views
        // that share the same background resource.
        val drawable = binding.clubIconBackground.background.mutate()
        drawable.applyColor(color)
    }
}
