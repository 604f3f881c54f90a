package livedata

import androidx.lifecycle.MutableLiveData

/**
 * The LiveData that view models publish their results on.
 */
open class ResultLiveData<T> : MutableLiveData<T>()
