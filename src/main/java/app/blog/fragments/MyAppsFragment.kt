/*
 * Hosts the admin's app list. It restores the admin token into AppConfig, builds a Retrofit
 * AdminInterface for an AdminViewModel, and streams the view model's paged apps into the list or
 * grid adapter of the ams_my_app view. The view calls back through MyAppsListener to switch
 * layouts, open an app, open the website or start a logout, and the fragment also serves as the
 * view model's AdminSessionStore. Opening an app saves its client credentials before MainActivity
 * starts, while logging out clears the token and credentials and restarts MainActivity in a fresh
 * task.
 */
package app.blog.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.evrilio.android.MainActivity
import app.evrilio.android.R
import app.splash.AdminViewModel
import base.ViewModelFactory
import config.AppConfig
import session.AdminSessionStore
import myapps.AmsItem
import myapps.MyAppsListener
import network.AdminInterface
import utils.AppUtils
import com.appmysite.baselibrary.myapp.AMSMyAppsView
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MyAppsFragment : Fragment(), MyAppsListener, AdminSessionStore {

    lateinit var viewModel: AdminViewModel
    lateinit var amsApp: AMSMyAppsView


    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_apps, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty or "0" token counts as missing, so the stored token, or "0" when none is
        // stored, is loaded into AppConfig before any request is built.
        if (AppConfig.adminToken == "" || AppConfig.adminToken == "0") {
            AppConfig.adminToken = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            ).getString(
                "admin_token", "0"
            ).toString()
        }
        amsApp = view.findViewById(R.id.ams_my_app)
        amsApp.setListener(this)
        // A new client is built each time the view is created, but ViewModelProvider only uses the
        // factory when no AdminViewModel is stored for this fragment yet, so a retained view model
        // keeps its first service.
        var retrofit = Retrofit.Builder().baseUrl(AppConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(
                OkHttpClient.Builder().addInterceptor(
                    HttpLoggingInterceptor().apply {
                        // Request and status lines only: headers and bodies carry the admin token and app credentials.
                        level = HttpLoggingInterceptor.Level.BASIC
                    }
                )
                    .build()
            )
            .build().create(AdminInterface::class.java)

        val factory = ViewModelFactory(retrofit)
        viewModel =
            ViewModelProvider(this, factory).get(AdminViewModel::class.java)
        // Registers this fragment as the view model's AdminSessionStore; here, onLogoutSuccess
        // runs logout.
        viewModel.adminSession = this
        setupListView()

        // Observed with the view's lifecycle, so the observer is dropped with the view; only a
        // successful response triggers the local logout, and a failed one leaves the session
        // untouched.
        viewModel.logoutResult.observe(viewLifecycleOwner, Observer {
            if (it.isSuccessful) {
                logout()
            }
        })
    }

    /** The collector that feeds the list or the grid shown now. */
    private var appsJob: Job? = null

    /*Method to configure the listview*/
    override fun setupListView() {
        // The collection runs on the view's lifecycle scope and replaces the previous one, so a
        // new view or a switch between list and grid leaves one collector on the flow.
        appsJob?.cancel()
        appsJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.appsFlow.collect {
                amsApp.getMainListAdapter().submitData(it)
            }
        }
    }

    /**
     * Same as setupListView but feeds the grid adapter, and cancelling appsJob first leaves only
     * one adapter collecting.
     */
    override fun setupGridView() {
        appsJob?.cancel()
        appsJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.appsFlow.collect {
                amsApp.getMainGridAdapter().submitData(it)
            }
        }
    }

    override fun onAppClicked(amsItem: AmsItem) {
        // The !! assertions throw if the item has no client id or secret, before anything is saved
        // or MainActivity starts.
        AppUtils.saveCredentials(requireContext(), amsItem.clientId!!, amsItem.clientSecret!!)
        requireActivity().startActivity(
            Intent(
                context,
                MainActivity::class.java
            )
        )
    }

    override fun openWebsite() {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(requireContext(), Uri.parse("https://app.appmysite.com/"))
    }

    /**
     * Credentials count as absent only when both client_id and client_secret read "0"; if just one
     * is stored, the stored pair is kept.
     */
    override fun openMain() {
        // Fall back to the configured credentials when none are stored yet
        if (requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("client_id", "0").toString() == "0" &&
            requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("client_secret", "0").toString() == "0"
        ) {
            AppUtils.saveCredentials(
                requireContext(),
                AppConfig.clientId,
                AppConfig.clientSecret
            )
        }
        startActivity(Intent(context, MainActivity::class.java))
    }

    override fun clearSearch() {
        // The keyboard is hidden only while both the view and the activity exist, but the token is
        // cleared in either case.
        view?.let { view ->
            activity?.let {
                val imm =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        viewModel.authToken = ""
    }

    override fun onSearchQueryChanged(text: String) {
        viewModel.authToken = text
        view?.let { view ->
            activity?.let {
                val imm =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    override fun onEmptyAction() {
    }


    override fun fetchAppList() {
        viewModel.logout()
    }

    override fun onLogoutSuccess() {
        logout()
    }

    fun logout() {
        Log.d("Custom", "Inside logout success")
        // Clearing the in-memory token along with the stored one makes onViewCreated see "0" next
        // time, and saving "0" for both credentials sends openMain back to its fallback.
        AppConfig.adminToken = ""
        requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        )?.edit()
            ?.remove("admin_token")
            ?.apply()
        context?.let { AppUtils.saveCredentials(it, "0", "0") }
        val intent = Intent(requireContext(), MainActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK removes every activity already in the task before
            // MainActivity starts, so Back cannot return to the admin screens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }


        startActivity(intent)
        requireActivity().finish()
    }
}
