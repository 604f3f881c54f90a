package com.cyvabex.client.ui.contacts

/**
 * The active account's supply mode from its account info: with an external gas supplier the
 * supplier card is hidden, for an alternative account the distribution operator's card.
 */
class ModeSelection {
    var isExternalGasSupplier: Boolean = false
    var isAlternative: Boolean = false
}
