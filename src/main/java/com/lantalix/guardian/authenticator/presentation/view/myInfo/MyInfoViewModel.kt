/*
 * Holds the my-info screen's display state and turns user clicks into Action events. The fragment
 * writes the string LiveData fields. The click handlers post an Action wrapped in ConsumableValue
 * to actionLiveData, and the fragment observes it and navigates. The use cases and resources
 * provider are public so the fragment can read through them.
 */
package com.lantalix.guardian.authenticator.presentation.view.myInfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAppThemeUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetUserUseCase
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import com.lantalix.guardian.authenticator.presentation.view.custom.OnNaviMenuIconClick
import kotlinx.coroutines.launch
import timber.log.Timber

class MyInfoViewModel(
    val getUserUseCase: GetUserUseCase,
    val getAppThemeUseCase: GetAppThemeUseCase,
    val resourcesProvider: ResourcesProvider
) : ViewModel() {

    // Event
    sealed class Action {
        object SiteLink : Action()                  // 연결된 사이트 목록
        object AuthHistory : Action()               // 인증 이력
        object AuthLevel : Action()                 // 인증 유형 선택 (전자서명 인증 수단)
        object Deregister : Action()                // 등록해제
        object ScreenTheme : Action()               // 화면테마 선택
        object TermsOfService : Action()            // 서비스 이용약관
        object Help : Action()                      // 도움말
        object ContactUs : Action()                 // 고객문의
        object DeleteUser : Action()                // 사용자삭제
        object BackPress : Action()                 // 뒤로 버튼 클릭
    }

    /**
     * Sets the value directly, so it must be called on the main thread, as LiveData.setValue
     * requires.
     */
    fun showHelp() {
        actionLiveData.value = ConsumableValue(Action.Help)
    }

    fun onScreenTheme() {
        // viewModelScope runs on the main dispatcher, so setting the value here is allowed.
        viewModelScope.launch {
            actionLiveData.value = ConsumableValue(Action.ScreenTheme)
        }
    }

    /**
     * LiveData keeps only the latest event and redelivers it to a newly active observer, such as
     * after the view is recreated. The ConsumableValue wrapper is what the fragment consumes.
     */
    val actionLiveData = MutableLiveData<ConsumableValue<Action>>()
    var nameLiveData = MutableLiveData<String>()
    var emailLiveData = MutableLiveData<String>()
    var registeredDateLiveData = MutableLiveData<String>()
    var versionLiveData = MutableLiveData<String>()
    var themeLabelLiveData = MutableLiveData<String>()

    /**
     * on navi menu icon click listener
     */
    val listener = object : OnNaviMenuIconClick {
        // Positions 0 to 3 map to menu actions; for example, 2 posts AuthLevel. Any other position
        // is logged but posts nothing.
        override fun onIconClick(position: Int) {
            Timber.d("OnNaviMenuIconClick position : %s", position)
            viewModelScope.launch {
                when (position) {
                    0 -> actionLiveData.value = ConsumableValue(Action.SiteLink)         // 연결된 사이트 목록
                    1 -> actionLiveData.value = ConsumableValue(Action.AuthHistory)      // 최근 인증 이력
                    2 -> actionLiveData.value = ConsumableValue(Action.AuthLevel)        // 전자서명 인증 수단 변경
                    3 -> actionLiveData.value = ConsumableValue(Action.Deregister)       // 인증 등록 해제
                }
            }
        }
    }

    /**
     * on backPress icon click listener
     */
    val backPress = object : OnBackPressClick {
        // Posts BackPress, which the fragment handles with navigateUp.
        override fun onBackPress() {
            viewModelScope.launch {
                actionLiveData.value = ConsumableValue(Action.BackPress)
            }
        }
    }

}
