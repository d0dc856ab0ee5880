/*
 * Gives typed access to the views of the club detail layout: an add button, four club information
 * cards plus a name header, a NestedScrollView and a toolbar. Both inflate overloads inflate
 * R.layout.activity_club_detail and call bind. bind resolves eight children by id in a fixed
 * sequence and stops at the first absent one, throwing an exception with its resource name. When
 * all eight are found, it passes them with the root, cast to LinearLayout, to the constructor,
 * which stores them in final fields.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.screen.club.detail.view.contact.ClubNameHeader;
import velrato.android.virtuagym.presentation.screen.club.detail.view.location.ClubLocationCard;
import velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursCard;
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServicesCard;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_club_detail.xml.
 */
public final class ActivityClubDetailBinding implements ViewBinding {
  /**
   * Top element of the layout, returned by getRoot. bind casts it to LinearLayout after all
   * lookups succeed, so any other root class throws ClassCastException at that point.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button addClubButton;

  /**
   * Declared with the same class as clubNameHeader, so bind requires the view under
   * club_contact_card to be that class as well.
   */
  @NonNull
  public final ClubNameHeader clubContactCard;

  @NonNull
  public final ClubLocationCard clubLocationCard;

  @NonNull
  public final ClubNameHeader clubNameHeader;

  @NonNull
  public final ClubOpeninghoursCard clubOpeninghoursCard;

  @NonNull
  public final ClubServicesCard clubServicesCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the eight views as given, with no null checks. Those checks happen only in bind.
   */
  public ActivityClubDetailBinding(@NonNull LinearLayout rootView, @NonNull Button addClubButton,
      @NonNull ClubNameHeader clubContactCard, @NonNull ClubLocationCard clubLocationCard,
      @NonNull ClubNameHeader clubNameHeader, @NonNull ClubOpeninghoursCard clubOpeninghoursCard,
      @NonNull ClubServicesCard clubServicesCard, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addClubButton = addClubButton;
    this.clubContactCard = clubContactCard;
    this.clubLocationCard = clubLocationCard;
    this.clubNameHeader = clubNameHeader;
    this.clubOpeninghoursCard = clubOpeninghoursCard;
    this.clubServicesCard = clubServicesCard;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClubDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with attachToRoot false so that it returns the layout root; the
    // parent only supplies layout params. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_club_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, it still holds
    // that view's id.
    missingId: {
      // The order is add_club_button, club_contact_card, club_location_card, club_name_header,
      // club_openinghours_card, club_services_card, scroll_view, toolbar. If both scroll_view and
      // toolbar are missing, only scroll_view is reported.
      id = R.id.add_club_button;
      Button addClubButton = ViewBindings.findChildViewById(rootView, id);
      if (addClubButton == null) {
        break missingId;
      }

      id = R.id.club_contact_card;
      // Each lookup searches below rootView. A view found under the id but of another class makes
      // this assignment throw ClassCastException.
      ClubNameHeader clubContactCard = ViewBindings.findChildViewById(rootView, id);
      if (clubContactCard == null) {
        break missingId;
      }

      id = R.id.club_location_card;
      ClubLocationCard clubLocationCard = ViewBindings.findChildViewById(rootView, id);
      if (clubLocationCard == null) {
        break missingId;
      }

      id = R.id.club_name_header;
      ClubNameHeader clubNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (clubNameHeader == null) {
        break missingId;
      }

      id = R.id.club_openinghours_card;
      ClubOpeninghoursCard clubOpeninghoursCard = ViewBindings.findChildViewById(rootView, id);
      if (clubOpeninghoursCard == null) {
        break missingId;
      }

      id = R.id.club_services_card;
      ClubServicesCard clubServicesCard = ViewBindings.findChildViewById(rootView, id);
      if (clubServicesCard == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight views were found.
      return new ActivityClubDetailBinding((LinearLayout) rootView, addClubButton, clubContactCard,
          clubLocationCard, clubNameHeader, clubOpeninghoursCard, clubServicesCard, scrollView,
          toolbar);
    }
    // Turns the integer id into a full resource name so the error message identifies the missing
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
