/*
 * Binds the muscle-group selector: a FrameLayout root containing a ViewFlipper and four image
 * views. Both inflate overloads end in bind, which resolves animator, highlight_front,
 * highlight_back, touch and button_rotate in that order and builds the holder, or throws naming
 * the first that is missing.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_select_musclegroups.xml, each looked up once by id when bound.
 */
public final class WidgetSelectMusclegroupsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewFlipper animator;

  @NonNull
  public final ImageView highlightFront;

  @NonNull
  public final ImageView highlightBack;

  @NonNull
  public final ImageView touch;

  @NonNull
  public final ImageView buttonRotate;

  private WidgetSelectMusclegroupsBinding(@NonNull FrameLayout rootView,
      @NonNull ViewFlipper animator, @NonNull ImageView highlightFront,
      @NonNull ImageView highlightBack, @NonNull ImageView touch, @NonNull ImageView buttonRotate) {
    this.rootView = rootView;
    this.animator = animator;
    this.highlightFront = highlightFront;
    this.highlightBack = highlightBack;
    this.touch = touch;
    this.buttonRotate = buttonRotate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSelectMusclegroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSelectMusclegroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind expects;
    // attachToParent true is then handled by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_select_musclegroups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSelectMusclegroupsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animator;
      // The result is cast to ViewFlipper at this assignment, so a different view class under
      // animator throws ClassCastException instead of taking the missing-view path.
      ViewFlipper animator = ViewBindings.findChildViewById(rootView, id);
      if (animator == null) {
        break missingId;
      }

      id = R.id.highlight_front;
      ImageView highlightFront = ViewBindings.findChildViewById(rootView, id);
      if (highlightFront == null) {
        break missingId;
      }

      id = R.id.highlight_back;
      ImageView highlightBack = ViewBindings.findChildViewById(rootView, id);
      if (highlightBack == null) {
        break missingId;
      }

      // With animator and both highlights found but touch missing, id is R.id.touch when the block
      // breaks and button_rotate is never searched.
      id = R.id.touch;
      ImageView touch = ViewBindings.findChildViewById(rootView, id);
      if (touch == null) {
        break missingId;
      }

      id = R.id.button_rotate;
      ImageView buttonRotate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotate == null) {
        break missingId;
      }

      // Only a FrameLayout root passes this cast.
      return new WidgetSelectMusclegroupsBinding((FrameLayout) rootView, animator, highlightFront,
          highlightBack, touch, buttonRotate);
    }
    // The exception message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
