/*
 * Wraps a suspend lambda in a hand-built ContinuationImpl so it can be started against a given
 * completion. The first resume calls the block with the wrapper as its continuation. If the block
 * suspends, its later outcome comes back as a second resume and is returned, and ContinuationImpl
 * then passes it on to completion. A third resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyvabex.client.ui.password

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
@PublishedApi
internal fun <T> runStartBlock(block: suspend () -> T, completion: Continuation<T>): Continuation<Any?> {
    val context = completion.context
    return object : ContinuationImpl(completion as Continuation<Any?>, context) {
        private var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? =
            when (label) {
                0 -> {
                    label = 1
                    // Rethrows a failure delivered to the first resume, so in that case the block
                    // is never invoked.
                    result.getOrThrow()
                    // a suspend function type takes its continuation as the only argument
                    (block as (Continuation<T>) -> Any?).invoke(this as Continuation<T>)
                }
                1 -> {
                    label = 2
                    result.getOrThrow()
                }
                else -> throw IllegalStateException("This coroutine had already completed")
            }
    }
}
