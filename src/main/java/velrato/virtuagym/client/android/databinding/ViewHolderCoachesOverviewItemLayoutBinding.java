/*
 * Gives typed access to the five named views of a coach overview item: the name and profession
 * texts, the picture, the RelativeLayout around it and a connected checkmark, all under a
 * LinearLayout root. The inflate variants inflate the layout and hand its root to bind. bind looks
 * up every child by id in a fixed order and builds the binding only when all are found. The first
 * id that cannot be found ends the lookup with a NullPointerException naming it.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_coaches_overview_item_layout.xml.
 */
public final class ViewHolderCoachesOverviewItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView coachName;

  @NonNull
  public final ImageView coachPicture;

  @NonNull
  public final RelativeLayout coachPictureHolder;

  @NonNull
  public final ImageView connectedWithCoachCheckmark;

  @NonNull
  public final TextView profession;

  /**
   * Stores the views as given without checking them; bind is the path that verifies each one
   * exists before calling here.
   */
  public ViewHolderCoachesOverviewItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coachName, @NonNull ImageView coachPicture,
      @NonNull RelativeLayout coachPictureHolder, @NonNull ImageView connectedWithCoachCheckmark,
      @NonNull TextView profession) {
    this.rootView = rootView;
    this.coachName = coachName;
    this.coachPicture = coachPicture;
    this.coachPictureHolder = coachPictureHolder;
    this.connectedWithCoachCheckmark = connectedWithCoachCheckmark;
    this.profession = profession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCoachesOverviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCoachesOverviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here. With attachToParent true it must be non-null,
    // since it is then used directly to add the root.
    View root = inflater.inflate(R.layout.view_holder_coaches_overview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCoachesOverviewItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below. For example, if coach_name
    // is found but coach_picture is not, id still holds R.id.coach_picture and the message ends
    // with a name of the form package:id/coach_picture.
    missingId: {
      id = R.id.coach_name;
      TextView coachName = ViewBindings.findChildViewById(rootView, id);
      if (coachName == null) {
        break missingId;
      }

      id = R.id.coach_picture;
      ImageView coachPicture = ViewBindings.findChildViewById(rootView, id);
      if (coachPicture == null) {
        break missingId;
      }

      id = R.id.coach_picture_holder;
      RelativeLayout coachPictureHolder = ViewBindings.findChildViewById(rootView, id);
      if (coachPictureHolder == null) {
        break missingId;
      }

      id = R.id.connected_with_coach_checkmark;
      ImageView connectedWithCoachCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (connectedWithCoachCheckmark == null) {
        break missingId;
      }

      id = R.id.profession;
      TextView profession = ViewBindings.findChildViewById(rootView, id);
      if (profession == null) {
        break missingId;
      }

      return new ViewHolderCoachesOverviewItemLayoutBinding((LinearLayout) rootView, coachName,
          coachPicture, coachPictureHolder, connectedWithCoachCheckmark, profession);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
