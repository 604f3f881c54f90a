/*
 * Immutable value holding one history entry's date, data and source as plain strings.
 */
package app.history.model

data class HistoryData(
    val date: String,
    val data: String,
    val source: String
)
