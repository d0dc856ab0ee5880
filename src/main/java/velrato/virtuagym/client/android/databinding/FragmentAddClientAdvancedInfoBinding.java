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

import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_add_client_advanced_info.xml.
 */
public final class FragmentAddClientAdvancedInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CoachClientBankForm bankForm;

  @NonNull
  public final NestedScrollView scrollview;

  public FragmentAddClientAdvancedInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CoachClientBankForm bankForm, @NonNull NestedScrollView scrollview) {
    this.rootView = rootView;
    this.bankForm = bankForm;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddClientAdvancedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddClientAdvancedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_client_advanced_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddClientAdvancedInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bank_form;
      CoachClientBankForm bankForm = ViewBindings.findChildViewById(rootView, id);
      if (bankForm == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      return new FragmentAddClientAdvancedInfoBinding((LinearLayout) rootView, bankForm,
          scrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
