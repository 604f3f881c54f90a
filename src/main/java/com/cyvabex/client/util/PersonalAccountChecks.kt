package com.cyvabex.client.util

import com.cyvabex.client.api.user.data.BillAccApiModel
import com.cyvabex.client.api.user.data.BillAccDataObjectApiModel

/**
 * The entry of the active personal account ([activeAccount] is its number) in the user's bill
 * accounts, or null when the list does not hold it.
 */
private fun activeBillAccount(activeAccount: String?, bills: BillAccApiModel?): BillAccDataObjectApiModel? =
    bills?.data?.firstOrNull { it.account_no == activeAccount }

/**
 * Whether the active personal account is in the bill accounts as broken or blocked: the screens
 * then show the broken-or-blocked panel instead of the account's data.
 */
fun isActiveAccountInBills(activeAccount: String?, bills: BillAccApiModel?): Boolean =
    activeBillAccount(activeAccount, bills)?.let { it.broken == true || it.blocked == true } == true

/**
 * Whether the active personal account is both broken and blocked: it is then unavailable, and
 * the panel offers no refresh.
 */
fun isAccountUnavailable(activeAccount: String?, bills: BillAccApiModel?): Boolean =
    activeBillAccount(activeAccount, bills)?.let { it.broken == true && it.blocked == true } == true

/**
 * The number (account_id) the bill accounts give the active personal account, or null when the
 * list does not hold it.
 */
fun findBillAccountNumber(activeAccount: String?, bills: BillAccApiModel?): String? =
    activeBillAccount(activeAccount, bills)?.account_id

/** The bill account number as the unavailable-account title shows it: none shows as "". */
fun String?.formatAccountNumber(): String = orEmpty()
