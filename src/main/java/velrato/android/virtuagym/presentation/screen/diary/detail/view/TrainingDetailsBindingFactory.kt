/*
 * Inflates the training-details screen layout, checks that each view the screen depends on is
 * present, and packs those views into an ActivityTrainingDetailsBinding. The class is itself a
 * function object, so calling it with no arguments inflates a new view tree from the activity each
 * time. Lookups run against the inflated root, except for one block scoped to the included header.
 * The header's text views are first bundled into a nested HeaderImageDefaultTitleLayoutBinding,
 * which is then passed into the outer binding. The first missing id stops construction with a
 * NullPointerException naming that resource, and no partial binding is returned.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.CollapsingToolbarLayout

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.coaching.presentation.widget.bottombar.CoachSelectedClientBottomBar
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.confirmation.view.ConfirmationView
import velrato.android.common.presentation.widget.fab.BrandAwareFab
import velrato.android.common.presentation.widget.menu.BottomMenu
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.common.presentation.widget.statuslabel.StatusLabelWidget
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView
import velrato.android.virtuagym.presentation.widget.appbar.AppBarRatioLayout
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityTrainingDetailsBinding
import velrato.virtuagym.client.android.databinding.HeaderImageDefaultTitleLayoutBinding

/**
 * Inflates the training details layout and binds all of its required views.
 */
class TrainingDetailsBindingFactory(private val activity: AppCompatActivity) : () -> ActivityTrainingDetailsBinding {

