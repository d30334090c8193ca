package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds any of the app's view models from the one object its constructor takes. */
class ViewModelFactory(private val source: Any) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Takes the first one-argument constructor that accepts source; if there is none, first
        // throws NoSuchElementException.
        val constructor = modelClass.constructors.first {
            it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(source)
        }
        return modelClass.cast(constructor.newInstance(source))!!
    }
}
