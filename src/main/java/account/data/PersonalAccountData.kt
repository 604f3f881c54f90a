/*
 * Holds one personal account's identifiers, name, address and blocked status.
 */
package account.data

data class PersonalAccountData(
    val id: Int,
    val name: String,
    val accountNo: String,
    val isBrokenOrBlocked: Boolean,
    val address: String
)
