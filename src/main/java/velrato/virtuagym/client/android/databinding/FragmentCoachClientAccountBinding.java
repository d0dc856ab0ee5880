/*
 * Binds the coach client account layout, whose root is a SwipeRefreshLayout holding two cards and
 * an unsubscribe button. bind looks up the two cards, then takes the root itself as the scaffold
 * view, then looks up the button, and throws naming the first child it cannot find. As a result,
 * the rootView and coachClientScaffold fields refer to the same object, so calls made through
 * either one affect the same view.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProStatusCard;

import velrato.android.virtuagym.presentation.screen.coach.client.account.view.ClientInfoCard;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_coach_client_account.xml.
 */
public final class FragmentCoachClientAccountBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ClientInfoCard clientInfoCard;

  @NonNull
  public final ClubMemberProStatusCard clubMemberProStatusCard;

  /**
   * Same instance as rootView; bind fills both fields from the root.
   */
  @NonNull
  public final SwipeRefreshLayout coachClientScaffold;

  @NonNull
  public final Button unsubscribeButton;

  public FragmentCoachClientAccountBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ClientInfoCard clientInfoCard, @NonNull ClubMemberProStatusCard clubMemberProStatusCard,
      @NonNull SwipeRefreshLayout coachClientScaffold,
      @NonNull Button unsubscribeButton) {
    this.rootView = rootView;
    this.clientInfoCard = clientInfoCard;
    this.clubMemberProStatusCard = clubMemberProStatusCard;
    this.coachClientScaffold = coachClientScaffold;
    this.unsubscribeButton = unsubscribeButton;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachClientAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachClientAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root for bind; addView attaches
    // it when requested.
    View root = inflater.inflate(R.layout.fragment_coach_client_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachClientAccountBinding bind(@NonNull View rootView) {
    int id;
    // id holds the identifier of the lookup just run, so a break names the missing view. For
    // example, it names club_member_pro_status_card when only that card is absent.
    missingId: {
      id = R.id.client_info_card;
      ClientInfoCard clientInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (clientInfoCard == null) {
        break missingId;
      }

      id = R.id.club_member_pro_status_card;
      ClubMemberProStatusCard clubMemberProStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (clubMemberProStatusCard == null) {
        break missingId;
      }

      // The scaffold is the root itself, so it is taken by casting instead of by a child lookup,
      // and id is left unchanged. A root of another type throws ClassCastException here, before
      // the button is searched.
      SwipeRefreshLayout coachClientScaffold = (SwipeRefreshLayout) rootView;

      id = R.id.unsubscribe_button;
      Button unsubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeButton == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as coachClientScaffold.
      return new FragmentCoachClientAccountBinding((SwipeRefreshLayout) rootView, clientInfoCard,
          clubMemberProStatusCard, coachClientScaffold, unsubscribeButton);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
