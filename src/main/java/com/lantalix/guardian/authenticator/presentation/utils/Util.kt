/*
 * Holds stateless top-level helpers for the presentation layer: date and time formatting, dialog
 * sizing, dark-theme detection, guarded navigation, styled link text, coloured snackbars, email
 * and phone masking, locale selection, touch blocking and coroutine dispatcher switching. They
 * share no state. Each reads only the Context, ResourcesProvider or receiver passed to it, and the
 * masking and time conversion helpers are pure string transforms. Several branch on SDK level,
 * using newer APIs from N or R onward and deprecated ones below.
 */
package com.lantalix.guardian.authenticator.presentation.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Formats the wall-clock time with the first configured UI locale (from N onward), or the single
 * legacy locale before N, so it is not necessarily Locale.getDefault().
 */
fun formatCurrentDateTime(context: Context): String {
    val currentTime = System.currentTimeMillis()
    val currentDate = Date(currentTime)
    val currentLocale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0] else context.resources.configuration.locale
    val sdf = SimpleDateFormat("yyyy.MM.dd. HH:mm:ss", currentLocale)
    return sdf.format(currentDate)
}

/**
 * Sets the dialog's width to 90% of the display width and keeps its current height. For example, a
 * 1080 px wide screen gives 972 px. It does nothing while the fragment has no dialog or window
 * yet.
 */
fun setDialogFragmentWidth(context: Context, dialogFragment: DialogFragment) {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        val size = Point()

        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getSize(size)
        val window = dialogFragment.dialog?.window ?: return

        val width = (size.x * 0.9f).toInt()

        //This also can be made using static variables as width and height
        val x = window.attributes
        window.setLayout(width, x.height)

    } else {
        val metrics = windowManager.currentWindowMetrics
        val width = (metrics.bounds.width() * 0.9f).toInt()

        val window = dialogFragment.dialog?.window ?: return
        val x = window.attributes
        window.setLayout(width, x.height)
    }
}

/**
 * Explicit night modes decide directly. Follow-system and auto-battery read the night bits of the
 * provider's context configuration. Unspecified and any other value give false.
 */
val isDarkMode: ResourcesProvider.() -> Boolean = {
    val isDarkTheme = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> {
            val config = context.resources.configuration
            (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }

        AppCompatDelegate.MODE_NIGHT_UNSPECIFIED -> false
        else -> false
    }

    isDarkTheme
}

/**
 * Resolves the action first on the current destination, then at graph level, and silently ignores
 * directions that neither knows. It also skips navigation when already at the action's target, so
 * repeated calls there do nothing. A null current destination still navigates.
 */
fun NavController.navigateSafely(navDirections: NavDirections) {
    val action =
        currentDestination?.getAction(navDirections.actionId) ?: graph.getAction(
            navDirections.actionId
        ) ?: return

    if (currentDestination?.id != action.destinationId)
        this.navigate(navDirections.actionId, navDirections.arguments)
}

/**
 * The lazy wrapper is read at once, so the clickable span is applied directly. The range must lie
 * within textString, or setSpan throws IndexOutOfBoundsException. For "Agree to terms", 9 to 14
 * styles "terms".
 */
