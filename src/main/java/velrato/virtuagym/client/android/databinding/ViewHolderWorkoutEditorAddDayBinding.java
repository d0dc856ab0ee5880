/*
 * Inflates or wraps a layout whose root must be a CardView and binds its one required child,
 * colorBackground. The two inflate overloads delegate to bind, which throws if that child is
 * missing and otherwise builds the binding.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_workout_editor_add_day.xml.
 */
public final class ViewHolderWorkoutEditorAddDayBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView colorBackground;

  /**
   * container is the same CardView as rootView, not a separate child.
   */
  @NonNull
  public final CardView container;

  public ViewHolderWorkoutEditorAddDayBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView colorBackground, @NonNull CardView container) {
    this.rootView = rootView;
    this.colorBackground = colorBackground;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWorkoutEditorAddDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWorkoutEditorAddDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null,
    // because it is added to explicitly.
    View root = inflater.inflate(R.layout.view_holder_workout_editor_add_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWorkoutEditorAddDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_background;
      AppCompatImageView colorBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorBackground == null) {
        break missingId;
      }

      // Casting the root gives container; a root of another type throws ClassCastException here.
      CardView container = (CardView) rootView;

      return new ViewHolderWorkoutEditorAddDayBinding((CardView) rootView, colorBackground,
          container);
    }
    // Reached only when colorBackground was not found, so id still holds R.id.color_background and
    // the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
