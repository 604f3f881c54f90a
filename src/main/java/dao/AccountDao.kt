/*
 * Suspend functions over the Account table, so each call runs from a coroutine.
 */
package dao

import com.cyvabex.client.data.model.Account

/**
 * The Account table (AccountDaoImpl). Updates without an id act on the active row.
 */
interface AccountDao {
    suspend fun insertAccount(account: Account)

    suspend fun deleteAccount(account: Account)

    suspend fun getAllAccounts(): List<Account>

    /**
     * Marks the account with this id as the active one.
     */
    suspend fun setActiveAccount(accountId: Int)

    suspend fun clearActiveAccounts()

    suspend fun getActiveAccount(): Account?

    suspend fun getAccountsSortedByEmail(): List<Account>

    /**
     * Writes the active account's number and name together.
     */
    suspend fun updateActiveAccount(activeAccount: String?, accountName: String?)

    suspend fun updateSessionId(sessionId: String?)

    /**
     * Clears the session id of every row, not just the active one.
     */
    suspend fun clearSessionIds()

    suspend fun updateEmail(email: String?)

    suspend fun updatePhone(phone: String?)

    suspend fun updateName(name: String?)

    suspend fun updateActiveAccountName(activeAccountName: String?)

    /**
     * Writes the profile fields in one call.
     */
    suspend fun updateProfile(
        firstName: String?,
        lastName: String?,
        middleName: String?,
        paymentMobilePhone: String?,
        profilePicture: String?,
    )

    suspend fun updateNames(firstName: String?, lastName: String?, middleName: String?)
}
