/*
 * Turns the layout into typed fields: inflate loads the layout and hands its root to bind, which
 * finds the six required views below that root in a fixed order and stops at the first one missing
 * with a NullPointerException naming its id. Only when all six are found does the private
 * constructor run, so a binding never holds a null view. The root must be a LinearLayout, because
 * bind casts it before constructing.
 */
package velrato.android.virtuagym.pro.gymnasium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_activity_editor_strength_set.xml, each looked up once by id when bound.
 */
public final class WidgetActivityEditorStrengthSetBinding implements ViewBinding {
  /**
   * Private here; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setNumber;

  @NonNull
  public final ImageView setValueInputBackground;

  /**
   * A view of another class under this id fails with ClassCastException at the assignment in bind,
   * not with the missing-view error.
   */
  @NonNull
  public final AppCompatEditText setValueInput;

  @NonNull
  public final ImageView restValueInputBackground;

  @NonNull
  public final TextView restValue;

  @NonNull
  public final ImageView closeIcon;

  private WidgetActivityEditorStrengthSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView setNumber, @NonNull ImageView setValueInputBackground,
      @NonNull AppCompatEditText setValueInput, @NonNull ImageView restValueInputBackground,
      @NonNull TextView restValue, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.setNumber = setNumber;
    this.setValueInputBackground = setValueInputBackground;
    this.setValueInput = setValueInput;
    this.restValueInputBackground = restValueInputBackground;
    this.restValue = restValue;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActivityEditorStrengthSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent to build layout params from, the root's layout_ attributes in the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetActivityEditorStrengthSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false lets the inflater build layout params for that parent without adding
    // the view; the next lines attach it only on request, and parent must be non-null then.
    View root = inflater.inflate(R.layout.widget_activity_editor_strength_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetActivityEditorStrengthSetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds exactly the lookup that
    // failed.
    missingId: {
      id = R.id.set_number;
      TextView setNumber = ViewBindings.findChildViewById(rootView, id);
      if (setNumber == null) {
        break missingId;
      }

      id = R.id.set_value_input_background;
      ImageView setValueInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (setValueInputBackground == null) {
        break missingId;
      }

      id = R.id.set_value_input;
      AppCompatEditText setValueInput = ViewBindings.findChildViewById(rootView, id);
      if (setValueInput == null) {
        break missingId;
      }

      id = R.id.rest_value_input_background;
      ImageView restValueInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (restValueInputBackground == null) {
        break missingId;
      }

      id = R.id.rest_value;
      TextView restValue = ViewBindings.findChildViewById(rootView, id);
      if (restValue == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      return new WidgetActivityEditorStrengthSetBinding((LinearLayout) rootView, setNumber,
          setValueInputBackground, setValueInput, restValueInputBackground, restValue, closeIcon);
    }
    // The resource name has the package:type/entry form, so the message shows a readable id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
