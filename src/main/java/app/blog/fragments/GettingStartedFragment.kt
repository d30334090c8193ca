/*
 * Shows the getting-started screen on the splash view model and repository. The skip text replaces
 * the fragment in R.id.container with HomeFragment. The continue button's handler is attached in
 * onResume and is given this fragment.
 */
package app.blog.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import app.evrilio.android.R
import base.BaseFragment
import app.evrilio.android.databinding.GettingStartedBinding
import api.CmsApiService
import network.RepositoryProvider
import presenters.SplashRepository
import app.splash.SplashViewModel

class GettingStartedFragment : BaseFragment<SplashViewModel, GettingStartedBinding, SplashRepository>() {

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createRepository(): SplashRepository {
        // The `as` cast throws ClassCastException if RepositoryProvider's shared service is not a
        // CmsApiService.
        val cmsApiService = RepositoryProvider.getService() as CmsApiService
        return SplashRepository(cmsApiService)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GettingStartedBinding {
        return GettingStartedBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtSkip.setOnClickListener {
            navigateToHome()
        }
    }

    private fun navigateToHome() {
        // The replace is not added to the back stack, so back does not return to this screen.
        requireActivity().supportFragmentManager.commit {
            replace(R.id.container, HomeFragment())
        }
    }

    @SuppressLint("HardwareIds")
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so each time a new ContinueClickListener replaces the
        // previous one.
        binding.btnContinue.setOnClickListener(ContinueClickListener(this))
    }

}
