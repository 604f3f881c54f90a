/*
 * Collects one flow from args into a channel shared with other workers, tagging each value with
 * that flow's index. The workers share the nonClosed counter, which must start at the number of
 * workers. The finally block runs on normal end, failure or cancellation, so the last worker to
 * finish always closes the channel.
 */
package com.cyvabex.client.ui.password

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

internal suspend fun PasswordRootCombineWorker(
    args: Array<Flow<Any?>>,
    index: Int,
    nonClosed: AtomicInteger,
    resultChannel: SendChannel<IndexedValue<Any?>>
) {
    try {
        args[index].collect(PasswordRootCombineCollector(resultChannel, index))
    } finally {
        if (nonClosed.decrementAndGet() == 0) {
            resultChannel.close()
        }
    }
}
