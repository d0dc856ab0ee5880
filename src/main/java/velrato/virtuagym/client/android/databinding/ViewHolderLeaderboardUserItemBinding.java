/*
 * Keeps direct references to the views of one leaderboard row so callers can fill in rank, name,
 * value and images without repeated ID lookups. Both inflate methods build the tree from the row
 * layout and pass its root to bind. bind finds each required child, stops at the first one that is
 * absent, and reports that child's resource name in a NullPointerException. An instance built
 * through bind therefore has every field set, and getRoot returns the ConstraintLayout at the top
 * of that tree.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.pro.gymnasium.R;

public final class ViewHolderLeaderboardUserItemBinding implements ViewBinding {
  /**
   * The same object getRoot returns; every other field is a descendant of it that was found by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandedOverlay;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView rank;

  @NonNull
  public final CardView userCard;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView value;

  /**
   * Only stores the references and does no lookup or check, so a direct caller must pass views
   * that already belong to rootView's tree.
   */
  public ViewHolderLeaderboardUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandedOverlay, @NonNull RoundedImageView image, @NonNull TextView rank,
      @NonNull CardView userCard, @NonNull TextView username, @NonNull TextView value) {
    this.rootView = rootView;
    this.brandedOverlay = brandedOverlay;
    this.image = image;
    this.rank = rank;
    this.userCard = userCard;
    this.username = username;
    this.value = value;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_* attributes have no container to resolve against, and
   * the view is returned unattached.
   */
  @NonNull
  public static ViewHolderLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params, and the
    // addView below attaches the view only on request; attachToParent true with a null parent
    // fails on that addView call.
    View root = inflater.inflate(R.layout.view_holder_leaderboard_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of ID names, so a layout missing both rank and username
   * reports rank, as "<package>:id/rank".
   */
  @NonNull
  public static ViewHolderLeaderboardUserItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    missingId: {
      id = R.id.branded_overlay;
      ImageView brandedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (brandedOverlay == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.user_card;
      CardView userCard = ViewBindings.findChildViewById(rootView, id);
      if (userCard == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast runs only after every child has been found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ViewHolderLeaderboardUserItemBinding((ConstraintLayout) rootView, brandedOverlay,
          image, rank, userCard, username, value);
    }
    // id still holds the lookup that failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
