package com.cyvabex.client.ui.password

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/**
 * Tags every value with its flow's index so several flows can share one channel.
 */
internal class PasswordRootCombineCollector<T>(
    private val resultChannel: SendChannel<IndexedValue<T?>>,
    private val index: Int
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        resultChannel.send(IndexedValue(index, value))
        // gives the other collectors a chance to run before the next value
        yield()
    }
}
