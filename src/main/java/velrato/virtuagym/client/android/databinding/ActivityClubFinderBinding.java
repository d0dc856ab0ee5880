/*
 * Gives typed access to the views of the club finder layout: a floating action button and its
 * container, two footer views with their containers, and a toolbar. inflate inflates
 * R.layout.activity_club_finder and passes the root to bind. bind checks seven ids in a fixed
 * order and throws, naming the first missing one. Otherwise it builds an immutable binding with
 * the root cast to LinearLayout.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.clans.fab.FloatingActionButton;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_club_finder.xml.
 */
public final class ActivityClubFinderBinding implements ViewBinding {
  /**
   * Returned by getRoot. The layout's top element must be a LinearLayout, because bind casts it
   * once every child has been found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout clubFinderFabContainer;

  /**
   * Declared as plain View, so any widget under club_finder_item_footer is accepted. The same
   * applies to clubFinderListFooter.
   */
  @NonNull
  public final View clubFinderItemFooter;

  @NonNull
  public final FrameLayout clubFinderItemFooterContainer;

  @NonNull
  public final View clubFinderListFooter;

  @NonNull
  public final FrameLayout clubFinderListFooterContainer;

  /**
   * The class comes from the com.github.clans.fab library, so the view under fab must be an
   * instance of it or bind fails with ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns all references without checks. Only bind ensures that each one was found in the
   * layout.
   */
  public ActivityClubFinderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clubFinderFabContainer, @NonNull View clubFinderItemFooter,
      @NonNull FrameLayout clubFinderItemFooterContainer, @NonNull View clubFinderListFooter,
      @NonNull FrameLayout clubFinderListFooterContainer, @NonNull FloatingActionButton fab,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clubFinderFabContainer = clubFinderFabContainer;
    this.clubFinderItemFooter = clubFinderItemFooter;
    this.clubFinderItemFooterContainer = clubFinderItemFooterContainer;
    this.clubFinderListFooter = clubFinderListFooter;
    this.clubFinderListFooterContainer = clubFinderListFooterContainer;
    this.fab = fab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClubFinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is returned and added to parent only when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_club_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubFinderBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block, skipping the later lookups, with id left on
    // the view that failed.
    missingId: {
      // Checked in the order club_finder_fab_container, club_finder_item_footer,
      // club_finder_item_footer_container, club_finder_list_footer,
      // club_finder_list_footer_container, fab, toolbar.
      id = R.id.club_finder_fab_container;
      FrameLayout clubFinderFabContainer = ViewBindings.findChildViewById(rootView, id);
      if (clubFinderFabContainer == null) {
        break missingId;
      }

      id = R.id.club_finder_item_footer;
      View clubFinderItemFooter = ViewBindings.findChildViewById(rootView, id);
      if (clubFinderItemFooter == null) {
        break missingId;
      }

      id = R.id.club_finder_item_footer_container;
      FrameLayout clubFinderItemFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (clubFinderItemFooterContainer == null) {
        break missingId;
      }

      id = R.id.club_finder_list_footer;
      View clubFinderListFooter = ViewBindings.findChildViewById(rootView, id);
      if (clubFinderListFooter == null) {
        break missingId;
      }

      id = R.id.club_finder_list_footer_container;
      FrameLayout clubFinderListFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (clubFinderListFooterContainer == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ActivityClubFinderBinding((LinearLayout) rootView, clubFinderFabContainer,
          clubFinderItemFooter, clubFinderItemFooterContainer, clubFinderListFooter,
          clubFinderListFooterContainer, fab, toolbar);
    }
    // The message carries the resource name, for example one ending in ":id/fab" when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
