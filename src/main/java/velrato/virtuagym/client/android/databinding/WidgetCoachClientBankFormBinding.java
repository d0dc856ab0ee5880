/*
 * Holds typed references to a bank details form with four input views (accountHolder,
 * accountHolderPlace, accountNumber, bicSwift), each paired with its TextInputLayout, under a
 * LinearLayout root. inflate builds the layout and hands its root to bind. bind resolves the eight
 * children in declaration order and returns a binding only when all are present; otherwise it
 * throws NullPointerException for the first absent ID. Nothing is shared between instances; each
 * binding only holds the references found for one inflated tree.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_coach_client_bank_form.xml.
 */
public final class WidgetCoachClientBankFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountHolder;

  @NonNull
  public final TextInputLayout accountHolderLayout;

  @NonNull
  public final TextView accountHolderPlace;

  @NonNull
  public final TextInputLayout accountHolderPlaceLayout;

  /**
   * Typed as EditText, unlike the other three inputs, which are TextView, so callers get the
   * EditText API on it without a cast. bind's lookup fails with ClassCastException if the view
   * under this ID is not an EditText.
   */
  @NonNull
  public final EditText accountNumber;

  @NonNull
  public final TextInputLayout accountNumberLayout;

  @NonNull
  public final TextView bicSwift;

  @NonNull
  public final TextInputLayout bicSwiftLayout;

  /**
   * Plain assignment with no validation; building a binding by hand skips the ID checks bind
   * performs.
   */
  public WidgetCoachClientBankFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountHolder, @NonNull TextInputLayout accountHolderLayout,
      @NonNull TextView accountHolderPlace, @NonNull TextInputLayout accountHolderPlaceLayout,
      @NonNull EditText accountNumber, @NonNull TextInputLayout accountNumberLayout,
      @NonNull TextView bicSwift, @NonNull TextInputLayout bicSwiftLayout) {
    this.rootView = rootView;
    this.accountHolder = accountHolder;
    this.accountHolderLayout = accountHolderLayout;
    this.accountHolderPlace = accountHolderPlace;
    this.accountHolderPlaceLayout = accountHolderPlaceLayout;
    this.accountNumber = accountNumber;
    this.accountNumberLayout = accountNumberLayout;
    this.bicSwift = bicSwift;
    this.bicSwiftLayout = bicSwiftLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoachClientBankFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoachClientBankFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so inflate returns the root itself rather
    // than the parent. When attachToParent is true, the root is added explicitly, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.widget_coach_client_bank_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoachClientBankFormBinding bind(@NonNull View rootView) {
    // Updated before each lookup so it names the view whose absence triggered the break.
    int id;
    missingId: {
      id = R.id.account_holder;
      TextView accountHolder = ViewBindings.findChildViewById(rootView, id);
      if (accountHolder == null) {
        break missingId;
      }

      id = R.id.account_holder_layout;
      TextInputLayout accountHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderLayout == null) {
        break missingId;
      }

      id = R.id.account_holder_place;
      TextView accountHolderPlace = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderPlace == null) {
        break missingId;
      }

      id = R.id.account_holder_place_layout;
      TextInputLayout accountHolderPlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderPlaceLayout == null) {
        break missingId;
      }

      id = R.id.account_number;
      // A null here, as for every lookup, breaks out of missingId and skips the remaining lookups.
      EditText accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.account_number_layout;
      TextInputLayout accountNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberLayout == null) {
        break missingId;
      }

      id = R.id.bic_swift;
      TextView bicSwift = ViewBindings.findChildViewById(rootView, id);
      if (bicSwift == null) {
        break missingId;
      }

      id = R.id.bic_swift_layout;
      TextInputLayout bicSwiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (bicSwiftLayout == null) {
        break missingId;
      }

      return new WidgetCoachClientBankFormBinding((LinearLayout) rootView, accountHolder,
          accountHolderLayout, accountHolderPlace, accountHolderPlaceLayout, accountNumber,
          accountNumberLayout, bicSwift, bicSwiftLayout);
    }
    // Reached only through a break. For example, with bic_swift absent, six lookups pass and the
    // message names R.id.bic_swift's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
