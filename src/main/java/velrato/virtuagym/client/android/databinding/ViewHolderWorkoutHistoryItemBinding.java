/*
 * Binds the views of one workout history card, including its completion text, done counts,
 * percentage, duration, progress bar, image and remove button. inflate builds the card from its
 * layout and passes the root to bind. bind checks the children one by one, with the title lookup
 * last, and turns the first absent one into a NullPointerException that names its ID. Only after
 * every lookup succeeds is the root cast to CardView and handed, with the children, to the
 * constructor, and getRoot returns that card.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

public final class ViewHolderWorkoutHistoryItemBinding implements ViewBinding {
  /**
   * The card at the top of the layout; bind's cast to CardView requires this root type.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView completedText;

  @NonNull
  public final TextView doneExercises;

  @NonNull
  public final TextView donePercentage;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final TextView title;

  /**
   * Assigns references only. The parameters include many TextViews in a row, so their order must
   * stay in step with the call in bind.
   */
  public ViewHolderWorkoutHistoryItemBinding(@NonNull CardView rootView,
      @NonNull ImageView checkmark, @NonNull TextView completedText,
      @NonNull TextView doneExercises, @NonNull TextView donePercentage, @NonNull TextView duration,
      @NonNull ImageView image, @NonNull ProgressBar progress, @NonNull ImageView removeButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.completedText = completedText;
    this.doneExercises = doneExercises;
    this.donePercentage = donePercentage;
    this.duration = duration;
    this.image = image;
    this.progress = progress;
    this.removeButton = removeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWorkoutHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly; with
    // false, parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_holder_workout_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Apart from title, lookups follow alphabetical ID order, so for a layout missing both progress
   * and duration the message names duration, the one checked first.
   */
  @NonNull
  public static ViewHolderWorkoutHistoryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.completed_text;
      TextView completedText = ViewBindings.findChildViewById(rootView, id);
      if (completedText == null) {
        break missingId;
      }

      id = R.id.done_exercises;
      TextView doneExercises = ViewBindings.findChildViewById(rootView, id);
      if (doneExercises == null) {
        break missingId;
      }

      id = R.id.done_percentage;
      TextView donePercentage = ViewBindings.findChildViewById(rootView, id);
      if (donePercentage == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      // Must be a ProgressBar or a subclass of it; any other widget class with this ID throws
      // ClassCastException at this assignment.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // title resolves through the media library's R class, so the layout must declare that
      // exact ID.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast here, after the title check, so a root that is not a CardView fails only
      // after all the children were found.
      return new ViewHolderWorkoutHistoryItemBinding((CardView) rootView, checkmark, completedText,
          doneExercises, donePercentage, duration, image, progress, removeButton, title);
    }
    // id is whichever lookup broke out of the block, so the message names the view that was
    // actually absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
