/*
 * Binds the username-editing dialog. inflate builds dialog_edit_username and passes its root to
 * bind. bind requires a single EditText, input_username, under a LinearLayout root, and throws
 * with that name if it is missing. Callers use inputUsername to read or prefill the value and
 * attach getRoot().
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
 * Holds the views of dialog_edit_username.xml, each looked up once by id when bound.
 */
public final class DialogEditUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputUsername;

  private DialogEditUsernameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputUsername) {
    this.rootView = rootView;
    this.inputUsername = inputUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the root and give it layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout's own root, whatever the parent is.
    View root = inflater.inflate(R.layout.dialog_edit_username, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditUsernameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup covers only the descendants of rootView, so the root itself cannot stand in for
      // this EditText.
      id = R.id.input_username;
      EditText inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      // The root of dialog_edit_username must be a LinearLayout, or the cast throws.
      return new DialogEditUsernameBinding((LinearLayout) rootView, inputUsername);
    }
    // The message can only ever name input_username, since the block has one exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
