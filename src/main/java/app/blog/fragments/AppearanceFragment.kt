/*
 * Shows an appearance screen where the user picks a light, dark or device theme, with the stored
 * choice preselected. BaseFragment receives the binding inflater, a SplashRepository built on the
 * shared service, and the SplashViewModel class. onViewCreated then builds the title bar config,
 * the theme list with its matching titles, and a callback, and hands them all to the appearance
 * view. Picking a theme applies its style and relaunches the app through EmptyActivity.
 */
package app.blog.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.evrilio.android.ui.activities.EmptyActivity
import app.splash.SplashViewModel
import base.BaseFragment
import app.evrilio.android.databinding.AppearanceBinding
import network.RepositoryProvider
import presenters.SplashRepository
import theme.AppTheme
import titlebar.TitleBarConfig
import utils.AppUtils
import utils.applyStyle
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class AppearanceFragment : BaseFragment<SplashViewModel, AppearanceBinding, SplashRepository>() {


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AppearanceBinding {
        val binding = AppearanceBinding.inflate(inflater, container, false)
        return binding
    }

    override fun createRepository(): SplashRepository {
        return SplashRepository(RepositoryProvider.getService())
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ams = binding as AppearanceBinding
        val titleBarConfig = TitleBarConfig().apply {
            leftButton = AMSTitleBar.LeftButton.BACK
            heading = "Appearance"
            val appTheme = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            ).getString("appTheme", "0").toString()
            // Both the "0" default (nothing stored) and "Light" map to LIGHT, and so does any
            // unrecognised value; a stored "Dark" gives DARK.
            selectedTheme = if (appTheme == "0" || ("Light" == appTheme)) {
                AppTheme.BorderStyle.LIGHT
            } else if ("Dark" == appTheme) {
                AppTheme.BorderStyle.DARK
            } else if ("Default" == appTheme) {
                AppTheme.BorderStyle.DEFAULT
            } else {
                AppTheme.BorderStyle.LIGHT
            }
        }
        // themes and themeTitles are matched by index, so "Use device theme" labels DEFAULT, and
        // reordering one list without the other would mislabel an option.
        val themes = listOf(
            AppTheme.BorderStyle.LIGHT,
            AppTheme.BorderStyle.DEFAULT,
            AppTheme.BorderStyle.DARK
        )
        val themeTitles = listOf("Light", "Use device theme", "Dark")
        val listener = AppearanceListener(this)
        val callback = fun(style: AppTheme.BorderStyle) {
            AppUtils.log("------------------$style")
            applyStyle(style, requireContext())
            startActivity(
                Intent(
                    requireContext(),
                    EmptyActivity::class.java
                )
            )
            // Once EmptyActivity is started, finishAffinity closes this activity and those below
            // it in the task, so no screen built under the old style stays on the back stack.
            requireActivity().finishAffinity()
        }
        ams.appearance.setUpAppearance(titleBarConfig, themes, themeTitles, listener, callback)
    }
}