  /**
   * Builds and returns a binding for a freshly inflated hierarchy; nothing is cached, so two calls
   * yield two independent view trees. Each lookup follows the same pattern: ask
   * ViewBindings.findChildViewById for the id and typed view, and throw on null with the result of
   * getResourceName, which has the "package:id/name" form.
   */
  override fun invoke(): ActivityTrainingDetailsBinding {
    // The returned root is later cast to RelativeLayout, so the top element of
    // activity_training_details must stay a RelativeLayout or invoke fails with a
    // ClassCastException after all lookups succeed.
    val rootView = ActivityDefinitionUtils.inflateActivityView(activity, "layoutInflater", R.layout.activity_training_details, null, false)

    // findChildViewById searches only below the given view, not the view itself, so none of these
    // ids can sit on the root element.
    val activityListHeaderDoneLabel = ViewBindings.findChildViewById<StatusLabelWidget>(rootView, R.id.activity_list_header_done_label)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.activity_list_header_done_label))

    val appbar = ViewBindings.findChildViewById<AppBarRatioLayout>(rootView, R.id.appbar)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.appbar))

    val bottomMenu = ViewBindings.findChildViewById<BottomMenu>(rootView, R.id.bottom_menu)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.bottom_menu))

    val clubSharingButton = ViewBindings.findChildViewById<ClubSharingButton>(rootView, R.id.club_sharing_button)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.club_sharing_button))

    // Typed as a plain View because only View members are needed; narrowing the type here requires
    // the layout element to match it.
    val collapsedOverlay = ViewBindings.findChildViewById<View>(rootView, R.id.collapsed_overlay)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.collapsed_overlay))

    val collapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, R.id.collapsing_toolbar)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.collapsing_toolbar))

    val confirmationView = ViewBindings.findChildViewById<ConfirmationView>(rootView, R.id.confirmation_view)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.confirmation_view))

    // The variable named frameLayout holds the view with id content, not a view with id
    // frame_layout.
    val frameLayout = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.content)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.content))

    val coverImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.cover_image)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.cover_image))

    val expandedHeader = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.expanded_header)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.expanded_header))

    val finishTrainingButton = ViewBindings.findChildViewById<BrandAwareRoundedButton>(rootView, R.id.finish_training_button)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.finish_training_button))

    val headerContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.header_container)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.header_container))

    // This is the root of the included header layout, so the header's own ids are resolved only
    // inside it and cannot be matched by same-named ids elsewhere on the screen.
    val view = ViewBindings.findChildViewById<View>(rootView, R.id.header_image_default_title_layout)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.header_image_default_title_layout))

    // Views of the included header layout are looked up inside the header itself
    if (ViewBindings.findChildViewById<ImageView>(view, R.id.calories_icon) == null) {
      // The icon is only checked for presence; no reference is kept and it is not passed into the
      // header binding.
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.calories_icon))
    }

    val caloriesText = ViewBindings.findChildViewById<TextView>(view, R.id.calories_text)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.calories_text))

    if (ViewBindings.findChildViewById<ImageView>(view, R.id.duration_icon) == null) {
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.duration_icon))
    }

    val durationText = ViewBindings.findChildViewById<TextView>(view, R.id.duration_text)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.duration_text))

    val planDayName = ViewBindings.findChildViewById<TextView>(view, R.id.plan_day_name)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.plan_day_name))

    // The header root must be a ConstraintLayout. Because this cast comes after the calories,
    // duration and plan-day lookups, a missing child there reports a NullPointerException before a
    // wrong root type could report a ClassCastException.
    val viewBinding = view as ConstraintLayout
    val trainingDescription = ViewBindings.findChildViewById<TextView>(view, R.id.training_description)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.training_description))

    val trainingTitle = ViewBindings.findChildViewById<TextView>(view, R.id.training_title)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.training_title))

    // The nested binding receives the header root and five text views in positional order. The
    // icons and the outer screen views are not part of it.
    val headerImageDefaultTitleLayout = HeaderImageDefaultTitleLayoutBinding(viewBinding, caloriesText, durationText, planDayName, trainingDescription, trainingTitle)

    // From here on, lookups return to the screen root and leave the header scope.
    val heartRateBox = ViewBindings.findChildViewById<HeartRateBoxView>(rootView, R.id.heart_rate_box)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.heart_rate_box))

    // Presence-only checks like this one and those for list_header, list_header_rounded,
    // main_content and the coach client bottom bar make inflation fail fast when the layout
    // changes, even though the binding keeps no field for these views.
    if (ViewBindings.findChildViewById<Space>(rootView, R.id.heart_rate_box_bottom_space) == null) {
      throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.heart_rate_box_bottom_space))
    }

    val list = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.list)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.list))

    val listContent = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.list_content)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.list_content))

    if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.list_header) == null) {
      throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.list_header))
    }

    if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.list_header_rounded) == null) {
      throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.list_header_rounded))
    }

    val listHeaderSelect = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.list_header_select)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.list_header_select))

    val listHeaderShadow = ViewBindings.findChildViewById<View>(rootView, R.id.list_header_shadow)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.list_header_shadow))

    if (ViewBindings.findChildViewById<CoordinatorLayout>(rootView, R.id.main_content) == null) {
      throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.main_content))
    }

    val noContent = ViewBindings.findChildViewById<NoContentView>(rootView, R.id.no_content)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.no_content))

    val pictureOverlay = ViewBindings.findChildViewById<ImageView>(rootView, R.id.picture_overlay)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.picture_overlay))

    val playFab = ViewBindings.findChildViewById<BrandAwareFab>(rootView, R.id.play_fab)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.play_fab))

    // The same root object is passed twice to the constructor below: once as the binding's root
    // and once as the view bound to the root id.
    val root = rootView as RelativeLayout

    val scaledView = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.scaled_view)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.scaled_view))

    val selectAllActionContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.select_all_action_container)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.select_all_action_container))

    val selectAllCheckbox = ViewBindings.findChildViewById<BrandAwareCheckBox>(rootView, R.id.select_all_checkbox)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.select_all_checkbox))

    val selectAllLabel = ViewBindings.findChildViewById<TextView>(rootView, R.id.select_all_label)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.select_all_label))

    if (ViewBindings.findChildViewById<CoachSelectedClientBottomBar>(rootView, R.id.selected_coach_client_bottom_bar) == null) {
      throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.selected_coach_client_bottom_bar))
    }

    val swipeRefresh = ViewBindings.findChildViewById<BrandAwareSwipeRefreshLayout>(rootView, R.id.swipe_refresh)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.swipe_refresh))

    val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.toolbar))

    val trainingSummaryButton = ViewBindings.findChildViewById<BrandAwareRaisedButton>(rootView, R.id.training_summary_button)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.training_summary_button))

    // Arguments are positional and must follow the constructor's parameter order. Several share a
    // type, such as the four FrameLayouts content, expandedHeader, scaledView and
    // selectAllActionContainer. Swapping two of them would still compile, but it would bind the
    // wrong view.
    return ActivityTrainingDetailsBinding(root, activityListHeaderDoneLabel,
                                          appbar, bottomMenu, clubSharingButton,
                                          collapsedOverlay, collapsingToolbar, confirmationView,
                                          frameLayout, coverImage, expandedHeader, finishTrainingButton,
                                          headerContainer, headerImageDefaultTitleLayout,
                                          heartRateBox, list, listContent,
                                          listHeaderSelect, listHeaderShadow,
                                          noContent, pictureOverlay,
                                          playFab, root, scaledView, selectAllActionContainer,
                                          selectAllCheckbox, selectAllLabel,
                                          swipeRefresh, toolbar, trainingSummaryButton)
  }
}
