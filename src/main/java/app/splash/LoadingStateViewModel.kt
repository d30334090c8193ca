/*
 * Holds Boolean LiveData flags for loading, success, error, verification, deletion and
 * login-enabled states; each starts with no value until a caller sets it.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoadingStateViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val isSuccess = MutableLiveData<Boolean>()

    init {
        MutableLiveData<Boolean>()
    }

    val isError = MutableLiveData<Boolean>()
    val isVerified = MutableLiveData<Boolean>()
    val isDeleted = MutableLiveData<Boolean>()
    val isLoginEnabled = MutableLiveData<Boolean>()
}
