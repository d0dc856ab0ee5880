/*
 * Binds the add-client basic-info form: first name, last name, email and birth day text fields, a
 * gender spinner with its container, a language spinner and a phone-number text view, under a
 * LinearLayout root. inflate builds the tree from fragment_add_client_basic_info and always
 * finishes in bind. bind resolves each id in order and either constructs the binding or throws a
 * NullPointerException naming the first missing id.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_add_client_basic_info.xml.
 */
public final class FragmentAddClientBasicInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * birthDay, emailField, firstNameField and lastNameField must each resolve to EditText or a
   * subclass; any other class fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final EditText birthDay;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText firstNameField;

  /**
   * genderSpinner and genderSpinnerContainer are looked up independently by id, so bind does not
   * check that the spinner actually sits inside the container.
   */
  @NonNull
  public final Spinner genderSpinner;

  @NonNull
  public final FrameLayout genderSpinnerContainer;

  /**
   * languages is also a Spinner; this binding does not attach an adapter or selection to it or to
   * genderSpinner.
   */
  @NonNull
  public final Spinner languages;

  @NonNull
  public final EditText lastNameField;

  /**
   * phoneNumber is typed as TextView, not EditText, so an EditText in the layout also satisfies
   * it, but only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView phoneNumber;

  /**
   * Four EditText parameters and two Spinner parameters share types, so reordering them still
   * compiles but sends views to the wrong fields. The order must match the call in bind.
   */
  public FragmentAddClientBasicInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText birthDay, @NonNull EditText emailField, @NonNull EditText firstNameField,
      @NonNull Spinner genderSpinner, @NonNull FrameLayout genderSpinnerContainer,
      @NonNull Spinner languages, @NonNull EditText lastNameField, @NonNull TextView phoneNumber) {
    this.rootView = rootView;
    this.birthDay = birthDay;
    this.emailField = emailField;
    this.firstNameField = firstNameField;
    this.genderSpinner = genderSpinner;
    this.genderSpinnerContainer = genderSpinnerContainer;
    this.languages = languages;
    this.lastNameField = lastNameField;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddClientBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root; the caller adds getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddClientBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the inflater returns the layout root, which
    // bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_add_client_basic_info, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddClientBasicInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out reports that id. For example, if
    // gender_spinner and phone_number were both absent, the message names gender_spinner because
    // it is checked first.
    missingId: {
      id = R.id.birth_day;
      EditText birthDay = ViewBindings.findChildViewById(rootView, id);
      if (birthDay == null) {
        break missingId;
      }

      id = R.id.email_field;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.first_name_field;
      EditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.gender_spinner;
      Spinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.gender_spinner_container;
      FrameLayout genderSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinnerContainer == null) {
        break missingId;
      }

      id = R.id.languages;
      Spinner languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      id = R.id.last_name_field;
      EditText lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's top-level element
      // to be a LinearLayout.
      return new FragmentAddClientBasicInfoBinding((LinearLayout) rootView, birthDay, emailField,
          firstNameField, genderSpinner, genderSpinnerContainer, languages, lastNameField,
          phoneNumber);
    }
    // id holds the first id whose lookup failed; getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
