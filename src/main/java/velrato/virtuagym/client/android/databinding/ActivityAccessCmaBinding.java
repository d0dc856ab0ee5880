/*
 * Binds a screen layout of fourteen required views below a LinearLayout root: buttons, two
 * RoundedCornersInputEditText fields, an image, text views, two plain Views and two containers.
 * inflate loads the layout and passes the root to bind; bind looks up each id in order, then
 * returns a binding built from all fourteen or throws a NullPointerException naming the first id
 * not found. Every field is final and public, including the root.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
 * View binding for res/layout/activity_access_cma.xml.
 */
public final class ActivityAccessCmaBinding implements ViewBinding {
  /**
   * The public field and getRoot give the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView appLogo;

  /**
   * Typed LinearLayout, so the view under this id must be a LinearLayout or subclass or bind fails
   * with a cast error.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView agreementOfUse;

  @NonNull
  public final Button devSettingsButton;

  /**
   * Project edit-text class; the layout must inflate this class, or a subclass, under the email
   * id.
   */
  @NonNull
  public final RoundedCornersInputEditText email;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button loginIssuesButton;

  /**
   * Typed as plain View, so any view class passes; only an absent id fails.
   */
  @NonNull
  public final View orLeftDivider;

  @NonNull
  public final View orRightDivider;

  @NonNull
  public final TextView orText;

  @NonNull
  public final RoundedCornersInputEditText password;

  @NonNull
  public final Button registerButton;

  /**
   * Private: instances come only from bind, after every lookup has found its view.
   */
  private ActivityAccessCmaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appLogo,
      @NonNull LinearLayout bottomSheet,
      @NonNull ConstraintLayout container,
      @NonNull TextView agreementOfUse,
      @NonNull Button devSettingsButton,
      @NonNull RoundedCornersInputEditText email,
      @NonNull Button forgotPasswordButton,
      @NonNull Button loginButton,
      @NonNull Button loginIssuesButton,
      @NonNull View orLeftDivider,
      @NonNull View orRightDivider,
      @NonNull TextView orText,
      @NonNull RoundedCornersInputEditText password,
      @NonNull Button registerButton) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.bottomSheet = bottomSheet;
    this.container = container;
    this.agreementOfUse = agreementOfUse;
    this.devSettingsButton = devSettingsButton;
    this.email = email;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.loginIssuesButton = loginIssuesButton;
    this.orLeftDivider = orLeftDivider;
    this.orRightDivider = orRightDivider;
    this.orText = orText;
    this.password = password;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessCmaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving attachment and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessCmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching waits for
    // the check below.
    View root = inflater.inflate(R.layout.activity_access_cma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessCmaBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block lets any failed lookup jump to the shared error path with its id kept in
    // id.
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.agreement_of_use;
      TextView agreementOfUse = ViewBindings.findChildViewById(rootView, id);
      if (agreementOfUse == null) {
        break missingId;
      }

      // Required like every other view here; a layout without this button makes bind throw rather
      // than return a binding with a null field.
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

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_issues_button;
      Button loginIssuesButton = ViewBindings.findChildViewById(rootView, id);
      if (loginIssuesButton == null) {
        break missingId;
      }

      id = R.id.or_left_divider;
      // findChildViewById searches the root's descendants, not the root view itself.
      View orLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (orLeftDivider == null) {
        break missingId;
      }

      id = R.id.or_right_divider;
      View orRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (orRightDivider == null) {
        break missingId;
      }

      id = R.id.or_text;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.password;
      // Looked up after the buttons and plain views; with several ids missing, only the earliest
      // in this order is reported.
      RoundedCornersInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter list; the two
      // RoundedCornersInputEditText and several Button arguments share types, so a swap would
      // still compile.
      return new ActivityAccessCmaBinding((LinearLayout) rootView, appLogo, bottomSheet, container, agreementOfUse, devSettingsButton, email, forgotPasswordButton, loginButton, loginIssuesButton, orLeftDivider, orRightDivider, orText, password, registerButton);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
