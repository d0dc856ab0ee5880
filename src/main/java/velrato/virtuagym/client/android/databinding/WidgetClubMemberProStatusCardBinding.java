/*
 * Inflates or wraps a LinearLayout-rooted layout and binds two required children, a plain View and
 * a TextView. bind finds them in that order and throws with the name of the first missing one;
 * both inflate overloads go through bind.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_club_member_pro_status_card.xml.
 */
public final class WidgetClubMemberProStatusCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * proAccount is typed only as View, so anything beyond the View API needs a cast by the caller.
   */
  @NonNull
  public final View proAccount;

  @NonNull
  public final TextView proAccountStatus;

  public WidgetClubMemberProStatusCardBinding(@NonNull LinearLayout rootView,
      @NonNull View proAccount, @NonNull TextView proAccountStatus) {
    this.rootView = rootView;
    this.proAccount = proAccount;
    this.proAccountStatus = proAccountStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetClubMemberProStatusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetClubMemberProStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below attaches it, so the parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_club_member_pro_status_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetClubMemberProStatusCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // proAccount is searched first, so if both ids are missing only pro_account is reported and
      // pro_account_status is never looked up.
      id = R.id.pro_account;
      View proAccount = ViewBindings.findChildViewById(rootView, id);
      if (proAccount == null) {
        break missingId;
      }

      id = R.id.pro_account_status;
      TextView proAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (proAccountStatus == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new WidgetClubMemberProStatusCardBinding((LinearLayout) rootView, proAccount,
          proAccountStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
