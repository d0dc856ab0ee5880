/*
 * Inflates or wraps a layout whose root must be a RelativeLayout and binds three required
 * children, colorBackground, container and number, plus the root itself. bind looks the children
 * up in that order and throws on the first one that is missing. Both inflate overloads pass
 * through bind, so every field is set once a binding exists.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_workout_editor_day.xml.
 */
public final class ViewHolderWorkoutEditorDayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView colorBackground;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView number;

  /**
   * root holds the same RelativeLayout as rootView; unlike root, container is a distinct child
   * looked up by id.
   */
  @NonNull
  public final RelativeLayout root;

  public ViewHolderWorkoutEditorDayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView colorBackground, @NonNull RelativeLayout container,
      @NonNull TextView number, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.colorBackground = colorBackground;
    this.container = container;
    this.number = number;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWorkoutEditorDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWorkoutEditorDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; adding to it is a separate step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_workout_editor_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWorkoutEditorDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_background;
      AppCompatImageView colorBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorBackground == null) {
        break missingId;
      }

      // container is searched under the root and is not the root, so this lookup can fail even
      // though the root is a RelativeLayout.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The same cast is repeated in the constructor call; both throw ClassCastException if the
      // root is some other view type.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ViewHolderWorkoutEditorDayBinding((RelativeLayout) rootView, colorBackground,
          container, number, root);
    }
    // id still holds whichever lookup failed. If number is missing, for example, the message names
    // number, and the views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
