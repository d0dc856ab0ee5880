/*
 * Gathers the views of the custom registration layout into one object with a typed field for each
 * required child. Both inflate methods delegate to bind, and bind checks every required ID in a
 * fixed order, throwing at the first one that is absent. The resulting binding only holds
 * references to views in the inflated tree.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_cma_custom_registration.xml.
 */
public final class ActivityCmaCustomRegistrationBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with another root type throws a
   * ClassCastException there.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * birthday and memberId are plain EditText, while the email and password fields are the rounded
   * subclass. Each element in the layout must match its field's type.
   */
  @NonNull
  public final EditText birthday;

  @NonNull
  public final RoundedCornersInputEditText emailEditText;

  @NonNull
  public final EditText memberId;

  @NonNull
  public final RoundedCornersInputEditText passwordEditText;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns the references without checks. Callers other than bind must supply views taken from
   * the same inflated tree.
   */
  public ActivityCmaCustomRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText birthday, @NonNull RoundedCornersInputEditText emailEditText,
      @NonNull EditText memberId, @NonNull RoundedCornersInputEditText passwordEditText,
      @NonNull Button registerButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.emailEditText = emailEditText;
    this.memberId = memberId;
    this.passwordEditText = passwordEditText;
    this.registerButton = registerButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmaCustomRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmaCustomRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; a non-null parent only supplies layout parameters,
    // and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_cma_custom_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmaCustomRegistrationBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that a break leaves it naming the missing view.
    int id;
    missingId: {
      // birthday is checked first. If it and later views are missing, only birthday appears in the
      // exception.
      id = R.id.birthday;
      EditText birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      RoundedCornersInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.member_id;
      EditText memberId = ViewBindings.findChildViewById(rootView, id);
      if (memberId == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      RoundedCornersInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed.
      return new ActivityCmaCustomRegistrationBinding((LinearLayout) rootView, birthday,
          emailEditText, memberId, passwordEditText, registerButton, toolbar);
    }
    // Example: with register_button absent, id equals R.id.register_button here, and the exception
    // message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
