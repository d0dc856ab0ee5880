package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_register_coach_basic_info.xml.
 */
public final class FragmentRegisterCoachBasicInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputLayout businessName;

  @NonNull
  public final TextInputLayout firstName;

  @NonNull
  public final RecyclerView genderSpinner;

  @NonNull
  public final TextInputLayout lastName;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputLayout phone;

  @NonNull
  public final NestedScrollView scrollView;

  public FragmentRegisterCoachBasicInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout businessName, @NonNull TextInputLayout firstName,
      @NonNull RecyclerView genderSpinner, @NonNull TextInputLayout lastName,
      @NonNull Button nextButton, @NonNull TextInputLayout phone,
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

  @NonNull
  public static FragmentRegisterCoachBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterCoachBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_coach_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterCoachBasicInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.business_name;
      TextInputLayout businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputLayout firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.gender_spinner;
      RecyclerView genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentRegisterCoachBasicInfoBinding((LinearLayout) rootView, businessName,
          firstName, genderSpinner, lastName, nextButton, phone, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
