package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.evrilio.android.R
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import network.SettingsManager
import java.util.Locale

/**
 * Base of every screen: inflates the screen's view binding and builds its view model over the
 * repository the screen creates.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, P : BasePresenter> : Fragment() {

    private var _binding: B? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    val binding: B get() = _binding!!

    /**
     * createRepository runs on first access in each fragment instance, even when the provider
     * already holds a model and ignores the factory.
     */
    val viewModel: VM by lazy {
        ViewModelProvider(this, ViewModelFactory(createRepository()))[getViewModelClass()]
    }

    abstract fun getViewModelClass(): Class<VM>

    abstract fun createRepository(): P

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun logScreenEntry() {}

    /** The name of the site's default language (general1.default_language), e.g. "English" for "en". */
    fun getDefaultLanguageName(): String {
        val code = SettingsManager.getInstance().loadSettings(requireContext())?.general1?.default_language
        // A missing setting falls back to "en". The name is given in its own language with a
        // capital first letter, e.g. "français" becomes "Français".
        return Locale(code ?: "en").getDisplayLanguage(Locale(code ?: "en")).replaceFirstChar { it.uppercase() }
    }

    /** Opens [fragment] over this screen in the host's container; back comes here again. */
    fun navigateTo(fragment: Fragment) {
        // This screen is hidden, not removed, so its view and state stay behind the new one.
        parentFragmentManager.beginTransaction().hide(this).add(R.id.container, fragment)
            .addToBackStack(null).commit()
    }

    /** The title bar's left button: back closes [fragment]; the home has no side menu to open. */
    fun handleLeftButtonClick(button: AMSTitleBar.LeftButton, fragment: Fragment) {
        // Any other button does nothing.
        if (button == AMSTitleBar.LeftButton.BACK) {
            fragment.parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater, container)
        // Runs after binding is set and before the view is returned.
        logScreenEntry()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the binding is not held past the view's destruction.
        _binding = null
    }
}
