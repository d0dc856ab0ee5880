/*
 * Binds the group overview list item, with nine required children under a LinearLayout root:
 * avatar views, titles, notification views and several text views. inflate creates the hierarchy
 * and passes it to bind. bind looks the children up in alphabetical order of their IDs, matching
 * the constructor's parameter order, and stops at the first missing one with an exception naming
 * it. Two fields, divider and notificationIndicator, are typed only as View, so they bind whatever
 * view class the layout gives those IDs.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_group_overview_item.xml.
 */
public final class ViewHolderGroupOverviewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A FrameLayout, so callers can stack or add child views over the avatar without casting.
   */
  @NonNull
  public final FrameLayout avatarOverlay;

  /**
   * Plain View. Any class with this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView groupAvatar;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView notificationAmount;

  /**
   * Plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View notificationIndicator;

  @NonNull
  public final TextView textViewBadge;

  @NonNull
  public final TextView textViewNumberOfMembers;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Public, with no check that the views sit under rootView. The invariant that they do comes only
   * from bind.
   */
  public ViewHolderGroupOverviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarOverlay, @NonNull View divider,
      @NonNull ImageView groupAvatar, @NonNull TextView groupTitle,
      @NonNull TextView notificationAmount, @NonNull View notificationIndicator,
      @NonNull TextView textViewBadge, @NonNull TextView textViewNumberOfMembers,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.avatarOverlay = avatarOverlay;
    this.divider = divider;
    this.groupAvatar = groupAvatar;
    this.groupTitle = groupTitle;
    this.notificationAmount = notificationAmount;
    this.notificationIndicator = notificationIndicator;
    this.textViewBadge = textViewBadge;
    this.textViewNumberOfMembers = textViewNumberOfMembers;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderGroupOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderGroupOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. The parent still shapes the layout params, and
    // addView attaches when asked.
    View root = inflater.inflate(R.layout.view_holder_group_overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderGroupOverviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in order, and each failure breaks out with id set to that ID. For example,
    // if everything up to text_view_badge exists but text_view_number_of_members does not, seven
    // lookups succeed and the exception names text_view_number_of_members.
    missingId: {
      id = R.id.avatar_overlay;
      FrameLayout avatarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (avatarOverlay == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      ImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // notification_amount and notification_indicator are both required. A layout with only one
      // of them still fails to bind.
      id = R.id.notification_amount;
      TextView notificationAmount = ViewBindings.findChildViewById(rootView, id);
      if (notificationAmount == null) {
        break missingId;
      }

      id = R.id.notification_indicator;
      View notificationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notificationIndicator == null) {
        break missingId;
      }

      id = R.id.text_view_badge;
      TextView textViewBadge = ViewBindings.findChildViewById(rootView, id);
      if (textViewBadge == null) {
        break missingId;
      }

      id = R.id.text_view_number_of_members;
      TextView textViewNumberOfMembers = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumberOfMembers == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast because the child search never returns the root itself. A root that is
      // not a LinearLayout throws ClassCastException.
      return new ViewHolderGroupOverviewItemBinding((LinearLayout) rootView, avatarOverlay, divider,
          groupAvatar, groupTitle, notificationAmount, notificationIndicator, textViewBadge,
          textViewNumberOfMembers, textViewTitle);
    }
    // Only the first missing ID is reported. Later children are never checked once one lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
