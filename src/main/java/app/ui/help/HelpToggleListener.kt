/*
 * Expands or collapses one answer panel on the help screen when its header is tapped, and the
 * section number given at construction picks which panel. The listener holds the owning
 * HelpFragment and reads its view binding on every click, so that binding must exist whenever a
 * click can arrive. Each branch first writes an answer text from a string resource, then switches
 * one layout between VISIBLE and GONE and rotates its icon to match.
 */
package app.ui.help

import android.view.View
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.view.help.HelpFragment

/** 도움말 토글 리스너
 * @property section 섹션
 */
class HelpToggleListener(helpFragment: HelpFragment, section: Int) : View.OnClickListener {
    /** 섹션 */
    val section: Int

    /** 도움말 프래그먼트 변수 */
    val helpFragment: HelpFragment

    /**
     * Both values are fixed for the listener's lifetime, so one instance serves a single section.
     */
    init {
        this.section = section
        this.helpFragment = helpFragment
    }

    override fun onClick(v: View) {
        // Sections 0, 1 and 2 have their own branches, and any other value, negatives included,
        // falls to the last branch.
        when (section) {
            0 -> {
                helpFragment.binding.answerNotification.setText(helpFragment.getString(R.string.notification_content))
                // The layout's visibility is the only toggle state, so the current visibility
                // decides the next one.
                if (helpFragment.binding.layoutAnswerLost.visibility == View.VISIBLE) {
                    helpFragment.binding.layoutAnswerLost.visibility = View.GONE
                    // The icon animates over 200 ms, to 0 degrees on collapse or to 45 degrees on
                    // expand, so its angle follows the panel state.
                    helpFragment.binding.imageLostPlus.animate().setDuration(200).rotation(0f)
                } else {
                    helpFragment.binding.layoutAnswerLost.visibility = View.VISIBLE
                    helpFragment.binding.imageLostPlus.animate().setDuration(200).rotation(45f)
                }
            }
            1 -> {
                helpFragment.binding.answerSmartphone.setText(helpFragment.getString(R.string.smartphone_content))
                if (helpFragment.binding.layoutAnswerMistake.visibility == View.VISIBLE) {
                    helpFragment.binding.layoutAnswerMistake.visibility = View.GONE
                    helpFragment.binding.imageMistakePlus.animate().setDuration(200).rotation(0f)
                } else {
                    helpFragment.binding.layoutAnswerMistake.visibility = View.VISIBLE
                    helpFragment.binding.imageMistakePlus.animate().setDuration(200).rotation(45f)
                }
            }
            2 -> {
                helpFragment.binding.answerLost.setText(helpFragment.getString(R.string.lost_content))
                if (helpFragment.binding.layoutAnswerNotification.visibility == View.VISIBLE) {
                    helpFragment.binding.layoutAnswerNotification.visibility = View.GONE
                    helpFragment.binding.imageNotificationPlus.animate().setDuration(200)
                        .rotation(0f)
                } else {
                    helpFragment.binding.layoutAnswerNotification.visibility = View.VISIBLE
                    helpFragment.binding.imageNotificationPlus.animate().setDuration(200)
                        .rotation(45f)
                }
            }
            else -> {
                // The text is set again on every click, whether the panel is opening or closing.
                helpFragment.binding.answerMistake.setText(helpFragment.getString(R.string.mistake_content))
                if (helpFragment.binding.layoutAnswerSmartphone.visibility == View.VISIBLE) {
                    helpFragment.binding.layoutAnswerSmartphone.visibility = View.GONE
                    helpFragment.binding.imageSmartphonePlus.animate().setDuration(200).rotation(0f)
                } else {
                    helpFragment.binding.layoutAnswerSmartphone.visibility = View.VISIBLE
                    helpFragment.binding.imageSmartphonePlus.animate().setDuration(200)
                        .rotation(45f)
                }
            }
        }
    }

}