fun setSpannableString(
    resourcesProvider: ResourcesProvider,
    textString: String,
    startIdx: Int,
    endIdx: Int,
    clickableSpan: ClickableSpan
): SpannableString {
    val textSpan = lazy { clickableSpan }
    val spannableString = SpannableString(textString)

    spannableString.setSpan(textSpan.value, startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Underline and colour are inclusive at the start, so text inserted at startIdx takes the
    // styling, while the exclusive click span does not grow.
    spannableString.setSpan(UnderlineSpan(), startIdx, endIdx, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

    spannableString.setSpan(
        ForegroundColorSpan(
            ContextCompat.getColor(
                resourcesProvider.context,
                R.color.colorAgreeActiveText
            )
        ),
        startIdx,
        endIdx,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )

    return spannableString
}

@SuppressLint("ShowToast")
fun showSnackBar(
    context: Context,
    layout: ConstraintLayout,
    type: Constants.SnackBarTypes,
    message: String
) {
    // This when has no else branch, so a new SnackBarTypes value will not compile until it gets a
    // colour here.
    val checkColor = when (type) {
        Constants.SnackBarTypes.Success -> ContextCompat.getColor(context, R.color.colorPrimary)
        Constants.SnackBarTypes.Warn -> ContextCompat.getColor(
            context,
            R.color.colorSecondaryButton
        )

        Constants.SnackBarTypes.Failed -> ContextCompat.getColor(context, R.color.colorFailed)
    }

    // 3000 is used as a custom duration in milliseconds.
    val snackBar =
        Snackbar.make(
            layout,
            message,
            3000
        )
    val textColor = ContextCompat.getColor(context, R.color.white)

    val snackBarView = snackBar.view as ViewGroup
    // Relies on the snackbar's first child being a SnackbarContentLayout; any other layout throws
    // ClassCastException.
    val textView =
        (snackBarView.getChildAt(0) as SnackbarContentLayout).messageView
    textView.setTextColor(textColor)

    val backgroundColor = ColorStateList.valueOf(checkColor)
    snackBar.view.backgroundTintList = backgroundColor
    // todo animation mode 왜 인지 찾기..
    snackBar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
    (snackBar.view.findViewById(com.google.android.material.R.id.snackbar_text) as TextView).setTextAlignment(
        View.TEXT_ALIGNMENT_CENTER
    )

    snackBar.show()
}

/**
 * The first value is always replaced below.
 */
fun convertEmailMasking(email: String): String {

    var regex = Regex("")
    regex =
        if (email.indexOf("@") > 2) {
            Regex(pattern = "^([^@]{2})([^@]+)([^@]{0}@)([^@]{4})")
        } else {
            Regex(pattern = "^([^@])([^@])([^@]{0}@)([^@]{4})")
        }

    return regex.replace(email) {
        it.groupValues[1] + "*".repeat(it.groupValues[2].length) + it.groupValues[3] + "*".repeat(it.groupValues[4].length)
    }
}


/**
 * Keeps the first five characters and stars the rest. For example, 01012345678 becomes
 * 01012******. Inputs of five characters or fewer are unchanged.
 */
fun convertPhoneNumberMasking(phoneNumber: String): String {
    val regex = Regex(pattern = "([^@]{5})([^@]+)")

    return regex.replace(phoneNumber) {
        it.groupValues[1] + "*".repeat(it.groupValues[2].length)
    }
}

/**
 * Only the region is checked, so Korean language with another country still yields the EN value.
 */
val getLocaleTypeValue: Context.() -> String = {
    val currentLocale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0]
        else resources.configuration.locale

    val isKr = currentLocale.country == "KR"

    if (isKr) Constants.LocaleTypes.KR.value else Constants.LocaleTypes.EN.value
}

/**
 * 화면 터치 이벤트를 무시할지 설정하는 함수
 *
 * @receiver Activity 인스턴스
 * @param value 터치 이벤트를 무시할지 여부를 나타내는 값 (true: 무시, false: 무시하지 않음)
 */
val setScreenTouchDisabled: FragmentActivity.(Boolean) -> Unit = { value ->
    Timber.d("setDisableScreenTouch value %s", value)
    val window = this.window
    if (value) {
        // 터치 이벤트 무시
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    } else {
        // 터치 이벤트 무시 해제
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}


/**
 * Reads the string as UTC and rewrites it in the device zone with the same pattern. With the
 * device at UTC+9, a time of 00:30:00 becomes 09:30:00 on the same day. Input not matching the
 * pattern makes parse throw ParseException.
 */
fun String.convertUtcToLocalTime(): String {
    val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    utcFormat.timeZone = TimeZone.getTimeZone("UTC")

    val localFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    localFormat.timeZone = TimeZone.getDefault()

    val utcDate = utcFormat.parse(this)
    val localDateString = localFormat.format(utcDate)

    return localDateString
}

/**
 * Each helper suspends the caller until block finishes on the named dispatcher and returns Unit,
 * discarding any value block computes.
 */
suspend fun onDefault(block: suspend CoroutineScope.() -> Unit) = withContext(Dispatchers.Default) { block() }

suspend fun onIO(block: suspend CoroutineScope.() -> Unit) = withContext(Dispatchers.IO) { block() }

suspend fun onMain(block: suspend CoroutineScope.() -> Unit) = withContext(Dispatchers.Main) { block() }
