/*
 * Binds thirty-two named views of the notification-settings layout to final fields of one object:
 * fourteen checkboxes, two switches, three frame containers, four text views, six plain views, a
 * progress bar, a nested scroll view and a toolbar. The inflate methods build the tree and hand
 * its root to bind, which looks up every id in alphabetical order and returns a binding only when
 * all are present. The first absent id aborts with a NullPointerException carrying its resource
 * name. The constructor stores each view in the field of the same name, so parameter, field and
 * lookup orders all line up.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_notification_settings.xml.
 */
public final class ActivityNotificationSettingsBinding implements ViewBinding {
  /**
   * Same object bind received; it is the only field not found by id and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * First of eleven checkbox_* toggles whose ids differ only in suffix. Their fields are distinct,
   * so code that treats them as a group must list each one.
   */
  @NonNull
  public final CheckBox checkboxLike;

  @NonNull
  public final CheckBox checkboxScheduleEvent;

  @NonNull
  public final CheckBox checkboxSocialAchievement;

  @NonNull
  public final CheckBox checkboxSocialCommentsBlog;

  @NonNull
  public final CheckBox checkboxSocialCommentsBlogComment;

  @NonNull
  public final CheckBox checkboxSocialCommentsGroupMessages;

  @NonNull
  public final CheckBox checkboxSocialCommentsGroupMessagesComment;

  @NonNull
  public final CheckBox checkboxSocialFollower;

  @NonNull
  public final CheckBox checkboxSocialNewGroupMessage;

  @NonNull
  public final CheckBox checkboxSocialNewProfileMessage;

  @NonNull
  public final CheckBox checkboxSocialPrivateMessage;

  /**
   * One of three FrameLayout containers; bind only confirms they exist, and nothing here adds
   * children to them.
   */
  @NonNull
  public final FrameLayout goalsReminderContainer;

  @NonNull
  public final FrameLayout joinedEventReminderContainer;

  /**
   * The lookup ignores visibility and finds hidden or gone views too, so a view hidden in the
   * layout still satisfies bind.
   */
  @NonNull
  public final ProgressBar loader;

  /**
   * Bound as plain View, like notificationHeaderSchedule, pushCheckboxes, the two settings headers
   * and workoutReminderDivider. bind therefore accepts any class under these ids, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View noConnection;

  @NonNull
  public final View notificationHeaderSchedule;

  @NonNull
  public final TextView notificationsDisabledText;

  /**
   * One of two SwitchCompat fields. The view under the id must be a SwitchCompat or a subclass, or
   * bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final SwitchCompat notificationsSwitch;

  @NonNull
  public final View pushCheckboxes;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The three settings_checkbox_reminder_* boxes bring the CheckBox count to fourteen. In bind
   * they are checked after scroll_view, because alphabetical id order puts them there.
   */
  @NonNull
  public final CheckBox settingsCheckboxReminderBookedEvents;

  @NonNull
  public final CheckBox settingsCheckboxReminderGoals;

  @NonNull
  public final CheckBox settingsCheckboxReminderWorkout;

  @NonNull
  public final View settingsHeaderActivity;

  @NonNull
  public final View settingsHeaderGoals;

  /**
   * Unlike settingsReminderGoalsValue and settingsReminderWorkoutValue, this text view's id has no
   * _value suffix, so its lookup uses settings_reminder_booked_events.
   */
  @NonNull
  public final TextView settingsReminderBookedEvents;

  @NonNull
  public final TextView settingsReminderGoalsValue;

  @NonNull
  public final TextView settingsReminderWorkoutValue;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A separate SwitchCompat from notificationsSwitch; this object sets no link between their
   * states.
   */
  @NonNull
  public final SwitchCompat vibrateSwitch;

  @NonNull
  public final FrameLayout workoutReminderContainer;

  @NonNull
  public final View workoutReminderDivider;

