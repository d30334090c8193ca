/*
 * Shows the language picker inside amsLanguageView, under a title bar with a back button that
 * shows the saved language or a fallback. When a language is picked, a SettingsBottomSheet opens
 * in language mode. Dismissing it calls the caller's cancel callback. Confirming stores the name,
 * title and locale prefix, sets AppConfig.selectedLanguage and starts EmptyActivity. Title-bar
 * left clicks go to handleLeftButtonClick, while the search, animation and other title-bar hooks
 * do nothing.
 */
package app.blog.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import app.evrilio.android.R
import app.evrilio.android.ui.activities.EmptyActivity
import app.settings.sheet.ProgressListener
import app.settings.sheet.SettingsBottomSheet
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import config.AppConfig
import app.evrilio.android.databinding.LanguageBinding
import language.LanguageSelectionListener
import titlebar.TitleBarConfig
import api.CmsApiService
import network.RepositoryProvider
import prefs.saveString
import presenters.SplashRepository
import listeners.TitleBarListener
import app.splash.SplashViewModel

class LanguageFragment :
    BaseFragment<SplashViewModel, LanguageBinding, SplashRepository>(),
    TitleBarListener,
    LanguageSelectionListener,
    Animation.AnimationListener{

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createRepository(): SplashRepository {
        val cmsApiService = RepositoryProvider.getService() as CmsApiService
        return SplashRepository(cmsApiService)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LanguageBinding {
        return LanguageBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleBarConfig = TitleBarConfig().apply {
            listener = this@LanguageFragment
            leftButton = AMSTitleBar.LeftButton.BACK
            heading = getString(R.string.language)
            // "0" is the default for a missing languageName and starts the fallback below.
            language = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("languageName","0").toString()
            if(language == "0"){
                // The fallback first tries defLanguageName, which SplashFragment saves after a
                // successful settings load, then getDefaultLanguageName().
                var defLang = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("defLanguageName","0").toString()
                if(defLang == "0"){
                    defLang = getDefaultLanguageName()
                }
                language = defLang
            }
        }


        binding.amsLanguageView.setLanguageTitleBarConfig(titleBarConfig)
    }

    override fun onSearchTextChanged(textValue: String) {
    }

    override fun showLanguageSheet(
        languageName: String,
        languageCode: String,
        languageTitle: String,
        onCancel: () -> Unit,
        onLanguageChangeConfirm: () -> Unit
    ) {
        val sheet = SettingsBottomSheet()
        val bundle = Bundle().apply {
            putString("bottom_sheet", "language")
        }
        // The arguments are set before show, so they are already attached when the sheet is
        // created.
        sheet.arguments = bundle
        sheet.show(requireActivity().supportFragmentManager, sheet.tag)
        sheet.setProgressListener(object : ProgressListener {
            override fun onDismiss() {
                onCancel()
            }

            override fun onConfirm() {
                onLanguageChangeConfirm()
                // The listener is cleared before dismiss, so a dismiss callback from the sheet
                // cannot reach onCancel after a confirm.
                sheet.setProgressListener(null)
                sheet.dismiss()
                AppConfig.selectedLanguage = languageName

                // saveString takes the value first and the preference key second.
                requireContext().saveString(languageName, "languageName")
                requireContext().saveString(languageTitle, "languageTitle")
                // Only the part before the first hyphen is kept, e.g. "pt-BR" is saved as "pt". A
                // code with no hyphen is saved whole.
                requireContext().saveString(languageCode.split("-")[0], "langLocal")
                // EmptyActivity is started with a plain Intent, and the current activity is left
                // running.
                startActivity(
                    Intent(
                        requireContext(),
                        EmptyActivity::class.java
                    )
                )
            }
        })
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    fun onTitleBarMenuClick(menu: AMSTitleBar.RightButton?) {

    }

    fun onTitleBarBack() {

    }

    override fun onTitleBarLeftClick(button: AMSTitleBar.LeftButton) {
        // Back and any other left-button click are handed to handleLeftButtonClick along with this
        // fragment.
        handleLeftButtonClick(button, this)
    }

    override fun onTitleBarButtonClick(button: AMSTitleBar.RightButton) {
        // The language screen has no right button.
    }

    fun onCloseClick() {

    }

}
