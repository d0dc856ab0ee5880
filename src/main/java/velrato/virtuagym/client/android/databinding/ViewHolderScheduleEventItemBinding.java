/*
 * Binds a schedule event card: its title, duration, instructor and participant texts, the event
 * and instructor images, and an overlay view. bind checks each child in a fixed order and stops at
 * the first one missing. It then builds the binding with the root stored twice, once as rootView
 * and once as rootLayout. The inflate overloads inflate the layout and route through bind.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_schedule_event_item.xml.
 */
public final class ViewHolderScheduleEventItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the root to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView eventDuration;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventInstructor;

  @NonNull
  public final TextView eventParticipants;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView instructorImage;

  /**
   * Looked up as a plain View, so any view class is accepted under instructor_overlay.
   */
  @NonNull
  public final View instructorOverlay;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Accepts rootView and rootLayout separately, but bind always passes the same view for both.
   */
  public ViewHolderScheduleEventItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView eventDuration, @NonNull ImageView eventImage, @NonNull TextView eventInstructor,
      @NonNull TextView eventParticipants, @NonNull TextView eventTitle,
      @NonNull ImageView instructorImage, @NonNull View instructorOverlay,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.eventDuration = eventDuration;
    this.eventImage = eventImage;
    this.eventInstructor = eventInstructor;
    this.eventParticipants = eventParticipants;
    this.eventTitle = eventTitle;
    this.instructorImage = instructorImage;
    this.instructorOverlay = instructorOverlay;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderScheduleEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderScheduleEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_schedule_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderScheduleEventItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the view that was missing, e.g. event_title
    // when the first four were found.
    missingId: {
      id = R.id.event_duration;
      TextView eventDuration = ViewBindings.findChildViewById(rootView, id);
      if (eventDuration == null) {
        break missingId;
      }

      id = R.id.event_image;
      // The typed local adds a cast, so a view under event_image that is not an ImageView throws
      // ClassCastException here instead of breaking out.
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_instructor;
      TextView eventInstructor = ViewBindings.findChildViewById(rootView, id);
      if (eventInstructor == null) {
        break missingId;
      }

      id = R.id.event_participants;
      TextView eventParticipants = ViewBindings.findChildViewById(rootView, id);
      if (eventParticipants == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.instructor_image;
      ImageView instructorImage = ViewBindings.findChildViewById(rootView, id);
      if (instructorImage == null) {
        break missingId;
      }

      id = R.id.instructor_overlay;
      View instructorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (instructorOverlay == null) {
        break missingId;
      }

      // Not a lookup, so it cannot trigger the missing-view error; it only casts the root.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // The root is cast a second time for the rootView argument; both casts target the same
      // object.
      return new ViewHolderScheduleEventItemBinding((FrameLayout) rootView, eventDuration,
          eventImage, eventInstructor, eventParticipants, eventTitle, instructorImage,
          instructorOverlay, rootLayout);
    }
    // Only reached through a break from one of the lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
