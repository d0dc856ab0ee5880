/*
 * Wraps the views of the coach client detail screen, nineteen required children under a
 * ConstraintLayout root, in one object with a typed final field for each. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves each child by ID in a fixed
 * sequence, so that the ID of the first missing view is left in a shared local, and throws a
 * NullPointerException naming it. Only a fully resolved tree becomes a binding, so callers can use
 * every field without null checks.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velrato.android.virtuagym.presentation.widget.navigationfab.BrandAwareNavigationFab;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import velrato.android.common.presentation.widget.loader.SyncingIndicator;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_coach_client_detail.xml.
 */
public final class ActivityCoachClientDetailBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be that class or a
   * subclass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clientInfo, proBadge, proCircle and progressBar are typed only as View. Callers get View
   * methods on them and must cast to reach anything more specific.
   */
  @NonNull
  public final View clientInfo;

  @NonNull
  public final FrameLayout clientInvitationHolder;

  @NonNull
  public final ImageView clientPicture;

  @NonNull
  public final TextView coachClientAge;

  @NonNull
  public final ImageView coachClientGender;

  @NonNull
  public final TextView coachClientGoal;

  @NonNull
  public final TextView coachName;

  /**
   * collapsingToolbar and toolbar are both Toolbar fields resolved from different IDs, so each
   * refers to its own view.
   */
  @NonNull
  public final Toolbar collapsingToolbar;

  /**
   * fabButton must be a BrandAwareNavigationFab in the layout, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final BrandAwareNavigationFab fabButton;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final FrameLayout mainLayout;

  /**
   * pager is the support ViewPager, not ViewPager2. The layout element under this ID must match
   * that class.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final View proBadge;

  @NonNull
  public final View proCircle;

  @NonNull
  public final View progressBar;

  /**
   * SyncingIndicator comes from the shared widget package. Its layout element must be that class
   * or a subclass.
   */
  @NonNull
  public final SyncingIndicator syncingIndicator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarIcon;

  /**
   * Parameters are positional, and several share a type: the two Toolbars, mainContent and
   * mainLayout, and the View-typed ones. A reordered call still compiles but puts views in the
   * wrong fields.
   */
  public ActivityCoachClientDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clientInfo, @NonNull FrameLayout clientInvitationHolder,
      @NonNull ImageView clientPicture, @NonNull TextView coachClientAge,
      @NonNull ImageView coachClientGender, @NonNull TextView coachClientGoal,
      @NonNull TextView coachName, @NonNull Toolbar collapsingToolbar, @NonNull BrandAwareNavigationFab fabButton,
      @NonNull FrameLayout mainContent, @NonNull FrameLayout mainLayout, @NonNull ViewPager pager,
      @NonNull View proBadge, @NonNull View proCircle, @NonNull View progressBar,
      @NonNull SyncingIndicator syncingIndicator, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarIcon) {
    this.rootView = rootView;
    this.clientInfo = clientInfo;
    this.clientInvitationHolder = clientInvitationHolder;
    this.clientPicture = clientPicture;
    this.coachClientAge = coachClientAge;
    this.coachClientGender = coachClientGender;
    this.coachClientGoal = coachClientGoal;
    this.coachName = coachName;
    this.collapsingToolbar = collapsingToolbar;
    this.fabButton = fabButton;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.pager = pager;
    this.proBadge = proBadge;
    this.proCircle = proCircle;
    this.progressBar = progressBar;
    this.syncingIndicator = syncingIndicator;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarIcon = toolbarIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoachClientDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoachClientDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given. The parent only shapes the root's
    // layout parameters, and the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_coach_client_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoachClientDetailBinding bind(@NonNull View rootView) {
    // id is shared across all nineteen lookups. Each lookup sets it first, so a break leaves the
    // failing ID in it.
    int id;
    missingId: {
      // The sequence runs from client_info to toolbar_icon. If several views are missing, the
      // first in this order is the one reported.
      id = R.id.client_info;
      View clientInfo = ViewBindings.findChildViewById(rootView, id);
      if (clientInfo == null) {
        break missingId;
      }

      id = R.id.client_invitation_holder;
      FrameLayout clientInvitationHolder = ViewBindings.findChildViewById(rootView, id);
      if (clientInvitationHolder == null) {
        break missingId;
      }

      id = R.id.client_picture;
      ImageView clientPicture = ViewBindings.findChildViewById(rootView, id);
      if (clientPicture == null) {
        break missingId;
      }

      id = R.id.coach_client_age;
      TextView coachClientAge = ViewBindings.findChildViewById(rootView, id);
      if (coachClientAge == null) {
        break missingId;
      }

      id = R.id.coach_client_gender;
      ImageView coachClientGender = ViewBindings.findChildViewById(rootView, id);
      if (coachClientGender == null) {
        break missingId;
      }

      id = R.id.coach_client_goal;
      TextView coachClientGoal = ViewBindings.findChildViewById(rootView, id);
      if (coachClientGoal == null) {
        break missingId;
      }

      id = R.id.coach_name;
      TextView coachName = ViewBindings.findChildViewById(rootView, id);
      if (coachName == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      Toolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fab_button;
      BrandAwareNavigationFab fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_layout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pro_badge;
      View proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = R.id.pro_circle;
      View proCircle = ViewBindings.findChildViewById(rootView, id);
      if (proCircle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.syncing_indicator;
      SyncingIndicator syncingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (syncingIndicator == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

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

      // The argument order must match the constructor's parameter list exactly. Swapping
      // mainContent with mainLayout, or collapsingToolbar with toolbar, would compile and silently
      // mix up the fields.
      return new ActivityCoachClientDetailBinding((ConstraintLayout) rootView, clientInfo,
          clientInvitationHolder, clientPicture, coachClientAge, coachClientGender, coachClientGoal,
          coachName, collapsingToolbar, fabButton, mainContent, mainLayout, pager, proBadge,
          proCircle, progressBar, syncingIndicator, tabLayout, toolbar, toolbarIcon);
    }
    // Example: with tab_layout absent, every lookup before it succeeds, id equals R.id.tab_layout
    // here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
