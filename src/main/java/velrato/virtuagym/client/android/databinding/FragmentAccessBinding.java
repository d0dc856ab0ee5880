/*
 * Gives typed access to the views of the access screen under a LinearLayout root: email and
 * password input fields, several buttons, a ConstraintLayout, a text view and two plain overlay
 * views. inflate creates the tree from fragment_access and always finishes in bind. bind looks up
 * every child in a fixed order, stops at the first one that is absent, and raises a
 * NullPointerException with that id's resource name. After construction, callers only read the
 * public final fields, and getRoot returns the same root that was given to the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_access.xml.
 */
public final class FragmentAccessBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind gets it by casting the view it was handed, so it is the
   * layout's top-level element itself.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agreementOfUse;

  /**
   * blur and overlayView are typed as plain View, so any view class carrying those ids is accepted
   * by bind.
   */
  @NonNull
  public final View blur;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button devSettingsButton;

  /**
   * email and password must be declared in the layout as RoundedCornersInputEditText or a
   * subclass. A different class under these ids fails with a ClassCastException at the assignment
   * in bind, not with the missing-view exception.
   */
  @NonNull
  public final RoundedCornersInputEditText email;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button logInTextButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button missingFacebookLoginButton;

  @NonNull
  public final View overlayView;

  @NonNull
  public final RoundedCornersInputEditText password;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Button signUpTextButton;

  /**
   * Stores the views exactly as given. The NonNull annotations are not checked here, and arguments
   * of the same type, such as the many Buttons, can be swapped without a compile error, so their
   * order must match the call in bind.
   */
  public FragmentAccessBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementOfUse,
      @NonNull View blur, @NonNull Button cancelButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull Button devSettingsButton, @NonNull RoundedCornersInputEditText email,
      @NonNull Button forgotPasswordButton, @NonNull Button logInTextButton,
      @NonNull Button loginButton, @NonNull Button missingFacebookLoginButton,
      @NonNull View overlayView, @NonNull RoundedCornersInputEditText password,
      @NonNull Button signUpButton, @NonNull Button signUpTextButton) {
    this.rootView = rootView;
    this.agreementOfUse = agreementOfUse;
    this.blur = blur;
    this.cancelButton = cancelButton;
    this.constraintLayout = constraintLayout;
    this.devSettingsButton = devSettingsButton;
    this.email = email;
    this.forgotPasswordButton = forgotPasswordButton;
    this.logInTextButton = logInTextButton;
    this.loginButton = loginButton;
    this.missingFacebookLoginButton = missingFacebookLoginButton;
    this.overlayView = overlayView;
    this.password = password;
    this.signUpButton = signUpButton;
    this.signUpTextButton = signUpTextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is not attached to any parent; the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit it. attachToRoot stays false so
    // that bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_access, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, so the order decides which id is reported when several are
    // missing. For example, if both cancel_button and email were absent, the message names
    // cancel_button because it is checked first and the block exits there.
    missingId: {
      id = R.id.agreement_of_use;
      TextView agreementOfUse = ViewBindings.findChildViewById(rootView, id);
      if (agreementOfUse == null) {
        break missingId;
      }

      id = R.id.blur;
      View blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dev_settings_button;
      Button devSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (devSettingsButton == null) {
        break missingId;
      }

      id = R.id.email;
      RoundedCornersInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.log_in_text_button;
      Button logInTextButton = ViewBindings.findChildViewById(rootView, id);
      if (logInTextButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.missing_facebook_login_button;
      Button missingFacebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (missingFacebookLoginButton == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.password;
      RoundedCornersInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.sign_up_text_button;
      Button signUpTextButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpTextButton == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires fragment_access's top-level
      // element to be a LinearLayout.
      return new FragmentAccessBinding((LinearLayout) rootView, agreementOfUse, blur, cancelButton,
          constraintLayout, devSettingsButton, email, forgotPasswordButton, logInTextButton,
          loginButton, missingFacebookLoginButton, overlayView, password, signUpButton,
          signUpTextButton);
    }
    // id still holds the first id whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
