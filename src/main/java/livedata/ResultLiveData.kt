package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The LiveData that view models publish their results on. A result goes to the observers there
 * when it is set (or, set before any observer, to the first one), not to one that starts observing
 * after it was handed on: a view rebuilt from the back stack does not act on it again.
 */
open class ResultLiveData<T> : MutableLiveData<T>() {
    private var setCount = 0
    private var handedOn = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val since = setCount
        super.observe(owner) {
            if (setCount > since || setCount > handedOn) {
                handedOn = setCount
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(value: T?) {
        setCount++
        super.setValue(value)
    }
}
