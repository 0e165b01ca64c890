/*
 * Abstract binding for the country code dialog. It keeps the root layout, the sign-up button and
 * the recycler view, and drops the select-country text view it is handed. It has no bindable
 * variable, so nothing here fills the list or handles the button.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class DialogCountryCodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogCountryCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, MaterialButton signUpButton, RecyclerView recyclerView,
      AppCompatTextView selectCountryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.signUpButton = signUpButton;
    this.recyclerView = recyclerView;
  }
}
