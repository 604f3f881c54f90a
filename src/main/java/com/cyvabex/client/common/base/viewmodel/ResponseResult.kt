/*
 * Runs the given suspending call and returns its result unchanged.
 */
package com.cyvabex.client.common.base.viewmodel

suspend inline fun <T> responseResult(
    call: suspend () -> T
): T {
    return call()
}
