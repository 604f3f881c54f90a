package com.cyvabex.client.api.ipay

/**
 * The envelope every iPay call is posted in (pay.api.IPayApi).
 */
data class IPayRequest(val request: IPayRequestDataObject)
