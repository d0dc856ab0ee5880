/*
 * Gives screen code direct, typed access to the views of the challenge detail layout, so it never
 * has to look views up by id. Both inflate overloads inflate R.layout.activity_challenge_detail
 * and pass its root to bind. bind finds twenty-three child views by id, stops at the first one
 * that is missing, and hands all of them plus the root to the constructor. Every field is final
 * and set only once, so a new root needs a new bind call rather than an update to an existing
 * instance.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import velrato.android.common.presentation.widget.slider.SliderView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_challenge_detail.xml.
 */
public final class ActivityChallengeDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it receives to FrameLayout, so the
   * layout's top element must be a FrameLayout; otherwise bind throws ClassCastException, but only
   * after all the child lookups have succeeded.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each field below is filled in bind from the snake_case id that matches its name, for example
   * challengeProgressBar from R.id.challenge_progress_bar. None of them is null once bind has
   * returned.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBar challengeProgressBar;

  @NonNull
  public final TextView challengeProgressPerc;

  @NonNull
  public final TextView challengeProgressTitle;

  @NonNull
  public final TextView challengeProgressValue;

  @NonNull
  public final ProgressBar challengeSyncLoader;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout collapsedHeader;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout expandedHeader;

  @NonNull
  public final ConstraintLayout headerSheetTop;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final Button joinChallengeButton;

  @NonNull
  public final ViewPager pager;

  /**
   * Declared as plain View, so any widget class found under picture_overlay passes the lookup. The
   * other fields are declared as specific classes, and a view of a different class under their id
   * throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final View pictureOverlay;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final FrameLayout screenContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SliderView tabSlider;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores each reference exactly as given and checks none of them. The non-null guarantee comes
   * only from bind, so code that calls this constructor directly must supply real views itself.
   */
  public ActivityChallengeDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ProgressBar challengeProgressBar, @NonNull TextView challengeProgressPerc,
      @NonNull TextView challengeProgressTitle, @NonNull TextView challengeProgressValue,
      @NonNull ProgressBar challengeSyncLoader, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout collapsedHeader, @NonNull ImageView coverImage,
      @NonNull FrameLayout expandedHeader, @NonNull ConstraintLayout headerSheetTop,
      @NonNull TextView imageTitle, @NonNull Button joinChallengeButton, @NonNull ViewPager pager,
      @NonNull View pictureOverlay, @NonNull ImageView proIcon, @NonNull ProgressBar progressLoader,
      @NonNull FrameLayout screenContainer, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull SliderView tabSlider, @NonNull TextView timeRemaining, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.challengeProgressBar = challengeProgressBar;
    this.challengeProgressPerc = challengeProgressPerc;
    this.challengeProgressTitle = challengeProgressTitle;
    this.challengeProgressValue = challengeProgressValue;
    this.challengeSyncLoader = challengeSyncLoader;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsedHeader = collapsedHeader;
    this.coverImage = coverImage;
    this.expandedHeader = expandedHeader;
    this.headerSheetTop = headerSheetTop;
    this.imageTitle = imageTitle;
    this.joinChallengeButton = joinChallengeButton;
    this.pager = pager;
    this.pictureOverlay = pictureOverlay;
    this.proIcon = proIcon;
    this.progressLoader = progressLoader;
    this.screenContainer = screenContainer;
    this.swipeRefresh = swipeRefresh;
    this.tabSlider = tabSlider;
    this.timeRemaining = timeRemaining;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same FrameLayout that was passed to the constructor. It is typed more narrowly
   * than the View that ViewBinding declares, so callers can use FrameLayout methods without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater builds no
   * layout params from the root's layout_ attributes, so the container the root is later added to
   * decides them.
   */
  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent; parent is still used to build matching layout params. If attachToParent is true,
    // parent must not be null: addView would be called on null and throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_challenge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated root, whether it came from inflate or from elsewhere. It either
   * returns a fully populated binding or throws; it never returns a binding with some views
   * absent.
   */
  @NonNull
  public static ActivityChallengeDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set again before each lookup. When a break leaves the
    // block, it still holds the id of the view that was not found.
    int id;
    // The labeled block acts as a forward jump. A failed lookup breaks straight to the error path
    // after the block and skips the remaining lookups and the constructor call.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches rootView's children and their subtrees for the id and returns
      // null when nothing matches.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If both challenge_progress_bar and toolbar are absent,
      // for example, only challenge_progress_bar is reported.
      id = R.id.challenge_progress_bar;
      ProgressBar challengeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgressBar == null) {
        break missingId;
      }

      id = R.id.challenge_progress_perc;
      TextView challengeProgressPerc = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgressPerc == null) {
        break missingId;
      }

      id = R.id.challenge_progress_title;
      TextView challengeProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgressTitle == null) {
        break missingId;
      }

      id = R.id.challenge_progress_value;
      TextView challengeProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgressValue == null) {
        break missingId;
      }

      id = R.id.challenge_sync_loader;
      ProgressBar challengeSyncLoader = ViewBindings.findChildViewById(rootView, id);
      if (challengeSyncLoader == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.collapsed_header;
      FrameLayout collapsedHeader = ViewBindings.findChildViewById(rootView, id);
      if (collapsedHeader == null) {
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

      id = R.id.header_sheet_top;
      ConstraintLayout headerSheetTop = ViewBindings.findChildViewById(rootView, id);
      if (headerSheetTop == null) {
        break missingId;
      }

      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.join_challenge_button;
      Button joinChallengeButton = ViewBindings.findChildViewById(rootView, id);
      if (joinChallengeButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.picture_overlay;
      View pictureOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pictureOverlay == null) {
        break missingId;
      }

      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.screen_container;
      FrameLayout screenContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_slider;
      SliderView tabSlider = ViewBindings.findChildViewById(rootView, id);
      if (tabSlider == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view. The cast of rootView happens
      // here, after every search.
      return new ActivityChallengeDetailBinding((FrameLayout) rootView, appbar,
          challengeProgressBar, challengeProgressPerc, challengeProgressTitle,
          challengeProgressValue, challengeSyncLoader, collapsingToolbar, collapsedHeader, coverImage,
          expandedHeader, headerSheetTop, imageTitle, joinChallengeButton, pager, pictureOverlay, proIcon,
          progressLoader, screenContainer, swipeRefresh, tabSlider, timeRemaining, toolbar,
          toolbarTitle);
    }
    // Turns the numeric id of the first missing view into its full resource name. If toolbar were
    // the first absent view, the message would end with the package name followed by
    // ":id/toolbar", which is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