  /**
   * Thirty-three parameters: the root followed by the thirty-two views in alphabetical order. Many
   * share a type, so swapped arguments of the same type compile and silently bind the wrong views.
   */
  public ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxLike, @NonNull CheckBox checkboxScheduleEvent,
      @NonNull CheckBox checkboxSocialAchievement, @NonNull CheckBox checkboxSocialCommentsBlog,
      @NonNull CheckBox checkboxSocialCommentsBlogComment,
      @NonNull CheckBox checkboxSocialCommentsGroupMessages,
      @NonNull CheckBox checkboxSocialCommentsGroupMessagesComment,
      @NonNull CheckBox checkboxSocialFollower, @NonNull CheckBox checkboxSocialNewGroupMessage,
      @NonNull CheckBox checkboxSocialNewProfileMessage,
      @NonNull CheckBox checkboxSocialPrivateMessage, @NonNull FrameLayout goalsReminderContainer,
      @NonNull FrameLayout joinedEventReminderContainer, @NonNull ProgressBar loader,
      @NonNull View noConnection, @NonNull View notificationHeaderSchedule,
      @NonNull TextView notificationsDisabledText, @NonNull SwitchCompat notificationsSwitch,
      @NonNull View pushCheckboxes, @NonNull NestedScrollView scrollView,
      @NonNull CheckBox settingsCheckboxReminderBookedEvents,
      @NonNull CheckBox settingsCheckboxReminderGoals,
      @NonNull CheckBox settingsCheckboxReminderWorkout, @NonNull View settingsHeaderActivity,
      @NonNull View settingsHeaderGoals, @NonNull TextView settingsReminderBookedEvents,
      @NonNull TextView settingsReminderGoalsValue, @NonNull TextView settingsReminderWorkoutValue,
      @NonNull Toolbar toolbar, @NonNull SwitchCompat vibrateSwitch,
      @NonNull FrameLayout workoutReminderContainer, @NonNull View workoutReminderDivider) {
    // Plain assignments with no checks. bind guarantees non-null views, but a direct caller of
    // this public constructor must meet the @NonNull marks itself.
    this.rootView = rootView;
    this.checkboxLike = checkboxLike;
    this.checkboxScheduleEvent = checkboxScheduleEvent;
    this.checkboxSocialAchievement = checkboxSocialAchievement;
    this.checkboxSocialCommentsBlog = checkboxSocialCommentsBlog;
    this.checkboxSocialCommentsBlogComment = checkboxSocialCommentsBlogComment;
    this.checkboxSocialCommentsGroupMessages = checkboxSocialCommentsGroupMessages;
    this.checkboxSocialCommentsGroupMessagesComment = checkboxSocialCommentsGroupMessagesComment;
    this.checkboxSocialFollower = checkboxSocialFollower;
    this.checkboxSocialNewGroupMessage = checkboxSocialNewGroupMessage;
    this.checkboxSocialNewProfileMessage = checkboxSocialNewProfileMessage;
    this.checkboxSocialPrivateMessage = checkboxSocialPrivateMessage;
    this.goalsReminderContainer = goalsReminderContainer;
    this.joinedEventReminderContainer = joinedEventReminderContainer;
    this.loader = loader;
    this.noConnection = noConnection;
    this.notificationHeaderSchedule = notificationHeaderSchedule;
    this.notificationsDisabledText = notificationsDisabledText;
    this.notificationsSwitch = notificationsSwitch;
    this.pushCheckboxes = pushCheckboxes;
    this.scrollView = scrollView;
    this.settingsCheckboxReminderBookedEvents = settingsCheckboxReminderBookedEvents;
    this.settingsCheckboxReminderGoals = settingsCheckboxReminderGoals;
    this.settingsCheckboxReminderWorkout = settingsCheckboxReminderWorkout;
    this.settingsHeaderActivity = settingsHeaderActivity;
    this.settingsHeaderGoals = settingsHeaderGoals;
    this.settingsReminderBookedEvents = settingsReminderBookedEvents;
    this.settingsReminderGoalsValue = settingsReminderGoalsValue;
    this.settingsReminderWorkoutValue = settingsReminderWorkoutValue;
    this.toolbar = toolbar;
    this.vibrateSwitch = vibrateSwitch;
    this.workoutReminderContainer = workoutReminderContainer;
    // Fields are never reassigned after this, so a binding keeps pointing at the views of the tree
    // it was built from.
    this.workoutReminderDivider = workoutReminderDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared to return LinearLayout, narrowing ViewBinding's View return type, so callers get
    // the layout type without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the whole settings tree before any lookup, so even a single missing id costs a full
    // inflation followed by an exception.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of thirty-two lookups, each shaped the same: store the id, find it below the root,
      // break out on null.
      id = R.id.checkbox_like;
      CheckBox checkboxLike = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLike == null) {
        break missingId;
      }

      id = R.id.checkbox_schedule_event;
      CheckBox checkboxScheduleEvent = ViewBindings.findChildViewById(rootView, id);
      if (checkboxScheduleEvent == null) {
        break missingId;
      }

      id = R.id.checkbox_social_achievement;
      CheckBox checkboxSocialAchievement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSocialAchievement == null) {
        break missingId;
      }

      id = R.id.checkbox_social_comments_blog;
      CheckBox checkboxSocialCommentsBlog = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSocialCommentsBlog == null) {
        break missingId;
      }

      id = R.id.checkbox_social_comments_blog_comment;
      CheckBox checkboxSocialCommentsBlogComment = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSocialCommentsBlogComment == null) {
        break missingId;
      }

      id = R.id.checkbox_social_comments_group_messages;
      CheckBox checkboxSocialCommentsGroupMessages = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSocialCommentsGroupMessages == null) {
        break missingId;
      }

      id = R.id.checkbox_social_comments_group_messages_comment;
      CheckBox checkboxSocialCommentsGroupMessagesComment = ViewBindings.findChildViewById(rootView,
          id);
      if (checkboxSocialCommentsGroupMessagesComment == null) {
        break missingId;
      }

      id = R.id.checkbox_social_follower;
      CheckBox checkboxSocialFollower = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSocialFollower == null) {
        break missingId;
      }

      id = R.id.checkbox_social_new_group_message;
      CheckBox checkboxSocialNewGroupMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSocialNewGroupMessage == null) {
        break missingId;
      }

      id = R.id.checkbox_social_new_profile_message;
      CheckBox checkboxSocialNewProfileMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSocialNewProfileMessage == null) {
        break missingId;
      }

      id = R.id.checkbox_social_private_message;
      CheckBox checkboxSocialPrivateMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSocialPrivateMessage == null) {
        break missingId;
      }

      id = R.id.goals_reminder_container;
      FrameLayout goalsReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (goalsReminderContainer == null) {
        break missingId;
      }

      id = R.id.joined_event_reminder_container;
      FrameLayout joinedEventReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinedEventReminderContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_connection;
      View noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }

      id = R.id.notification_header_schedule;
      View notificationHeaderSchedule = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeaderSchedule == null) {
        break missingId;
      }

      // bind has no optional lookups, so a layout variant that leaves out this text or any other
      // listed view cannot be bound.
      id = R.id.notifications_disabled_text;
      TextView notificationsDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDisabledText == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      // bind does not check that the checkbox_* views lie inside this view; every lookup starts
      // from the root.
      id = R.id.push_checkboxes;
      View pushCheckboxes = ViewBindings.findChildViewById(rootView, id);
      if (pushCheckboxes == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settings_checkbox_reminder_booked_events;
      CheckBox settingsCheckboxReminderBookedEvents = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckboxReminderBookedEvents == null) {
        break missingId;
      }

      id = R.id.settings_checkbox_reminder_goals;
      CheckBox settingsCheckboxReminderGoals = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckboxReminderGoals == null) {
        break missingId;
      }

      id = R.id.settings_checkbox_reminder_workout;
      CheckBox settingsCheckboxReminderWorkout = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckboxReminderWorkout == null) {
        break missingId;
      }

      id = R.id.settings_header_activity;
      View settingsHeaderActivity = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderActivity == null) {
        break missingId;
      }

      id = R.id.settings_header_goals;
      View settingsHeaderGoals = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderGoals == null) {
        break missingId;
      }

      id = R.id.settings_reminder_booked_events;
      TextView settingsReminderBookedEvents = ViewBindings.findChildViewById(rootView, id);
      if (settingsReminderBookedEvents == null) {
        break missingId;
      }

      id = R.id.settings_reminder_goals_value;
      TextView settingsReminderGoalsValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsReminderGoalsValue == null) {
        break missingId;
      }

      id = R.id.settings_reminder_workout_value;
      TextView settingsReminderWorkoutValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsReminderWorkoutValue == null) {
        break missingId;
      }

      // The toolbar is checked late, after the settings views, so when a whole branch of the
      // layout is missing the reported id may be an earlier one rather than the toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vibrate_switch;
      SwitchCompat vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = R.id.workout_reminder_container;
      FrameLayout workoutReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (workoutReminderContainer == null) {
        break missingId;
      }

      // Last lookup; once it passes, all thirty-two ids were found and nothing past this point can
      // fail except the cast.
      id = R.id.workout_reminder_divider;
      View workoutReminderDivider = ViewBindings.findChildViewById(rootView, id);
      if (workoutReminderDivider == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. bind returns an instance only from here, so no partly
      // bound object ever leaves bind.
      return new ActivityNotificationSettingsBinding((LinearLayout) rootView, checkboxLike,
          checkboxScheduleEvent, checkboxSocialAchievement, checkboxSocialCommentsBlog,
          checkboxSocialCommentsBlogComment, checkboxSocialCommentsGroupMessages,
          checkboxSocialCommentsGroupMessagesComment, checkboxSocialFollower,
          checkboxSocialNewGroupMessage, checkboxSocialNewProfileMessage,
          checkboxSocialPrivateMessage, goalsReminderContainer, joinedEventReminderContainer,
          loader, noConnection, notificationHeaderSchedule, notificationsDisabledText,
          notificationsSwitch, pushCheckboxes, scrollView, settingsCheckboxReminderBookedEvents,
          settingsCheckboxReminderGoals, settingsCheckboxReminderWorkout, settingsHeaderActivity,
          settingsHeaderGoals, settingsReminderBookedEvents, settingsReminderGoalsValue,
          settingsReminderWorkoutValue, toolbar, vibrateSwitch, workoutReminderContainer,
          workoutReminderDivider);
    }
    // Example: a layout lacking vibrate_switch passes twenty-nine checks and breaks with id equal
    // to R.id.vibrate_switch, so the message ends in id/vibrate_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
