/*
 * Empty ViewModel whose CartRepository constructor argument is not stored.
 */
package app.splash

import androidx.lifecycle.ViewModel
import presenters.CartRepository

class LoginViewModelFactory(repository: CartRepository): ViewModel() {
}
