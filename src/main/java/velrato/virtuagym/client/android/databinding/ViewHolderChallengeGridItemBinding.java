/*
 * Binds the challenge grid item, a LinearLayout root with a background picture, a name text, a
 * divider, a joined check mark, a pro icon and two side texts. inflate creates the tree and bind
 * looks up the seven children one after another. bind builds the binding only when none is
 * missing. The first missing child's resource name goes into a NullPointerException, so a layout
 * edit that drops or renames any of these IDs surfaces when bind runs.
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
 * View binding for res/layout/view_holder_challenge_grid_item.xml.
 */
public final class ViewHolderChallengeGridItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under background_picture, an ID also used by the calendar class event binding. Lookups
   * are scoped to this root, so the two layouts do not interfere.
   */
  @NonNull
  public final ImageView backgroundPicture;

  @NonNull
  public final TextView challengeName;

  /**
   * Accepted as any View type, since the field is declared as plain View.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView joinedCheckMark;

  @NonNull
  public final ImageView proIcon;

  /**
   * textLeft and textRight are separate TextViews, told apart only by their IDs text_left and
   * text_right.
   */
  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  /**
   * Public and unchecked: this constructor stores whatever views it is given, while bind
   * guarantees they come from the layout.
   */
  public ViewHolderChallengeGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backgroundPicture, @NonNull TextView challengeName, @NonNull View divider,
      @NonNull ImageView joinedCheckMark, @NonNull ImageView proIcon, @NonNull TextView textLeft,
      @NonNull TextView textRight) {
    this.rootView = rootView;
    this.backgroundPicture = backgroundPicture;
    this.challengeName = challengeName;
    this.divider = divider;
    this.joinedCheckMark = joinedCheckMark;
    this.proIcon = proIcon;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderChallengeGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderChallengeGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and attached below only on request; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.view_holder_challenge_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderChallengeGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the field order. A break at any step skips the rest, so later IDs are
    // not checked. With both pro_icon and text_right missing, only pro_icon is reported.
    missingId: {
      id = R.id.background_picture;
      ImageView backgroundPicture = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPicture == null) {
        break missingId;
      }

      id = R.id.challenge_name;
      TextView challengeName = ViewBindings.findChildViewById(rootView, id);
      if (challengeName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.joined_check_mark;
      ImageView joinedCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (joinedCheckMark == null) {
        break missingId;
      }

      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.text_left;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      // Reached once all seven children are found. The root must be a LinearLayout, or the cast
      // throws a ClassCastException.
      return new ViewHolderChallengeGridItemBinding((LinearLayout) rootView, backgroundPicture,
          challengeName, divider, joinedCheckMark, proIcon, textLeft, textRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null was dereferenced. Callers
    // that catch by type must use that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
