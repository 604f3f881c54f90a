package result

/**
 * The outcome of one backend call (BaseViewModel.apiCall): the response body, or the error the
 * backend answered with (HTTP code, and the status code, message and threshold of its error body).
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T?) : ApiResult<T>()

    data class Failure(
        val message: String,
        val responseCode: Int,
        val statusCode: Int,
        val threshold: Int,
    ) : ApiResult<Nothing>()
}
