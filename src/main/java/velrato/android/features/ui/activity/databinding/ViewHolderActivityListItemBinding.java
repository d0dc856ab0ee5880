/*
 * Binds the activity list item layout to typed view references. inflate() inflates the layout
 * without attaching it and optionally adds it to the parent itself. It then looks up each required
 * child by ID in a fixed order. The first child that is missing ends the lookup and raises a
 * NullPointerException naming that ID's resource name. Several children are only checked for
 * presence and are not kept in fields, so the layout must still contain them. On success the root
 * CardView is returned both as rootView and as activityContainer.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.presentation.widget.image.RoundedCornersImageView;
import velrato.android.common.presentation.widget.text.BrandAwareTextView;
import velrato.android.virtuagym.pro.gymnasium.R;

public final class ViewHolderActivityListItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Holds the same CardView instance as rootView, not the child found under the activity_container
   * ID.
   */
  @NonNull
  public final CardView activityContainer;

  @NonNull
  public final BrandAwareCheckBox checkbox;

  @NonNull
  public final BrandAwareTextView equipment;

  @NonNull
  public final BrandAwareImageView note;

  @NonNull
  public final ImageView pro;

  @NonNull
  public final RelativeLayout rightActionHolder;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RoundedCornersImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given without checking them; inflate() is the path that verifies each one
   * exists.
   */
  public ViewHolderActivityListItemBinding(@NonNull CardView rootView,
      @NonNull CardView activityContainer, @NonNull BrandAwareCheckBox checkbox,
      @NonNull BrandAwareTextView equipment, @NonNull BrandAwareImageView note,
      @NonNull ImageView pro, @NonNull RelativeLayout rightActionHolder,
      @NonNull TextView subtitle, @NonNull RoundedCornersImageView thumbnail,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.checkbox = checkbox;
    this.equipment = equipment;
    this.note = note;
    this.pro = pro;
    this.rightActionHolder = rightActionHolder;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the inflater derive layout parameters
    // from it, and leaves attachment to the explicit addView below.
    View rootView = inflater.inflate(R.layout.view_holder_activity_list_item, parent, false);
    // parent is dereferenced here, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the ID of the view currently being looked up, so after a break it names exactly the
    // child that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the error. For example, if equipment is absent, id still equals R.id.equipment
    // and the message names that resource.
    missingId: {
      id = R.id.activity_container;
      // Looked up as a RelativeLayout but used only as a presence check; the binding's field is
      // filled from the root card instead.
      RelativeLayout activityContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityContainerLayout == null) {
        break missingId;
      }

      // The root card is exposed both as the root view and as activityContainer
      CardView activityContainer = (CardView) rootView;

      // This ID comes from the AppCompat library's R class rather than the app's own, so the
      // layout's checkbox has to carry that shared ID.
      id = androidx.appcompat.R.id.checkbox;
      BrandAwareCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.equipment;
      BrandAwareTextView equipment = ViewBindings.findChildViewById(rootView, id);
      if (equipment == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.inner_container;
      RelativeLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.note;
      BrandAwareImageView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.pro;
      ImageView pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.right_action_holder;
      RelativeLayout rightActionHolder = ViewBindings.findChildViewById(rootView, id);
      if (rightActionHolder == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      RoundedCornersImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_frame;
      FrameLayout thumbnailFrame = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailFrame == null) {
        break missingId;
      }

      // The title ID is likewise taken from the androidx.media R class.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_note_holder;
      LinearLayout titleNoteHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleNoteHolder == null) {
        break missingId;
      }

      return new ViewHolderActivityListItemBinding(activityContainer, activityContainer,
          checkbox, equipment, note, pro, rightActionHolder, subtitle, thumbnail, title);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
