/*
 * Holds the theme screen's selection as three LiveData flags, of which at most one is true, plus
 * fixed light and dark titles and descriptions. init clears the flags, loads the localized
 * strings, and then sets the flag that matches the stored theme. selectTheme maps an index to a
 * theme, saves it and applies it app-wide through AppCompatDelegate. The back-press handler posts
 * a BackPress action that the fragment consumes.
 */
package com.lantalix.guardian.authenticator.presentation.view.theme

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants.AppThemeTypes
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAppThemeUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveAppThemeUseCase
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.launch

class AppThemeViewModel(
    private val saveAppThemeUseCase: SaveAppThemeUseCase,
    getAppThemeUseCase: GetAppThemeUseCase,
    resourcesProvider: ResourcesProvider
) : ViewModel() {
    val systemSelected = MutableLiveData<Boolean>()
    val lightSelected = MutableLiveData<Boolean>()
    val darkSelected = MutableLiveData<Boolean>()
    /**
     * These are plain vars, not LiveData. They are filled once in init, and a binding does not see
     * later changes to them.
     */
    var lightTitle = ""
    var lightDescription = ""
    var darkTitle = ""
    var darkDescription = ""

    val actions = MutableLiveData<AppThemeAction>()

    val backPress = object : OnBackPressClick {
        override fun onBackPress() {
            // viewModelScope runs on the main dispatcher, so setting actions.value here happens on
            // the main thread, as LiveData requires.
            viewModelScope.launch {
                actions.value = AppThemeAction.BackPress
            }
        }
    }

    init {
        systemSelected.value = false
        lightSelected.value = false
        darkSelected.value = false
        lightTitle = resourcesProvider.getStringResource(R.string.app_theme_light)
        lightDescription =
            resourcesProvider.getStringResource(R.string.app_theme_light_description)
        darkTitle = resourcesProvider.getStringResource(R.string.app_theme_dark)
        darkDescription = resourcesProvider.getStringResource(R.string.app_theme_dark_description)

        // If the stored value matches none of the three types, all flags stay false and nothing
        // shows as selected.
        val prevTheme = getAppThemeUseCase()
        if (prevTheme == AppThemeTypes.SYSTEM.value) systemSelected.value = true
        else if (prevTheme == AppThemeTypes.LIGHT.value) lightSelected.value = true
        else if (prevTheme == AppThemeTypes.NIGHT.value) darkSelected.value = true
    }

    fun selectTheme(index: Int) {
        // All flags are cleared first so that at most one ends up true. An index outside 0 to 2
        // leaves all three false, saves nothing and keeps the current night mode.
        systemSelected.value = false
        lightSelected.value = false
        darkSelected.value = false
        when (index) {
            0 -> {
                systemSelected.value = true
                AppCompatDelegate.setDefaultNightMode(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    } else {
                        AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                    }
                )
                saveAppThemeUseCase(AppThemeTypes.SYSTEM.value)
            }
            1 -> {
                lightSelected.value = true
                // setDefaultNightMode applies to every AppCompat activity and can recreate started
                // activities when the mode changes. Here the choice is saved before that call,
                // while for system it is saved after.
                saveAppThemeUseCase(AppThemeTypes.LIGHT.value)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            2 -> {
                darkSelected.value = true
                saveAppThemeUseCase(AppThemeTypes.NIGHT.value)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
    }


    sealed class AppThemeAction {
        object BackPress : AppThemeAction()
    }
}
