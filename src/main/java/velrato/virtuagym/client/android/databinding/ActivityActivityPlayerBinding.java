/*
 * Ties the activity player layout to typed fields, including a nested binding for the player
 * controls, which form their own included layout. inflate builds the view tree and passes it to
 * bind. bind looks up twelve ids in order, wraps the controls view in its own binding, and only
 * then constructs this object. Any absent view stops binding with an exception naming the first id
 * that could not be found.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_activity_player.xml.
 */
public final class ActivityActivityPlayerBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to FrameLayout there; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 activityDetailsPager;

  @NonNull
  public final TextView activitySubtitle;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final HeartRateBoxView detailsHeartRateBox;

  /**
   * Typed only as View, so bind accepts any view class under this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View dimOverlay;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ConstraintLayout playerContentContainer;

  @NonNull
  public final FrameLayout playerSheetContainer;

  @NonNull
  public final LinearLayout playerTopBar;

  /**
   * Holds the binding built for the controls layout rather than its root view, so the controls'
   * child views are reached through that binding.
   */
  @NonNull
  public final WidgetActivityDetailPlayerControlsBinding playerControlsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarIcon;

  /**
   * Assigns without checks. bind supplies non-null values here, including the controls binding it
   * has already built.
   */
  public ActivityActivityPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 activityDetailsPager, @NonNull TextView activitySubtitle,
      @NonNull TextView activityTitle, @NonNull HeartRateBoxView detailsHeartRateBox, @NonNull View dimOverlay,
      @NonNull FrameLayout playerContainer, @NonNull ConstraintLayout playerContentContainer,
      @NonNull FrameLayout playerSheetContainer, @NonNull LinearLayout playerTopBar,
      @NonNull WidgetActivityDetailPlayerControlsBinding playerControlsLayout,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarIcon) {
    this.rootView = rootView;
    this.activityDetailsPager = activityDetailsPager;
    this.activitySubtitle = activitySubtitle;
    this.activityTitle = activityTitle;
    this.detailsHeartRateBox = detailsHeartRateBox;
    this.dimOverlay = dimOverlay;
    this.playerContainer = playerContainer;
    this.playerContentContainer = playerContentContainer;
    this.playerSheetContainer = playerSheetContainer;
    this.playerTopBar = playerTopBar;
    this.playerControlsLayout = playerControlsLayout;
    this.toolbar = toolbar;
    this.toolbarIcon = toolbarIcon;
  }

  /**
   * Narrows the return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout's own root is returned, then adds it to parent by
   * hand when asked. That path needs a non-null parent.
   */
  @NonNull
  public static ActivityActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in a fixed order. The labeled block lets any
   * failed lookup exit with id still set to that view's id.
   */
  @NonNull
  public static ActivityActivityPlayerBinding bind(@NonNull View rootView) {
    // Kept outside the block so the id that failed is still known after break.
    int id;
    missingId: {
      id = R.id.activity_details_pager;
      ViewPager2 activityDetailsPager = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailsPager == null) {
        break missingId;
      }

      id = R.id.activity_subtitle;
      TextView activitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySubtitle == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.details_heart_rate_box;
      HeartRateBoxView detailsHeartRateBox = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeartRateBox == null) {
        break missingId;
      }

      id = R.id.dim_overlay;
      View dimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dimOverlay == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.player_content_container;
      ConstraintLayout playerContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContentContainer == null) {
        break missingId;
      }

      id = R.id.player_sheet_container;
      FrameLayout playerSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerSheetContainer == null) {
        break missingId;
      }

      id = R.id.player_top_bar;
      LinearLayout playerTopBar = ViewBindings.findChildViewById(rootView, id);
      if (playerTopBar == null) {
        break missingId;
      }

      // The included controls root is checked like any other view first, so if it is absent the
      // error names player_controls_layout.
      id = R.id.player_controls_layout;
      View playerControlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerControlsLayout == null) {
        break missingId;
      }
      // Building the nested binding is left to its own class. It runs between the controls check
      // and the last two lookups, so the toolbar ids are checked only after the nested binding
      // exists.
      WidgetActivityDetailPlayerControlsBinding binding_playerControlsLayout = WidgetActivityDetailPlayerControlsBinding.bind(playerControlsLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_icon;
      ImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires a FrameLayout root and
      // otherwise throws ClassCastException.
      return new ActivityActivityPlayerBinding((FrameLayout) rootView, activityDetailsPager,
          activitySubtitle, activityTitle, detailsHeartRateBox, dimOverlay, playerContainer,
          playerContentContainer, playerSheetContainer, playerTopBar, binding_playerControlsLayout, toolbar, toolbarIcon);
    }
    // Example: if only toolbar_icon is missing, eleven lookups pass, id holds R.id.toolbar_icon,
    // and its resource name is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
