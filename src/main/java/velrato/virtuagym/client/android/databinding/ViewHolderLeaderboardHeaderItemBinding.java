/*
 * Wraps the leaderboard header row so callers get typed references to its views instead of
 * repeated lookups. Callers either use an inflate overload, which ends in bind, or pass an already
 * inflated root straight to bind. bind finds each required child by resource ID and hands the
 * user_item_layout subtree to ViewHolderLeaderboardUserItemBinding.bind. It builds the object only
 * when every view is present; otherwise the first absent one causes a NullPointerException that
 * names it.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_leaderboard_header_item.xml.
 */
public final class ViewHolderLeaderboardHeaderItemBinding implements ViewBinding {
  /**
   * The top-level view of the row, returned by getRoot; bind casts the root it is given to
   * LinearLayout, so a root of any other type fails at that cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView firstUserImage;

  @NonNull
  public final TextView firstUserName;

  @NonNull
  public final View noResults;

  @NonNull
  public final ImageView secondUserImage;

  @NonNull
  public final TextView secondUserName;

  @NonNull
  public final View selectedFilter;

  @NonNull
  public final TextView selectedFilterText;

  @NonNull
  public final ImageView thirdUserImage;

  @NonNull
  public final TextView thirdUserName;

  /**
   * A nested binding for the user item row, built from the view found under user_item_layout
   * rather than kept as a raw View, so that row's children are reached through it.
   */
  @NonNull
  public final ViewHolderLeaderboardUserItemBinding userItemLayout;

  @NonNull
  public final View userRankPositionHeader;

  /**
   * Stores the given views without checking them; bind is the path that confirms every reference
   * exists before calling this.
   */
  public ViewHolderLeaderboardHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstUserImage, @NonNull TextView firstUserName, @NonNull View noResults,
      @NonNull ImageView secondUserImage, @NonNull TextView secondUserName,
      @NonNull View selectedFilter, @NonNull TextView selectedFilterText,
      @NonNull ImageView thirdUserImage, @NonNull TextView thirdUserName,
      @NonNull ViewHolderLeaderboardUserItemBinding userItemLayout,
      @NonNull View userRankPositionHeader) {
    this.rootView = rootView;
    this.firstUserImage = firstUserImage;
    this.firstUserName = firstUserName;
    this.noResults = noResults;
    this.secondUserImage = secondUserImage;
    this.secondUserName = secondUserName;
    this.selectedFilter = selectedFilter;
    this.selectedFilterText = selectedFilterText;
    this.thirdUserImage = thirdUserImage;
    this.thirdUserName = thirdUserName;
    this.userItemLayout = userItemLayout;
    this.userRankPositionHeader = userRankPositionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLeaderboardHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderLeaderboardHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params;
    // attaching, when asked, is done separately below.
    View root = inflater.inflate(R.layout.view_holder_leaderboard_header_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderLeaderboardHeaderItemBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it still holds the ID of the first view that was
    // not found.
    int id;
    // Any break skips the return and falls through to the error below; reaching the return means
    // every lookup succeeded.
    missingId: {
      id = R.id.first_user_image;
      ImageView firstUserImage = ViewBindings.findChildViewById(rootView, id);
      if (firstUserImage == null) {
        break missingId;
      }

      id = R.id.first_user_name;
      TextView firstUserName = ViewBindings.findChildViewById(rootView, id);
      if (firstUserName == null) {
        break missingId;
      }

      id = R.id.no_results;
      View noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.second_user_image;
      ImageView secondUserImage = ViewBindings.findChildViewById(rootView, id);
      if (secondUserImage == null) {
        break missingId;
      }

      id = R.id.second_user_name;
      TextView secondUserName = ViewBindings.findChildViewById(rootView, id);
      if (secondUserName == null) {
        break missingId;
      }

      id = R.id.selected_filter;
      View selectedFilter = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilter == null) {
        break missingId;
      }

      id = R.id.selected_filter_text;
      TextView selectedFilterText = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilterText == null) {
        break missingId;
      }

      id = R.id.third_user_image;
      ImageView thirdUserImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdUserImage == null) {
        break missingId;
      }

      id = R.id.third_user_name;
      TextView thirdUserName = ViewBindings.findChildViewById(rootView, id);
      if (thirdUserName == null) {
        break missingId;
      }

      id = R.id.user_item_layout;
      View userItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (userItemLayout == null) {
        break missingId;
      }
      // The nested bind runs before user_rank_position_header is checked, so a view missing inside
      // the user item layout is reported first, through that class's own exception.
      ViewHolderLeaderboardUserItemBinding binding_userItemLayout = ViewHolderLeaderboardUserItemBinding.bind(userItemLayout);

      id = R.id.user_rank_position_header;
      View userRankPositionHeader = ViewBindings.findChildViewById(rootView, id);
      if (userRankPositionHeader == null) {
        break missingId;
      }

      return new ViewHolderLeaderboardHeaderItemBinding((LinearLayout) rootView, firstUserImage,
          firstUserName, noResults, secondUserImage, secondUserName, selectedFilter,
          selectedFilterText, thirdUserImage, thirdUserName, binding_userItemLayout,
          userRankPositionHeader);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
