/*
 * Empty ViewModel whose SearchRepository constructor argument is not stored.
 */
package app.splash

import androidx.lifecycle.ViewModel
import presenters.SearchRepository

class AdminViewModelFactory(repository: SearchRepository): ViewModel(){
}
