/*
 * Declares the view fields and the AuthHistory variable for one auth history row, and a concrete
 * subclass decides how the history reaches the text views.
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

import com.lantalix.guardian.authenticator.domain.model.user.AuthHistory;

public abstract class FragmentAuthHistoryItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatImageView authResultImage;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final ConstraintLayout historyBox;

    // variables
    public final static int historyId = 0;

    /**
     * getHistory returns this field, and setHistory in the subclass writes it and schedules the
     * rebind.
     */
    @Bindable
    public AuthHistory mHistory;

    //methods
    @Nullable
    public AuthHistory getHistory() {
        return mHistory;
    }

    /**
     * Implementations store the value in mHistory and request a rebind; null is accepted.
     */
    public abstract void setHistory(@Nullable AuthHistory History);
    /**
     * The subclass passes views in this positional order, so reordering these parameters needs the
     * same change in its super call. The base constructor receives the binding component, the root
     * view and the observed-field count.
     */
    public FragmentAuthHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatTextView firstText, AppCompatTextView secondText, AppCompatImageView authResultImage
      , AppCompatTextView thirdText, ConstraintLayout historyResultBox, ConstraintLayout historyBox, ConstraintLayout layoutText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.firstText=firstText;
        this.secondText=secondText;
        this.authResultImage=authResultImage;
        this.thirdText=thirdText;
        this.historyBox=historyBox;

    }


}
