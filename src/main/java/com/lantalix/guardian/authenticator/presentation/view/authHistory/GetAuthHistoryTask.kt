/*
 * Loads one page of authentication history and publishes the result through AuthHistoryViewModel's
 * LiveData. run first checks for a stored access token, and without one it only posts
 * NotAuthToken. With a token it requests the page and handles the SDK callback. Failures post
 * actions. Successes are mapped into AuthHistory items, and their dates are converted on
 * viewModelScope before historyItems is replaced. historyItems therefore holds only the latest
 * page's items.
 */
package com.lantalix.guardian.authenticator.presentation.view.authHistory

import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthHistoryResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.lantalix.guardian.authenticator.domain.model.user.AuthHistory
import com.lantalix.guardian.authenticator.presentation.utils.convertUtcToLocalTime
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

class GetAuthHistoryTask(
    private val viewModel: AuthHistoryViewModel,
    private val page: Int,
    private val size: Int
) {
    fun run() {
        if (viewModel.getAuthTokenUseCase.getAccessToken().isNotEmpty()) {
            viewModel.getAuthHistoryUseCase.getAuthHistory(page, size, object : SdkResponseCallback<AuthHistoryResponse> {
                override fun onFailed(result: ErrorResult?) {
                    // For these three codes the stored auth info is cleared and an Error carrying
                    // the code is posted. Other codes skip this step.
                    if(result?.errorCode == 2105 || result?.errorCode == 2106 || result?.errorCode == 2107) {
                        viewModel.clearAuthTokenUseCase.clearAuthInfo()
                        viewModel.setActionError(
                            AuthHistoryViewModel.AuthHistoryAction.Error(result?.errorCode!!)
                        )
                    }
                    // Empty is posted on every failure, and after one of the codes above it
                    // follows the Error.
                    viewModel.setActionError(AuthHistoryViewModel.AuthHistoryAction.Empty)
                }

                override fun onSuccess(data: AuthHistoryResponse?) {
                    // onSuccess expects a non-null response, because the cast throws otherwise.
                    val authHistoryResponse: AuthHistoryResponse = data as AuthHistoryResponse
                    viewModel.apply {
                        val authHistory: ArrayList<AuthHistory> = ArrayList()
                        try {
                            // A null or empty data list leaves authHistory empty, which leads to
                            // the Empty action below.
                            if (!authHistoryResponse.data.isNullOrEmpty()) {
                                for (data in authHistoryResponse.data!!) {
                                    val seq = data.seq
                                    val clientName = data.clientName
                                    val status = data.status
                                    val platform = data.platform

                                    // A missing regDt becomes an empty string. Otherwise the
                                    // string is parsed and formatted again with the same pattern.
                                    // Text not matching the pattern throws ParseException, which
                                    // ends the loop through the catch below and keeps the entries
                                    // already added.
                                    val authDate = if (data.regDt == null) {
                                        ""
                                    } else {
                                        val sourceDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                        val date: Date = sourceDateFormat.parse(data.regDt)
                                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                        format.format(date)
                                    }
                                    // Every item carries the response page's last flag. A null
                                    // page throws and, like a parse failure, stops the list at
                                    // this entry.
                                    authHistory.add(
                                        AuthHistory(
                                            seq,
                                            clientName,
                                            status,
                                            platform,
                                            authDate,
                                            authHistoryResponse.page!!.last
                                        )
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // Entries that fail to parse end the list at that point
                        }
                        // The first item's last flag equals that of every item in this page, so it
                        // stands for the whole page.
                        if (authHistory.isNotEmpty()) {
                            viewModel.hasNextPage = authHistory[0].last
                            // Converting the dates and writing historyItems inside viewModelScope
                            // makes the LiveData write happen on the main thread.
                            viewModel.viewModelScope.launch {
                                val updateTransactions = ArrayList<AuthHistory>()
                                for (history in authHistory) {
                                    // authDate was built as a non-null string above. Each item is
                                    // updated in place and collected into a new list.
                                    history.authDate = history.authDate!!.convertUtcToLocalTime()
                                    updateTransactions.add(history)
                                }
                                historyItems.value = updateTransactions
                            }
                        } else {
                            // Empty is also posted when the first entry fails before any item was
                            // added.
                            viewModel.setActionError(AuthHistoryViewModel.AuthHistoryAction.Empty)
                        }
                    }
                }

            })
        } else {
            viewModel.setActionError(AuthHistoryViewModel.AuthHistoryAction.NotAuthToken)
        }
    }
}
