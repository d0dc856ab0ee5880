/*
 * Turns the rounded-corners input layout into a binding that exposes its LinearLayout root and
 * seven child views: title, info icon, the input field, and the error and mandatory-message views.
 * inflate creates the view tree and delegates to bind. bind resolves every id in a fixed order
 * before anything is constructed, so a caller gets either a binding whose fields are all non-null
 * or an exception naming the first view that is absent. Each call to inflate yields a fresh tree
 * and a new binding.
 */
package velrato.android.features.common.databinding;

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

import velrato.android.common.presentation.widget.edittext.InputEditText;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_rounded_corners_input_edit_text.xml, each looked up once by id when bound.
 */
public final class WidgetRoundedCornersInputEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final InputEditText editTextInput;

  @NonNull
  public final View errorLine;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView mandatoryMessage;

  private WidgetRoundedCornersInputEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title, @NonNull ImageView infoIcon, @NonNull InputEditText editTextInput,
      @NonNull View errorLine, @NonNull ImageView errorIcon, @NonNull TextView errorMessage,
      @NonNull TextView mandatoryMessage) {
    this.rootView = rootView;
    this.title = title;
    this.infoIcon = infoIcon;
    this.editTextInput = editTextInput;
    this.errorLine = errorLine;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.mandatoryMessage = mandatoryMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRoundedCornersInputEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRoundedCornersInputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout_ attributes resolve into
    // params for that parent type. The view is added only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_rounded_corners_input_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRoundedCornersInputEditTextBinding bind(@NonNull View rootView) {
    // On a break, id holds the failing id. For example, if both error_icon and error_message are
    // absent, error_icon is checked first, so the exception names it, and the views already found
    // are discarded.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.edit_text_input;
      // The lookup is typed, so a view under edit_text_input that is not an InputEditText throws
      // ClassCastException at this assignment instead of being reported as missing.
      InputEditText editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      id = R.id.error_line;
      View errorLine = ViewBindings.findChildViewById(rootView, id);
      if (errorLine == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.mandatory_message;
      TextView mandatoryMessage = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the children were found beneath
      // it, not checked against it.
      return new WidgetRoundedCornersInputEditTextBinding((LinearLayout) rootView, title, infoIcon,
          editTextInput, errorLine, errorIcon, errorMessage, mandatoryMessage);
    }
    // getResourceName gives the full resource name of the id, which makes the message point at the
    // exact entry absent from the inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
