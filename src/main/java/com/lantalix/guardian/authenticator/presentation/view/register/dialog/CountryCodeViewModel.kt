/*
 * Holds the country code list as LiveData; it has no value until the dialog sets one.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.domain.model.register.CountryCode

class CountryCodeViewModel : ViewModel() {
    val countryCodesLiveData = MutableLiveData<ArrayList<CountryCode>>()
}
