/*
 * Holds typed references to the views of the coach basic-info registration layout, so callers can
 * read the name, business, phone and gender inputs and handle the next button without repeated id
 * lookups. A binding comes either from inflate, which builds the view tree and passes its root to
 * bind, or from bind alone for a tree that already exists. bind looks up each required child by id
 * and throws if any is absent, so every field of a returned binding refers to a real view.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_register_coach_basic_info.xml.
 */
public final class FragmentRegisterCoachBasicInfoBinding implements ViewBinding {
  /**
   * The layout's outermost view, which getRoot returns; bind fills it by casting the root it is
   * given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText businessName;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final Spinner genderSpinner;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText phone;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores the references exactly as given, with no lookup or checking; bind is the path that
   * checks every view is present.
   */
  public FragmentRegisterCoachBasicInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText businessName, @NonNull EditText firstName, @NonNull Spinner genderSpinner,
      @NonNull EditText lastName, @NonNull Button nextButton, @NonNull EditText phone,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.businessName = businessName;
    this.firstName = firstName;
    this.genderSpinner = genderSpinner;
    this.lastName = lastName;
    this.nextButton = nextButton;
    this.phone = phone;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the new root gets no
   * layout params from a parent.
   */
  @NonNull
  public static FragmentRegisterCoachBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * new root.
   */
  @NonNull
  public static FragmentRegisterCoachBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without attaching,
    // so the inflated layout root itself comes back and is handed to bind.
    View root = inflater.inflate(R.layout.fragment_register_coach_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterCoachBasicInfoBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block while id still holds the id being sought, so
    // the exception below names the first absent view in this lookup order.
    missingId: {
      id = R.id.business_name;
      EditText businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.gender_spinner;
      Spinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example a root
      // from a different layout.
      return new FragmentRegisterCoachBasicInfoBinding((LinearLayout) rootView, businessName,
          firstName, genderSpinner, lastName, nextButton, phone, scrollView);
    }
    // Converts the numeric id into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
