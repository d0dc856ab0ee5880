/*
 * Binds the eight named views of the medical-info editing layout to final fields of one object:
 * two multi-select spinners, four text fields, a nested scroll view and a toolbar. Both inflate
 * methods end in bind, which can also be called on a tree inflated elsewhere. bind checks the ids
 * one by one in a fixed order, and the first absent one aborts construction with a
 * NullPointerException. The root must be a LinearLayout, since bind casts it.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.widget.spinner.MultiSelectSpinner;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_edit_medical_info.xml.
 */
public final class ActivityEditMedicalInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind assigns whatever view carries this id to a MultiSelectSpinner local, so a view of another
   * class under the id throws ClassCastException in bind.
   */
  @NonNull
  public final MultiSelectSpinner chronicDiseaseSpinner;

  @NonNull
  public final EditText editDiseaseDescription;

  @NonNull
  public final EditText editEmergencyContact;

  @NonNull
  public final EditText editEmergencyPhone;

  @NonNull
  public final EditText editInjuriesDescription;

  @NonNull
  public final MultiSelectSpinner injuriesSpinner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  public ActivityEditMedicalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MultiSelectSpinner chronicDiseaseSpinner, @NonNull EditText editDiseaseDescription,
      @NonNull EditText editEmergencyContact, @NonNull EditText editEmergencyPhone,
      @NonNull EditText editInjuriesDescription, @NonNull MultiSelectSpinner injuriesSpinner,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chronicDiseaseSpinner = chronicDiseaseSpinner;
    this.editDiseaseDescription = editDiseaseDescription;
    this.editEmergencyContact = editEmergencyContact;
    this.editEmergencyPhone = editEmergencyPhone;
    this.editInjuriesDescription = editInjuriesDescription;
    this.injuriesSpinner = injuriesSpinner;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMedicalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created without layout params from any container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMedicalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_medical_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMedicalInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chronic_disease_spinner;
      MultiSelectSpinner chronicDiseaseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (chronicDiseaseSpinner == null) {
        break missingId;
      }

      id = R.id.edit_disease_description;
      EditText editDiseaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDiseaseDescription == null) {
        break missingId;
      }

      id = R.id.edit_emergency_contact;
      EditText editEmergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (editEmergencyContact == null) {
        break missingId;
      }

      id = R.id.edit_emergency_phone;
      EditText editEmergencyPhone = ViewBindings.findChildViewById(rootView, id);
      if (editEmergencyPhone == null) {
        break missingId;
      }

      id = R.id.edit_injuries_description;
      EditText editInjuriesDescription = ViewBindings.findChildViewById(rootView, id);
      if (editInjuriesDescription == null) {
        break missingId;
      }

      id = R.id.injuries_spinner;
      MultiSelectSpinner injuriesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (injuriesSpinner == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The toolbar id is also looked up by the other bindings in this package; that causes no
      // clash because the search is confined to this rootView's subtree.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEditMedicalInfoBinding((LinearLayout) rootView, chronicDiseaseSpinner,
          editDiseaseDescription, editEmergencyContact, editEmergencyPhone, editInjuriesDescription,
          injuriesSpinner, scrollView, toolbar);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so a
    // missing toolbar yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
