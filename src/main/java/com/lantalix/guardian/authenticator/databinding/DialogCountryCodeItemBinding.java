/*
 * Abstract binding for one row of the country code list. It keeps the two icons, the root layout
 * and the code and name text views. It holds a CountryCode as its bindable variable, exposed
 * through getCountryCode and an abstract setter that a subclass supplies. DEFAULT_VALUE is a
 * constant 0, assigned in a static block.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.domain.model.register.CountryCode;

public abstract class DialogCountryCodeItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatTextView codeText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Null until the setter runs. getCountryCode returns it unchanged.
   */
  @Bindable
  public CountryCode mCountryCode;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Unlike the dialog bindings here, this one stores every view argument it receives, in a
   * different order from the parameters.
   */
  public DialogCountryCodeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView leadingIcon, AppCompatImageView trailingIcon,
      ConstraintLayout rootLayout, AppCompatTextView codeText, AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.rootLayout = rootLayout;
    this.codeText = codeText;
    this.nameText = nameText;
  }

  @Nullable
  public CountryCode getCountryCode() {
    return mCountryCode;
  }

  public abstract void setCountryCode(@Nullable CountryCode countryCode);
}
