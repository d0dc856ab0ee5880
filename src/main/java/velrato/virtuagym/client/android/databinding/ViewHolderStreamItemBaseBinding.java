/*
 * Gives typed access to the shared frame of a stream post: the author row, the main text, the like
 * and comment controls with their counters, and a container for further content. inflate builds
 * the tree from the base stream layout and passes it to bind. bind looks up every required child
 * in alphabetical order of ID names, and the first one that is absent ends binding with a
 * NullPointerException that names it. When all are present, bind passes them positionally to the
 * constructor, and getRoot then returns the ConstraintLayout that holds them.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.presentation.widget.image.RoundedImageView;
import velrato.android.common.presentation.widget.text.BrandAwareTextView;
import velrato.android.virtuagym.pro.gymnasium.R;

public final class ViewHolderStreamItemBaseBinding implements ViewBinding {
  /**
   * Returned by getRoot; every field below is a descendant found under it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final Space bottomSpacing;

  /**
   * Typed as plain View, so any widget class with this ID satisfies bind; only its presence is
   * required.
   */
  @NonNull
  public final View card;

  @NonNull
  public final ImageView commentIcon;

  /**
   * The touch areas are plain Views as well, separate from the icons they sit beside, so the two
   * can be sized and handled independently.
   */
  @NonNull
  public final View commentTouchArea;

  /**
   * A FrameLayout, so a layout that gives this ID to another widget class fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final View likeTouchArea;

  @NonNull
  public final TextView likersButton;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView numberOfComments;

  @NonNull
  public final TextView numberOfLikes;

  @NonNull
  public final TextView postedTime;

  /**
   * staff and stateLiked use the brand-aware widget classes, and bind requires exactly those
   * classes under these IDs.
   */
  @NonNull
  public final BrandAwareTextView staff;

  @NonNull
  public final BrandAwareImageView stateLiked;

  @NonNull
  public final TextView streamMainText;

  @NonNull
  public final RoundedImageView userProfileImage;

  @NonNull
  public final TextView username;

  /**
   * Assigns each argument to the field of the same name. Several parameters share the TextView or
   * ImageView type, so arguments passed in the wrong order still compile and end up bound to the
   * wrong views.
   */
  public ViewHolderStreamItemBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomShadow, @NonNull Space bottomSpacing, @NonNull View card,
      @NonNull ImageView commentIcon, @NonNull View commentTouchArea, @NonNull FrameLayout content,
      @NonNull ImageView likeIcon, @NonNull View likeTouchArea, @NonNull TextView likersButton,
      @NonNull ImageView menuIcon, @NonNull TextView numberOfComments,
      @NonNull TextView numberOfLikes, @NonNull TextView postedTime,
      @NonNull BrandAwareTextView staff, @NonNull BrandAwareImageView stateLiked,
      @NonNull TextView streamMainText, @NonNull RoundedImageView userProfileImage,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.bottomSpacing = bottomSpacing;
    this.card = card;
    this.commentIcon = commentIcon;
    this.commentTouchArea = commentTouchArea;
    this.content = content;
    this.likeIcon = likeIcon;
    this.likeTouchArea = likeTouchArea;
    this.likersButton = likersButton;
    this.menuIcon = menuIcon;
    this.numberOfComments = numberOfComments;
    this.numberOfLikes = numberOfLikes;
    this.postedTime = postedTime;
    this.staff = staff;
    this.stateLiked = stateLiked;
    this.streamMainText = streamMainText;
    this.userProfileImage = userProfileImage;
    this.username = username;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderStreamItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params; attaching happens in the addView
    // below, and only when attachToParent is true. A null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.view_holder_stream_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById returns whatever type the receiving variable declares, so the check at each
   * assignment is where a wrong widget class surfaces. Example: if both like_icon and menu_icon
   * are missing, id still holds like_icon at the break, and the message ends with
   * "<package>:id/like_icon".
   */
  @NonNull
  public static ViewHolderStreamItemBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    missingId: {
      id = R.id.bottom_shadow;
      // bottom_shadow is accepted as any View, unlike bottom_spacing below, which must be a Space.
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.bottom_spacing;
      Space bottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacing == null) {
        break missingId;
      }

      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_touch_area;
      View commentTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (commentTouchArea == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_touch_area;
      View likeTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (likeTouchArea == null) {
        break missingId;
      }

      id = R.id.likers_button;
      TextView likersButton = ViewBindings.findChildViewById(rootView, id);
      if (likersButton == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.number_of_comments;
      TextView numberOfComments = ViewBindings.findChildViewById(rootView, id);
      if (numberOfComments == null) {
        break missingId;
      }

      id = R.id.number_of_likes;
      TextView numberOfLikes = ViewBindings.findChildViewById(rootView, id);
      if (numberOfLikes == null) {
        break missingId;
      }

      id = R.id.posted_time;
      TextView postedTime = ViewBindings.findChildViewById(rootView, id);
      if (postedTime == null) {
        break missingId;
      }

      id = R.id.staff;
      BrandAwareTextView staff = ViewBindings.findChildViewById(rootView, id);
      if (staff == null) {
        break missingId;
      }

      id = R.id.state_liked;
      BrandAwareImageView stateLiked = ViewBindings.findChildViewById(rootView, id);
      if (stateLiked == null) {
        break missingId;
      }

      id = R.id.stream_main_text;
      TextView streamMainText = ViewBindings.findChildViewById(rootView, id);
      if (streamMainText == null) {
        break missingId;
      }

      id = R.id.user_profile_image;
      RoundedImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The root cast happens
      // only here, after all lookups have succeeded.
      return new ViewHolderStreamItemBaseBinding((ConstraintLayout) rootView, bottomShadow,
          bottomSpacing, card, commentIcon, commentTouchArea, content, likeIcon, likeTouchArea,
          likersButton, menuIcon, numberOfComments, numberOfLikes, postedTime, staff, stateLiked,
          streamMainText, userProfileImage, username);
    }
    // Reached only through a break; getResourceName turns the last attempted id into a
    // "package:type/entry" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
