/*
 * Binds the name-editing dialog. inflate builds dialog_edit_name and passes its root to bind. bind
 * requires a first-name and a last-name EditText under a LinearLayout root, looked up in that
 * order. It throws, naming the first one missing, or returns a binding with both fields set.
 * Callers read both inputs from the binding and attach getRoot().
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of dialog_edit_name.xml, each looked up once by id when bound.
 */
public final class DialogEditNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputFirstname;

  @NonNull
  public final EditText inputLastname;

  private DialogEditNameBinding(@NonNull LinearLayout rootView, @NonNull EditText inputFirstname,
      @NonNull EditText inputLastname) {
    this.rootView = rootView;
    this.inputFirstname = inputFirstname;
    this.inputLastname = inputLastname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root carries no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes root the inflated LinearLayout itself, which bind casts.
    View root = inflater.inflate(R.layout.dialog_edit_name, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First name is checked first. If both inputs were absent, the break would leave id at
      // input_firstname, and the message would name only that view.
      id = R.id.input_firstname;
      EditText inputFirstname = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstname == null) {
        break missingId;
      }

      // Reached only once input_firstname was found, so a failure here always reports
      // input_lastname.
      id = R.id.input_lastname;
      EditText inputLastname = ViewBindings.findChildViewById(rootView, id);
      if (inputLastname == null) {
        break missingId;
      }

      // Both inputs were found. The cast requires the layout's root to be a LinearLayout.
      return new DialogEditNameBinding((LinearLayout) rootView, inputFirstname, inputLastname);
    }
    // Converts the id left by the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
