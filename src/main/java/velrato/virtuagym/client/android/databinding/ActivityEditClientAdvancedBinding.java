/*
 * Binds the activity_edit_client_advanced layout, whose LinearLayout root contains a
 * CoachClientAdvancedForm and a Toolbar. inflate creates the tree and optionally attaches it, then
 * defers to bind. bind resolves both children by id in order and constructs the binding, and if
 * either child is absent it throws a NullPointerException naming that id.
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

import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.advanced.CoachClientAdvancedForm;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_edit_client_advanced.xml.
 */
public final class ActivityEditClientAdvancedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A view found under advanced_form must be this custom class, because the lookup result is cast
   * to it at the call in bind.
   */
  @NonNull
  public final CoachClientAdvancedForm advancedForm;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Plain field assignment; bind is what checks the arguments first.
   */
  public ActivityEditClientAdvancedBinding(@NonNull LinearLayout rootView,
      @NonNull CoachClientAdvancedForm advancedForm, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.advancedForm = advancedForm;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditClientAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditClientAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root and only borrows parent for
    // LayoutParams; attaching, if requested, follows via addView.
    View root = inflater.inflate(R.layout.activity_edit_client_advanced, parent, false);
    if (attachToParent) {
      // The view is attached before bind validates it, so a failed bind leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditClientAdvancedBinding bind(@NonNull View rootView) {
    // Visible after the labeled block, so the exception can report which lookup failed.
    int id;
    missingId: {
      // Checked before toolbar; the first null breaks out, so at most one missing id is ever
      // reported.
      id = R.id.advanced_form;
      CoachClientAdvancedForm advancedForm = ViewBindings.findChildViewById(rootView, id);
      if (advancedForm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after both children are found.
      return new ActivityEditClientAdvancedBinding((LinearLayout) rootView, advancedForm, toolbar);
    }
    // Converts the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
