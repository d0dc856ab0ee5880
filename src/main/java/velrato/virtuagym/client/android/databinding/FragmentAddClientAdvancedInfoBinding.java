/*
 * Binds the add-client advanced-info screen: an address form, an advanced form, a bank form, a
 * scroll target view and a NestedScrollView, under a LinearLayout root. inflate builds the tree
 * from fragment_add_client_advanced_info and passes it to bind. bind looks up each id in turn,
 * constructs the binding when all are found, and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm;
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.advanced.CoachClientAdvancedForm;
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_add_client_advanced_info.xml.
 */
public final class FragmentAddClientAdvancedInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three form fields use the project's own form classes. The layout must declare those
   * classes or subclasses under address_form, advanced_form and bank_form, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CoachClientAddressForm addressForm;

  @NonNull
  public final CoachClientAdvancedForm advancedForm;

  @NonNull
  public final CoachClientBankForm bankForm;

  /**
   * scrollTarget is a plain View, so bind accepts any view class under scroll_target.
   */
  @NonNull
  public final View scrollTarget;

  /**
   * The scroll container is found by id like any other child, so bind does not require it to be
   * the root's direct child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores the views unchanged and performs no null checks; the argument order must match the call
   * at the end of bind.
   */
  public FragmentAddClientAdvancedInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CoachClientAddressForm addressForm, @NonNull CoachClientAdvancedForm advancedForm,
      @NonNull CoachClientBankForm bankForm,
      @NonNull View scrollTarget, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.addressForm = addressForm;
    this.advancedForm = advancedForm;
    this.bankForm = bankForm;
    this.scrollTarget = scrollTarget;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddClientAdvancedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddClientAdvancedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the inflater returns the layout root, which
    // bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_add_client_advanced_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddClientAdvancedInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves it on the first id that was not
    // found; later ids are not searched.
    missingId: {
      id = R.id.address_form;
      CoachClientAddressForm addressForm = ViewBindings.findChildViewById(rootView, id);
      if (addressForm == null) {
        break missingId;
      }

      id = R.id.advanced_form;
      CoachClientAdvancedForm advancedForm = ViewBindings.findChildViewById(rootView, id);
      if (advancedForm == null) {
        break missingId;
      }

      id = R.id.bank_form;
      CoachClientBankForm bankForm = ViewBindings.findChildViewById(rootView, id);
      if (bankForm == null) {
        break missingId;
      }

      id = R.id.scroll_target;
      View scrollTarget = ViewBindings.findChildViewById(rootView, id);
      if (scrollTarget == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views. The cast requires the layout's
      // top-level element to be a LinearLayout.
      return new FragmentAddClientAdvancedInfoBinding((LinearLayout) rootView, addressForm,
          advancedForm, bankForm, scrollTarget, scrollView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
