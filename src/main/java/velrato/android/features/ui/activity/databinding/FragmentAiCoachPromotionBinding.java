/*
 * Binds a promotion layout whose only looked-up view is a branded raised action button inside a
 * LinearLayout root. Bind checks that single id and either returns the binding or throws a
 * NullPointerException naming action_button.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of fragment_ai_coach_promotion.xml, each looked up once by id when bound.
 */
public final class FragmentAiCoachPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrandAwareRaisedButton actionButton;

  private FragmentAiCoachPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull BrandAwareRaisedButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiCoachPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given any container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiCoachPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the view returned here is the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_ai_coach_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiCoachPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      // The typed lookup expects a BrandAwareRaisedButton, and null means no view below the root
      // carries this id.
      BrandAwareRaisedButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new FragmentAiCoachPromotionBinding((LinearLayout) rootView, actionButton);
    }
    // Only one lookup exists, so a failure here always names action_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
