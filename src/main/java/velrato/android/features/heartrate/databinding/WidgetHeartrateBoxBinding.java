/*
 * Wraps the widget_heartrate_box layout: a FrameLayout root and fifteen required children, among
 * them text views, five zone images, a HeartRateRecordButton and two progress bars. inflate builds
 * the tree and hands it to bind. bind looks each child up by id in field order and either
 * constructs the binding or throws NullPointerException naming the first id it could not find.
 * Every field is final and set once, so the fields keep pointing at the views found at bind time.
 */
package velrato.android.features.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateRecordButton;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_heartrate_box.xml, each looked up once by id when bound.
 */
public final class WidgetHeartrateBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as ConstraintLayout, so the layout must use that class for card_content, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final ImageView heartRateIcon;

  /**
   * heartRateTextValue and heartRateTextTrack are two separate TextViews with their own ids, and
   * neither is optional.
   */
  @NonNull
  public final TextView heartRateTextValue;

  @NonNull
  public final TextView heartRateTextTrack;

  @NonNull
  public final TextView timerTextValue;

  @NonNull
  public final TextView heartRateDeviceName;

  /**
   * A LinearLayout found by its own id. The zone images are looked up from the root, not from
   * inside this view, so bind does not depend on where they sit.
   */
  @NonNull
  public final LinearLayout heartRateIndicators;

  /**
   * Five zone images, zone0 to zone4, each with its own field and lookup. Adding another needs a
   * new field, a constructor parameter, an assignment and a bind step.
   */
  @NonNull
  public final ImageView imgHeartRateZone0;

  @NonNull
  public final ImageView imgHeartRateZone1;

  @NonNull
  public final ImageView imgHeartRateZone2;

  @NonNull
  public final ImageView imgHeartRateZone3;

  @NonNull
  public final ImageView imgHeartRateZone4;

  /**
   * The layout must use the HeartRateRecordButton class for this id, or the cast in bind fails.
   */
  @NonNull
  public final HeartRateRecordButton heartRateRecordButton;

  /**
   * Two distinct ProgressBars. bind fails if either is absent, so a layout without one of them
   * cannot be bound.
   */
  @NonNull
  public final ProgressBar heartRateConnectionLoader;

  @NonNull
  public final ProgressBar heartRateReconnectingLoader;

  /**
   * Private and called only from bind, with all sixteen views already checked for null. The
   * argument order must match the field assignments below.
   */
  private WidgetHeartrateBoxBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cardContent, @NonNull ImageView heartRateIcon,
      @NonNull TextView heartRateTextValue, @NonNull TextView heartRateTextTrack,
      @NonNull TextView timerTextValue, @NonNull TextView heartRateDeviceName,
      @NonNull LinearLayout heartRateIndicators, @NonNull ImageView imgHeartRateZone0,
      @NonNull ImageView imgHeartRateZone1, @NonNull ImageView imgHeartRateZone2,
      @NonNull ImageView imgHeartRateZone3, @NonNull ImageView imgHeartRateZone4,
      @NonNull HeartRateRecordButton heartRateRecordButton,
      @NonNull ProgressBar heartRateConnectionLoader,
      @NonNull ProgressBar heartRateReconnectingLoader) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.heartRateIcon = heartRateIcon;
    this.heartRateTextValue = heartRateTextValue;
    this.heartRateTextTrack = heartRateTextTrack;
    this.timerTextValue = timerTextValue;
    this.heartRateDeviceName = heartRateDeviceName;
    this.heartRateIndicators = heartRateIndicators;
    this.imgHeartRateZone0 = imgHeartRateZone0;
    this.imgHeartRateZone1 = imgHeartRateZone1;
    this.imgHeartRateZone2 = imgHeartRateZone2;
    this.imgHeartRateZone3 = imgHeartRateZone3;
    this.imgHeartRateZone4 = imgHeartRateZone4;
    this.heartRateRecordButton = heartRateRecordButton;
    this.heartRateConnectionLoader = heartRateConnectionLoader;
    this.heartRateReconnectingLoader = heartRateReconnectingLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHeartrateBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHeartrateBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false. Adding the view separately keeps
    // root as the inflated FrameLayout instead of the parent.
    View root = inflater.inflate(R.layout.widget_heartrate_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHeartrateBoxBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the fifteen lookups, so a break leaves it on the missing
    // child. Lookups run in the same order as the fields and stop at the first miss.
    missingId: {
      id = R.id.card_content;
      // findChildViewById searches below rootView, not the root itself. Its generic result is cast
      // here to the declared type.
      ConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.heart_rate_icon;
      ImageView heartRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartRateIcon == null) {
        break missingId;
      }

      id = R.id.heart_rate_text_value;
      TextView heartRateTextValue = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTextValue == null) {
        break missingId;
      }

      id = R.id.heart_rate_text_track;
      TextView heartRateTextTrack = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTextTrack == null) {
        break missingId;
      }

      id = R.id.timer_text_value;
      TextView timerTextValue = ViewBindings.findChildViewById(rootView, id);
      if (timerTextValue == null) {
        break missingId;
      }

      id = R.id.heart_rate_device_name;
      TextView heartRateDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (heartRateDeviceName == null) {
        break missingId;
      }

      id = R.id.heart_rate_indicators;
      LinearLayout heartRateIndicators = ViewBindings.findChildViewById(rootView, id);
      if (heartRateIndicators == null) {
        break missingId;
      }

      id = R.id.img_heart_rate_zone0;
      ImageView imgHeartRateZone0 = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartRateZone0 == null) {
        break missingId;
      }

      id = R.id.img_heart_rate_zone1;
      ImageView imgHeartRateZone1 = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartRateZone1 == null) {
        break missingId;
      }

      id = R.id.img_heart_rate_zone2;
      ImageView imgHeartRateZone2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartRateZone2 == null) {
        break missingId;
      }

      id = R.id.img_heart_rate_zone3;
      ImageView imgHeartRateZone3 = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartRateZone3 == null) {
        break missingId;
      }

      id = R.id.img_heart_rate_zone4;
      ImageView imgHeartRateZone4 = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartRateZone4 == null) {
        break missingId;
      }

      id = R.id.heart_rate_record_button;
      HeartRateRecordButton heartRateRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (heartRateRecordButton == null) {
        break missingId;
      }

      id = R.id.heart_rate_connection_loader;
      ProgressBar heartRateConnectionLoader = ViewBindings.findChildViewById(rootView, id);
      if (heartRateConnectionLoader == null) {
        break missingId;
      }

      id = R.id.heart_rate_reconnecting_loader;
      ProgressBar heartRateReconnectingLoader = ViewBindings.findChildViewById(rootView, id);
      if (heartRateReconnectingLoader == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, which throws ClassCastException for any other root type.
      return new WidgetHeartrateBoxBinding((FrameLayout) rootView, cardContent, heartRateIcon,
          heartRateTextValue, heartRateTextTrack, timerTextValue, heartRateDeviceName,
          heartRateIndicators, imgHeartRateZone0, imgHeartRateZone1, imgHeartRateZone2,
          imgHeartRateZone3, imgHeartRateZone4, heartRateRecordButton, heartRateConnectionLoader,
          heartRateReconnectingLoader);
    }
    // Resolves the numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
