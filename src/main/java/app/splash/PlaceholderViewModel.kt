/*
 * Empty view model that takes a WishlistRepository but keeps no reference to it.
 */
package app.splash

import androidx.lifecycle.ViewModel
import presenters.WishlistRepository

class PlaceholderViewModel(repository: WishlistRepository): ViewModel() {
}
