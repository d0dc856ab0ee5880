/*
 * Binds the activity_edit_client_bank layout, whose LinearLayout root holds a CoachClientBankForm
 * and a Toolbar. inflate builds the tree, may add it to a parent, and passes the root to bind.
 * bind finds both children by id and constructs the binding, and it throws a NullPointerException
 * naming the first id it cannot find.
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

import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_edit_client_bank.xml.
 */
public final class ActivityEditClientBankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stored as the custom form type; bind's lookup casts to it, so another view class under
   * bank_form throws ClassCastException.
   */
  @NonNull
  public final CoachClientBankForm bankForm;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references unchecked; bind guarantees they exist.
   */
  public ActivityEditClientBankBinding(@NonNull LinearLayout rootView,
      @NonNull CoachClientBankForm bankForm, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bankForm = bankForm;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditClientBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditClientBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams here; because attachToRoot is false, the layout root is
    // returned and attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_edit_client_bank, parent, false);
    if (attachToParent) {
      // Attachment precedes validation, so a missing child throws with the tree already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditClientBankBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failing id remains readable after the break.
    int id;
    missingId: {
      // bank_form is looked up before toolbar, so if both are absent the message names bank_form.
      id = R.id.bank_form;
      CoachClientBankForm bankForm = ViewBindings.findChildViewById(rootView, id);
      if (bankForm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEditClientBankBinding((LinearLayout) rootView, bankForm, toolbar);
    }
    // The failing id's full resource name becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
