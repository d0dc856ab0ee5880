/*
 * Collects the views of the connect-login layout into one object, so callers reach each required
 * child through a typed final field instead of repeated lookups. Both inflate methods end in bind,
 * and bind can also be handed a tree that was inflated elsewhere. bind looks up each required
 * child by ID in a fixed order and throws at the first one it cannot find, so a returned binding
 * has no null fields. The binding keeps references into the view hierarchy and holds no other
 * state.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_cma_connect_login.xml.
 */
public final class ActivityCmaConnectLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView connectingText;

  @NonNull
  public final Button createNewAccountButton;

  /**
   * The email and password fields use RoundedCornersInputEditText. The element found under each ID
   * must be that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RoundedCornersInputEditText emailEditText;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final RoundedCornersInputEditText passwordEditText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the given references as they are. The NonNull annotations are not checked at run time,
   * so a direct caller must pass views from one tree, as bind does.
   */
  public ActivityCmaConnectLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectingText, @NonNull Button createNewAccountButton,
      @NonNull RoundedCornersInputEditText emailEditText, @NonNull Button forgotPasswordButton,
      @NonNull RoundedCornersInputEditText passwordEditText, @NonNull NestedScrollView scrollView,
      @NonNull Button signInButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.connectingText = connectingText;
    this.createNewAccountButton = createNewAccountButton;
    this.emailEditText = emailEditText;
    this.forgotPasswordButton = forgotPasswordButton;
    this.passwordEditText = passwordEditText;
    this.scrollView = scrollView;
    this.signInButton = signInButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmaConnectLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmaConnectLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent, and leaves attaching to the explicit check below.
    View root = inflater.inflate(R.layout.activity_cma_connect_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmaConnectLoginBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after any break it
    // still holds the ID that failed, which the lines after the block report.
    int id;
    missingId: {
      id = R.id.connecting_text;
      // Lookups run in this order, so when several views are missing only the first is reported.
      // For example, if both connecting_text and toolbar are absent, the message names
      // connecting_text.
      TextView connectingText = ViewBindings.findChildViewById(rootView, id);
      if (connectingText == null) {
        break missingId;
      }

      id = R.id.create_new_account_button;
      Button createNewAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewAccountButton == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      RoundedCornersInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      RoundedCornersInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCmaConnectLoginBinding((LinearLayout) rootView, connectingText,
          createNewAccountButton, emailEditText, forgotPasswordButton, passwordEditText, scrollView,
          signInButton, toolbar);
    }
    // Example: if sign_in_button is absent, the block breaks with id equal to R.id.sign_in_button,
    // and getResourceName turns that into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported here, when bind runs, rather than later as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
