/*
 * Creates a typed holder for the views of the training-details screen layout. inflate builds the
 * tree from the layout resource and passes its root to bind. bind looks up a long, fixed sequence
 * of child views by id. It hands one included sub-layout to
 * HeaderImageDefaultTitleLayoutBinding.bind and stores the result as a nested binding. bind also
 * requires five more views to be present that no field keeps. The first id that cannot be found
 * stops binding with a NullPointerException naming it. The constructor then stores the found
 * views, and getRoot returns the top RelativeLayout.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import velrato.android.coaching.presentation.widget.bottombar.CoachSelectedClientBottomBar;
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton;
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.presentation.widget.confirmation.view.ConfirmationView;
import velrato.android.common.presentation.widget.fab.BrandAwareFab;
import velrato.android.common.presentation.widget.menu.BottomMenu;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.common.presentation.widget.statuslabel.StatusLabelWidget;
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton;
import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView;
import velrato.android.virtuagym.presentation.widget.appbar.AppBarRatioLayout;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_training_details.xml.
 */
public final class ActivityTrainingDetailsBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts its argument to RelativeLayout, so the layout's outermost
   * element must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final StatusLabelWidget activityListHeaderDoneLabel;

  @NonNull
  public final AppBarRatioLayout appbar;

  @NonNull
  public final BottomMenu bottomMenu;

  @NonNull
  public final ClubSharingButton clubSharingButton;

  @NonNull
  public final View collapsedOverlay;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConfirmationView confirmationView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout expandedHeader;

  @NonNull
  public final BrandAwareRoundedButton finishTrainingButton;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * A nested binding object rather than a view. It is built by passing the view with id
   * header_image_default_title_layout to the other class's bind method.
   */
  @NonNull
  public final HeaderImageDefaultTitleLayoutBinding headerImageDefaultTitleLayout;

  @NonNull
  public final HeartRateBoxView heartRateBox;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout listContent;

  @NonNull
  public final ConstraintLayout listHeaderSelect;

  @NonNull
  public final View listHeaderShadow;

  @NonNull
  public final NoContentView noContent;

  @NonNull
  public final ImageView pictureOverlay;

  @NonNull
  public final BrandAwareFab playFab;

  /**
   * Refers to the same object as rootView. bind casts the root view once more and passes it in
   * both places.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout scaledView;

  @NonNull
  public final FrameLayout selectAllActionContainer;

  @NonNull
  public final BrandAwareCheckBox selectAllCheckbox;

  @NonNull
  public final TextView selectAllLabel;

  @NonNull
  public final BrandAwareSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BrandAwareRaisedButton trainingSummaryButton;

  /**
   * Assigns the references exactly as passed. When built through bind, none of them is null,
   * because bind throws before reaching this call if any lookup fails.
   */
  public ActivityTrainingDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull StatusLabelWidget activityListHeaderDoneLabel, @NonNull AppBarRatioLayout appbar,
      @NonNull BottomMenu bottomMenu, @NonNull ClubSharingButton clubSharingButton,
      @NonNull View collapsedOverlay, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConfirmationView confirmationView, @NonNull FrameLayout content,
      @NonNull ImageView coverImage, @NonNull FrameLayout expandedHeader,
      @NonNull BrandAwareRoundedButton finishTrainingButton,
      @NonNull ConstraintLayout headerContainer,
      @NonNull HeaderImageDefaultTitleLayoutBinding headerImageDefaultTitleLayout,
      @NonNull HeartRateBoxView heartRateBox, @NonNull RecyclerView list,
      @NonNull ConstraintLayout listContent, @NonNull ConstraintLayout listHeaderSelect,
      @NonNull View listHeaderShadow, @NonNull NoContentView noContent,
      @NonNull ImageView pictureOverlay, @NonNull BrandAwareFab playFab,
      @NonNull RelativeLayout root, @NonNull FrameLayout scaledView,
      @NonNull FrameLayout selectAllActionContainer,
      @NonNull BrandAwareCheckBox selectAllCheckbox, @NonNull TextView selectAllLabel,
      @NonNull BrandAwareSwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull BrandAwareRaisedButton trainingSummaryButton) {
    this.rootView = rootView;
    this.activityListHeaderDoneLabel = activityListHeaderDoneLabel;
    this.appbar = appbar;
    this.bottomMenu = bottomMenu;
    this.clubSharingButton = clubSharingButton;
    this.collapsedOverlay = collapsedOverlay;
    this.collapsingToolbar = collapsingToolbar;
    this.confirmationView = confirmationView;
    this.content = content;
    this.coverImage = coverImage;
    this.expandedHeader = expandedHeader;
    this.finishTrainingButton = finishTrainingButton;
    this.headerContainer = headerContainer;
    this.headerImageDefaultTitleLayout = headerImageDefaultTitleLayout;
    this.heartRateBox = heartRateBox;
    this.list = list;
    this.listContent = listContent;
    this.listHeaderSelect = listHeaderSelect;
    this.listHeaderShadow = listHeaderShadow;
    this.noContent = noContent;
    this.pictureOverlay = pictureOverlay;
    this.playFab = playFab;
    this.root = root;
    this.scaledView = scaledView;
    this.selectAllActionContainer = selectAllActionContainer;
    this.selectAllCheckbox = selectAllCheckbox;
    this.selectAllLabel = selectAllLabel;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.trainingSummaryButton = trainingSummaryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent, no container layout parameters are applied to the new
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout parameters, and not attaching during inflation, keeps the
    // returned view the layout root. That is the view bind expects; attaching follows as a
    // separate step.
    View root = inflater.inflate(R.layout.activity_training_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block holding all lookups. Any null result breaks out to the error path after it,
    // and id still holds the id being searched when the break happened.
    missingId: {
      id = R.id.activity_list_header_done_label;
      StatusLabelWidget activityListHeaderDoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityListHeaderDoneLabel == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarRatioLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      BottomMenu bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.club_sharing_button;
      ClubSharingButton clubSharingButton = ViewBindings.findChildViewById(rootView, id);
      if (clubSharingButton == null) {
        break missingId;
      }

      id = R.id.collapsed_overlay;
      View collapsedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (collapsedOverlay == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.confirmation_view;
      ConfirmationView confirmationView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationView == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.expanded_header;
      FrameLayout expandedHeader = ViewBindings.findChildViewById(rootView, id);
      if (expandedHeader == null) {
        break missingId;
      }

      id = R.id.finish_training_button;
      BrandAwareRoundedButton finishTrainingButton = ViewBindings.findChildViewById(rootView, id);
      if (finishTrainingButton == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_image_default_title_layout;
      // Found as a plain View first, so a missing include is reported here by its own id before
      // the nested bind is attempted.
      View headerImageDefaultTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerImageDefaultTitleLayout == null) {
        break missingId;
      }
      // The nested bind runs on the included view's subtree. Any failure inside it is raised from
      // that call, not from the missing-id path of this method.
      HeaderImageDefaultTitleLayoutBinding binding_headerImageDefaultTitleLayout = HeaderImageDefaultTitleLayoutBinding.bind(headerImageDefaultTitleLayout);

      id = R.id.heart_rate_box;
      HeartRateBoxView heartRateBox = ViewBindings.findChildViewById(rootView, id);
      if (heartRateBox == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_content;
      ConstraintLayout listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.list_header_select;
      ConstraintLayout listHeaderSelect = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderSelect == null) {
        break missingId;
      }

      id = R.id.list_header_shadow;
      View listHeaderShadow = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderShadow == null) {
        break missingId;
      }

      id = R.id.no_content;
      NoContentView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.picture_overlay;
      ImageView pictureOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pictureOverlay == null) {
        break missingId;
      }

      id = R.id.play_fab;
      BrandAwareFab playFab = ViewBindings.findChildViewById(rootView, id);
      if (playFab == null) {
        break missingId;
      }

      // The root is not looked up by id. It is the argument itself, cast to RelativeLayout, and it
      // is later passed to the constructor both as rootView and as root.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scaled_view;
      FrameLayout scaledView = ViewBindings.findChildViewById(rootView, id);
      if (scaledView == null) {
        break missingId;
      }

      id = R.id.select_all_action_container;
      FrameLayout selectAllActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectAllActionContainer == null) {
        break missingId;
      }

      id = R.id.select_all_checkbox;
      BrandAwareCheckBox selectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.select_all_label;
      TextView selectAllLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLabel == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      BrandAwareSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.training_summary_button;
      BrandAwareRaisedButton trainingSummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (trainingSummaryButton == null) {
        break missingId;
      }

      // From here to the last check, five more views must exist for binding to succeed. Absence of
      // any of them throws, just like absence of a stored view, even though none of them appears
      // in the constructor call.
      id = R.id.heart_rate_box_bottom_space;
      Space heartRateBoxBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (heartRateBoxBottomSpace == null) {
        break missingId;
      }

      id = R.id.list_header;
      ConstraintLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.list_header_rounded;
      ConstraintLayout listHeaderRounded = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderRounded == null) {
        break missingId;
      }

      // Lookups continue in sequence. For example, if main_content and
      // selected_coach_client_bottom_bar are both missing, only main_content is reported, because
      // the block exits at the first null.
      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.selected_coach_client_bottom_bar;
      CoachSelectedClientBottomBar selectedCoachClientBottomBar = ViewBindings.findChildViewById(rootView,
          id);
      if (selectedCoachClientBottomBar == null) {
        break missingId;
      }

      // Reached only after every lookup in the block has succeeded, including the five presence
      // checks above. The arguments follow the constructor's parameter order, with the nested
      // binding in place of the header view.
      return new ActivityTrainingDetailsBinding((RelativeLayout) rootView,
          activityListHeaderDoneLabel, appbar, bottomMenu, clubSharingButton, collapsedOverlay,
          collapsingToolbar, confirmationView, content, coverImage, expandedHeader,
          finishTrainingButton, headerContainer,
          binding_headerImageDefaultTitleLayout, heartRateBox, list, listContent, listHeaderSelect,
          listHeaderShadow, noContent, pictureOverlay, playFab, root, scaledView,
          selectAllActionContainer,
          selectAllCheckbox, selectAllLabel, swipeRefresh, toolbar, trainingSummaryButton);
    }
    // Converts the failing id into its resource name, so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
