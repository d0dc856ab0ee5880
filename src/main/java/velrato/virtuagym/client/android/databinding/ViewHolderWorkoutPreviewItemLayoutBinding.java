/*
 * Binds a workout preview card: a pro badge, the workout image, and the name and subtitle texts.
 * inflate builds the card and passes its root to bind. bind requires each child, including an
 * inner workout_item container, and throws a NullPointerException naming the first one that is
 * absent. If all are found, the root CardView is passed as both rootView and root.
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

import velrato.android.common.presentation.widget.image.RoundedCornersImageView;
import velrato.android.virtuagym.pro.gymnasium.R;

public final class ViewHolderWorkoutPreviewItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot.
   */
  @NonNull
  public final CardView rootView;

  /**
   * bind passes the same CardView for root and rootView, so the two fields always refer to one
   * object when built through bind.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final RoundedCornersImageView workoutImage;

  @NonNull
  public final TextView workoutName;

  @NonNull
  public final TextView workoutSubtitle;

  public ViewHolderWorkoutPreviewItemLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView root, @NonNull ImageView proIcon,
      @NonNull RoundedCornersImageView workoutImage, @NonNull TextView workoutName,
      @NonNull TextView workoutSubtitle) {
    this.rootView = rootView;
    this.root = root;
    this.proIcon = proIcon;
    this.workoutImage = workoutImage;
    this.workoutName = workoutName;
    this.workoutSubtitle = workoutSubtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWorkoutPreviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is attached through addView below, so parent must not
    // be null in that case.
    View root = inflater.inflate(R.layout.view_holder_workout_preview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWorkoutPreviewItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    missingId: {
      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.workout_image;
      RoundedCornersImageView workoutImage = ViewBindings.findChildViewById(rootView, id);
      if (workoutImage == null) {
        break missingId;
      }

      // workout_item must be present and be a ConstraintLayout for binding to succeed, although
      // the binding keeps no field for it.
      id = R.id.workout_item;
      ConstraintLayout workoutItem = ViewBindings.findChildViewById(rootView, id);
      if (workoutItem == null) {
        break missingId;
      }

      id = R.id.workout_name;
      TextView workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      id = R.id.workout_subtitle;
      TextView workoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutSubtitle == null) {
        break missingId;
      }

      // The cast comes after every lookup; a root of another type throws ClassCastException
      // instead of the missing-view exception.
      CardView root = (CardView) rootView;

      return new ViewHolderWorkoutPreviewItemLayoutBinding(root, root, proIcon,
          workoutImage, workoutName, workoutSubtitle);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
