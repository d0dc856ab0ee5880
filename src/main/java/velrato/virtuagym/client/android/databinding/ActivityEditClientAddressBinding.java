/*
 * Binds the activity_edit_client_address layout, whose LinearLayout root holds a
 * CoachClientAddressForm and a Toolbar. inflate builds the tree, optionally adds it to a parent,
 * and calls bind. bind looks up both children by id and hands them to the constructor, and it
 * throws if either is absent.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_edit_client_address.xml.
 */
public final class ActivityEditClientAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the custom form class, so bind's lookup casts to it, and a plain view under
   * address_form fails with ClassCastException.
   */
  @NonNull
  public final CoachClientAddressForm addressForm;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only assigns fields; non-null guarantees come from bind.
   */
  public ActivityEditClientAddressBinding(@NonNull LinearLayout rootView,
      @NonNull CoachClientAddressForm addressForm, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressForm = addressForm;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditClientAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditClientAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; with attachToRoot false the layout root is returned, and
    // the explicit addView does the attaching.
    View root = inflater.inflate(R.layout.activity_edit_client_address, parent, false);
    if (attachToParent) {
      // This runs before bind, so a missing child throws after the tree is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditClientAddressBinding bind(@NonNull View rootView) {
    // Declared before the block so the failing id survives a break.
    int id;
    missingId: {
      // address_form is searched before toolbar; if both are missing, only address_form appears in
      // the exception.
      id = R.id.address_form;
      CoachClientAddressForm addressForm = ViewBindings.findChildViewById(rootView, id);
      if (addressForm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEditClientAddressBinding((LinearLayout) rootView, addressForm, toolbar);
    }
    // The full resource name of the failing id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
