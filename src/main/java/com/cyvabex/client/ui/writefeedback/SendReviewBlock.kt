package com.cyvabex.client.ui.writefeedback

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SendReviewBlock(
    private val viewModel: WriteFeedbackViewModel,
    private val text: String,
    private val rating: Int,
) {

    /**
     * Whatever safeApiCall returns for the request goes to sendReviewResult through k.
     */
    suspend fun run() = viewModel.run {
        sendReviewResult.setValue(safeApiCall { SendReviewRequest(text, rating).run() })
    }

    /**
     * Runs the request in the view model's scope, its failures going to the view model's
     * exceptionHandler.
     */
    fun launch() = viewModel.viewModelScope.launch(viewModel.exceptionHandler) { run() }
}
