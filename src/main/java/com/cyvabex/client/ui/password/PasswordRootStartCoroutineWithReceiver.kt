/*
 * Starts a suspend lambda that has a receiver, using the same two-step state machine as
 * runStartBlock. On the first resume the receiver and the wrapper continuation are passed straight
 * to the block. If the block suspends, the second resume carries its outcome back so
 * ContinuationImpl can complete the caller. A third resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyvabex.client.ui.password

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
@PublishedApi
internal fun <R, T> runStartBlockWithReceiver(
    receiver: R,
    block: suspend R.() -> T,
    completion: Continuation<T>
): Continuation<Any?> {
    val context = completion.context
    return object : ContinuationImpl(completion as Continuation<Any?>, context) {
        private var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? =
            when (label) {
                0 -> {
                    label = 1
                    // A failure passed to the first resume is thrown here, before the block runs
                    // with the receiver.
                    result.getOrThrow()
                    // a suspend function type with receiver takes the receiver and its continuation
                    (block as (R, Continuation<T>) -> Any?).invoke(receiver, this as Continuation<T>)
                }
                1 -> {
                    label = 2
                    result.getOrThrow()
                }
                else -> throw IllegalStateException("This coroutine had already completed")
            }
    }
}
