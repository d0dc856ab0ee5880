/*
 * Exposes seven views of a medical-card layout as final fields: two FlexboxLayout holders, their
 * description texts, and the emergency-contact texts. Callers get an instance from inflate, which
 * inflates the layout and hands the root to bind, or from bind on a tree already inflated from
 * this layout. bind must find every listed id under the root, or it throws, so a returned instance
 * never carries a missing view.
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

import com.google.android.flexbox.FlexboxLayout;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_medical_card.xml.
 */
public final class WidgetMedicalCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chronicDiseaseDescription;

  @NonNull
  public final FlexboxLayout chronicDiseaseHolder;

  @NonNull
  public final TextView emergencyContactName;

  @NonNull
  public final TextView emergencyContactPhone;

  @NonNull
  public final TextView injuriesDescription;

  @NonNull
  public final FlexboxLayout injuriesHolder;

  @NonNull
  public final TextView noEmergencyContactMessage;

  /**
   * Only stores the references it is given and checks nothing, so a caller using it directly must
   * supply views from one tree.
   */
  public WidgetMedicalCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chronicDiseaseDescription, @NonNull FlexboxLayout chronicDiseaseHolder,
      @NonNull TextView emergencyContactName, @NonNull TextView emergencyContactPhone,
      @NonNull TextView injuriesDescription, @NonNull FlexboxLayout injuriesHolder,
      @NonNull TextView noEmergencyContactMessage) {
    this.rootView = rootView;
    this.chronicDiseaseDescription = chronicDiseaseDescription;
    this.chronicDiseaseHolder = chronicDiseaseHolder;
    this.emergencyContactName = emergencyContactName;
    this.emergencyContactPhone = emergencyContactPhone;
    this.injuriesDescription = injuriesDescription;
    this.injuriesHolder = injuriesHolder;
    this.noEmergencyContactMessage = noEmergencyContactMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMedicalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMedicalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_medical_card, parent, false);
    // When requested, root is appended as the last child of parent after inflation, and bind then
    // runs on root alone, not on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMedicalCardBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block acting as a single failure exit: each failed lookup breaks to the throw
    // below, and only when all seven lookups succeed does control reach the return inside.
    missingId: {
      id = R.id.chronic_disease_description;
      TextView chronicDiseaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (chronicDiseaseDescription == null) {
        break missingId;
      }

      id = R.id.chronic_disease_holder;
      FlexboxLayout chronicDiseaseHolder = ViewBindings.findChildViewById(rootView, id);
      if (chronicDiseaseHolder == null) {
        break missingId;
      }

      id = R.id.emergency_contact_name;
      TextView emergencyContactName = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactName == null) {
        break missingId;
      }

      id = R.id.emergency_contact_phone;
      TextView emergencyContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactPhone == null) {
        break missingId;
      }

      id = R.id.injuries_description;
      TextView injuriesDescription = ViewBindings.findChildViewById(rootView, id);
      if (injuriesDescription == null) {
        break missingId;
      }

      id = R.id.injuries_holder;
      FlexboxLayout injuriesHolder = ViewBindings.findChildViewById(rootView, id);
      if (injuriesHolder == null) {
        break missingId;
      }

      id = R.id.no_emergency_contact_message;
      TextView noEmergencyContactMessage = ViewBindings.findChildViewById(rootView, id);
      if (noEmergencyContactMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new WidgetMedicalCardBinding((LinearLayout) rootView, chronicDiseaseDescription,
          chronicDiseaseHolder, emergencyContactName, emergencyContactPhone, injuriesDescription,
          injuriesHolder, noEmergencyContactMessage);
    }
    // Reached only through a break, at which point id holds the id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
