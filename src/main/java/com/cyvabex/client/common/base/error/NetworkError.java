/*
 * Two error categories that separate network failures from server failures.
 */
package com.cyvabex.client.common.base.error;

public enum NetworkError {
    NETWORK,
    SERVER
}
