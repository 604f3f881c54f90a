package com.cyvabex.client.ui.writefeedback

internal class SendReviewBlock(
    private val viewModel: WriteFeedbackViewModel,
    private val text: String,
    private val rating: Int,
) {

    /**
     * Whatever safeApiCall returns for the request goes to sendReviewResult through k.
     */
    suspend fun run() = viewModel.run {
        sendReviewResult.k(safeApiCall { SendReviewRequest(text, rating).run() })
    }
}
