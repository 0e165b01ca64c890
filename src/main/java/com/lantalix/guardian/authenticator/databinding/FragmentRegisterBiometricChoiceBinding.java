/*
 * Binds the biometric choice registration screen's layout to a RegisterBiometricChoiceViewModel.
 * The toolbar, the next button, the option layouts, their images and the header and footer texts
 * are exposed under names that differ from the constructor's parameter names. The model lives in
 * the bindable choiceViewModel field behind an abstract setViewModel.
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

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.register.biometric.RegisterBiometricChoiceViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentRegisterBiometricChoiceBinding extends ViewDataBinding {

    /**
     * Parameters are renamed when stored: imgFirstBiometric becomes firstImage,
     * layoutBiometricFirst, Second and Third become firstOption, secondOption and thirdOption, and
     * textTitle becomes titleText. layoutChoice is the sixth argument, sitting between the first
     * and second option layouts, so callers passing views positionally must keep that gap.
     */
    public FragmentRegisterBiometricChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolBarView toolBar, MaterialButton nextButton, AppCompatImageView imgFirstBiometric, AppCompatImageView imgSecondBiometric, ConstraintLayout layoutBiometricFirst, ConstraintLayout layoutChoice, ConstraintLayout layoutBiometricSecond, ConstraintLayout layoutBiometricThird, ConstraintLayout layoutFooter, AppCompatTextView textTitle, AppCompatTextView textSubtitle, AppCompatTextView textDescription, AppCompatTextView textFooter, AppCompatTextView textBiometricFirst, AppCompatTextView textBiometricSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        this.nextButton = nextButton;
        this.firstImage = imgFirstBiometric;
        this.secondImage = imgSecondBiometric;
        this.firstOption = layoutBiometricFirst;
        this.secondOption = layoutBiometricSecond;
        this.thirdOption = layoutBiometricThird;
        this.titleText = textTitle;
        this.subtitleText = textSubtitle;
        this.descriptionText = textDescription;
        this.footerText = textFooter;
    }

    /**
     * Returns the model stored in choiceViewModel, or null before one is set.
     */
    @Nullable
    public RegisterBiometricChoiceViewModel getViewModel() {
        return choiceViewModel;
    }

    public abstract void setViewModel(@Nullable RegisterBiometricChoiceViewModel viewModel);

    /**
     * Public and bindable, and assigned through the implementing class's setViewModel.
     */
    @Bindable
    public RegisterBiometricChoiceViewModel choiceViewModel;

    @NonNull
    public final CommonToolBarView toolBar;

    @NonNull
    public final MaterialButton nextButton;

    /**
     * Filled from the imgFirstBiometric argument, and secondImage from imgSecondBiometric.
     */
    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final ConstraintLayout firstOption;

    @NonNull
    public final ConstraintLayout secondOption;

    /**
     * Filled from layoutBiometricThird. No matching image field exists for this option.
     */
    @NonNull
    public final ConstraintLayout thirdOption;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView descriptionText;

    /**
     * Filled from textFooter.
     */
    @NonNull
    public final AppCompatTextView footerText;
}
