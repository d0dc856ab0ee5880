/*
 * Binds the cardio card content layout, a LinearLayout whose children show duration, distance,
 * speed, and an RPE icon with its title. inflate creates the tree and bind resolves the five
 * children in a set order. A caller gets either a holder with every view present or a
 * NullPointerException naming the first missing id.
 */
package velrato.android.features.ui.activity.databinding;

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
 * Holds the views of view_holder_activity_history_list_item_card_content_cardio.xml, each looked up once by id when bound.
 */
public final class ViewHolderActivityHistoryListItemCardContentCardioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * duration, distanceValue and speed are plain TextViews; the binding only holds them, and
   * setting their text is left to the caller.
   */
  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView speed;

  /**
   * rpeIcon and rpeTitle are separate views with separate ids, so each can be changed on its own.
   */
  @NonNull
  public final ImageView rpeIcon;

  @NonNull
  public final TextView rpeTitle;

  private ViewHolderActivityHistoryListItemCardContentCardioBinding(@NonNull LinearLayout rootView,
      @NonNull TextView duration, @NonNull TextView distanceValue, @NonNull TextView speed,
      @NonNull ImageView rpeIcon, @NonNull TextView rpeTitle) {
    this.rootView = rootView;
    this.duration = duration;
    this.distanceValue = distanceValue;
    this.speed = speed;
    this.rpeIcon = rpeIcon;
    this.rpeTitle = rpeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderActivityHistoryListItemCardContentCardioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderActivityHistoryListItemCardContentCardioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. When attachToParent is true, addView attaches the
    // root and parent must not be null.
    View root = inflater.inflate(R.layout.view_holder_activity_history_list_item_card_content_cardio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderActivityHistoryListItemCardContentCardioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // duration is checked first, so a layout lacking several of these views reports duration's
      // id if duration is among them.
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.distance_value;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.rpe_icon;
      ImageView rpeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rpeIcon == null) {
        break missingId;
      }

      id = R.id.rpe_title;
      TextView rpeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rpeTitle == null) {
        break missingId;
      }

      return new ViewHolderActivityHistoryListItemCardContentCardioBinding((LinearLayout) rootView,
          duration, distanceValue, speed, rpeIcon, rpeTitle);
    }
    // Reached after a break; id is whichever of the five lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
