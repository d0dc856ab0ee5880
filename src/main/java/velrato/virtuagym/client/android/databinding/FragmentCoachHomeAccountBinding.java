/*
 * Binds the coach home account layout: a toolbar, an account picture and an account settings text
 * under a LinearLayout root. Inflation goes through the three-argument inflate, which builds the
 * tree detached, can add it to the given parent, and then calls bind. Bind throws if any of the
 * three children is missing.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_coach_home_account.xml.
 */
public final class FragmentCoachHomeAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView accountPicture;

  @NonNull
  public final TextView accountSettings;

  @NonNull
  public final Toolbar toolbar;

  public FragmentCoachHomeAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountPicture, @NonNull TextView accountSettings, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountPicture = accountPicture;
    this.accountSettings = accountSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachHomeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. false keeps the layout's root as the return value
    // for bind.
    View root = inflater.inflate(R.layout.fragment_coach_home_account, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachHomeAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order picture, settings, toolbar, and stop at the first null. For
    // example, if only the toolbar is absent, id ends as R.id.toolbar.
    missingId: {
      id = R.id.account_picture;
      ImageView accountPicture = ViewBindings.findChildViewById(rootView, id);
      if (accountPicture == null) {
        break missingId;
      }

      id = R.id.account_settings;
      TextView accountSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentCoachHomeAccountBinding((LinearLayout) rootView, accountPicture, accountSettings, toolbar);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
