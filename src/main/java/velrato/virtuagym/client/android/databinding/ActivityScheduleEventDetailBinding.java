/*
 * Binds the activity_schedule_event_detail layout: a LinearLayout root with a toolbar, text views
 * for the event's title, time, description and participants, a primary button, a
 * leave-waiting-list button, a confirmation view and a club sharing button. Callers either inflate
 * the layout through an inflate overload, which forwards the root to bind, or call bind on an
 * existing root. bind checks nine ids in alphabetical order and creates the binding only after
 * finding all of them; the first one missing ends the lookups and becomes the subject of the
 * exception.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import velrato.android.common.presentation.widget.confirmation.view.ConfirmationView;
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_schedule_event_detail.xml.
 */
public final class ActivityScheduleEventDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClubSharingButton clubSharingButton;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final TextView eventParticipants;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final Button leaveWaitingListButton;

  @NonNull
  public final ConfirmationView notification;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Ten parameters in field order, including four TextView and two Button in a row; same-typed
   * arguments swapped at the call site would compile and bind the wrong views, so this order must
   * match the one in bind.
   */
  public ActivityScheduleEventDetailBinding(@NonNull LinearLayout rootView, @NonNull ClubSharingButton clubSharingButton, @NonNull TextView eventDescription, @NonNull TextView eventParticipants, @NonNull TextView eventTime, @NonNull TextView eventTitle, @NonNull Button leaveWaitingListButton, @NonNull ConfirmationView notification, @NonNull Button primaryButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clubSharingButton = clubSharingButton;
    this.eventDescription = eventDescription;
    this.eventParticipants = eventParticipants;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
    this.leaveWaitingListButton = leaveWaitingListButton;
    this.notification = notification;
    this.primaryButton = primaryButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself for bind; the parent only
    // supplies layout-params context, and when attachToParent is true, parent must not be null or
    // addView will fail.
    View root = inflater.inflate(R.layout.activity_schedule_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleEventDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the failed one.
    // Because club_sharing_button is checked first and toolbar last, a layout missing both reports
    // club_sharing_button.
    missingId: {
      id = R.id.club_sharing_button;
      ClubSharingButton clubSharingButton = ViewBindings.findChildViewById(rootView, id);
      if (clubSharingButton == null) {
        break missingId;
      }

      id = R.id.event_description;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_participants;
      TextView eventParticipants = ViewBindings.findChildViewById(rootView, id);
      if (eventParticipants == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.leave_waiting_list_button;
      Button leaveWaitingListButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveWaitingListButton == null) {
        break missingId;
      }

      id = R.id.notification;
      // The declared type is ConfirmationView; if the view at notification is a different class,
      // the generic return makes this line throw ClassCastException rather than take the
      // missing-view path.
      ConfirmationView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all nine views are in hand, so a wrong root
      // type fails here after every lookup has already passed.
      return new ActivityScheduleEventDetailBinding((LinearLayout) rootView, clubSharingButton, eventDescription, eventParticipants, eventTime, eventTitle, leaveWaitingListButton, notification, primaryButton, toolbar);
    }
    // The message ends with the full resource name in package:id/entry form, for example ending in
    // :id/event_time when that view is absent, and it is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
