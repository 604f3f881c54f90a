package account.info

import com.cyvabex.client.api.gasmeters.data.DeviceDataObjectApiModel

/**
 * A data class, so equality and copy cover every field, including the devices list.
 */
data class InfoPersonalAccountData(
    val address: String,        // адрес лицевого счета
    val firstName: String,          // имя
    val lastName: String,           // фам
    val middleName: String,         // отчество
    val registered: Int,        // кол-во зарегистрированных
    val heatingArea: String,    // площадь по отоплению
    val eisCode: String,        // ЕИС код
    val devices: List<DeviceDataObjectApiModel> // список приборов учета

)
