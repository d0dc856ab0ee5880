/*
 * Inflates a layout whose root must be a LinearLayout, or wraps one already inflated, and keeps
 * typed references to four required child views. Both inflate overloads end in bind, which looks
 * each child up by id in a fixed order and throws on the first one that is absent, so a binding
 * never exists with a field left unset. The root is stored twice, as rootView and as
 * contentHolder.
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
 * View binding for res/layout/view_holder_workout_detail_rate_ai_workout.xml.
 */
public final class ViewHolderWorkoutDetailRateAiWorkoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View emojiThumbsDown;

  @NonNull
  public final View emojiThumbsUp;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final TextView title;

  public ViewHolderWorkoutDetailRateAiWorkoutBinding(@NonNull LinearLayout rootView,
      @NonNull View emojiThumbsDown, @NonNull View emojiThumbsUp, @NonNull ImageView feedbackIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.emojiThumbsDown = emojiThumbsDown;
    this.emojiThumbsUp = emojiThumbsUp;
    this.feedbackIcon = feedbackIcon;
    // contentHolder is not looked up by id; it aliases the root, so both fields refer to one
    // LinearLayout.
    this.contentHolder = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWorkoutDetailRateAiWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWorkoutDetailRateAiWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that suit it; attaching
    // happens on the next line, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.view_holder_workout_detail_rate_ai_workout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWorkoutDetailRateAiWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it set to the first missing view. If
    // emoji_thumbs_up is absent, for example, feedback_icon and title are never searched and the
    // message names emoji_thumbs_up.
    missingId: {
      id = R.id.emoji_thumbs_down;
      View emojiThumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (emojiThumbsDown == null) {
        break missingId;
      }

      id = R.id.emoji_thumbs_up;
      View emojiThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (emojiThumbsUp == null) {
        break missingId;
      }

      id = R.id.feedback_icon;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast means a layout whose root is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ViewHolderWorkoutDetailRateAiWorkoutBinding((LinearLayout) rootView,
          emojiThumbsDown, emojiThumbsUp, feedbackIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
