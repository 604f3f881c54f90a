package com.cyvabex.client.api.ipay

/**
 * One iPay action with its auth block and the body for that action.
 */
data class IPayRequestDataObject(
    val action: IPayAction,
    val auth: IPayAuthModel,
    val body: IPayRequestBody
)
