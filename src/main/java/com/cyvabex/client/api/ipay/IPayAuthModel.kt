package com.cyvabex.client.api.ipay

/**
 * The auth block of an iPay request. The app fills in nothing, so it is sent empty.
 */
class IPayAuthModel
