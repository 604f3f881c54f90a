package com.cyvabex.client.ui

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.cyvabex.client.R
import com.cyvabex.client.common.ui.view.SharedClickListener
import com.cyvabex.client.databinding.ActivityMainBinding

/**
 * The app's one activity: the toolbar, the bottom navigation and the navigation host of main_graph,
 * with the loading, offline and overlay layouts the screens show over them.
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private val tabDestinations = setOf(
        R.id.navigation_home_root,
        R.id.navigation_indications_root,
        R.id.navigation_payments_root,
        R.id.navigation_options_root,
    )

    // Before sign-in: where the graph starts (splash) and the phone and login screens it leads to.
    private val signInDestinations = setOf(
        R.id.navigation_splash_root,
        R.id.navigation_phone_root,
        R.id.navigation_login_root,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.ivAvatar.setOnClickListener(SharedClickListener(this, 1)) // the toolbar avatar opens the accounts sheet

        (binding.bottomNavigation.menu as MenuBuilder).setCallback(BottomNavigationMenuCallback(binding.bottomNavigation, navController))
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // Runs before the new screen's views are made, so a screen's own toolbar, title, avatar or bar wins.
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.title = getString(R.string.app_name)
            binding.ivAvatar.visibility = View.VISIBLE
            // The tabs show on their own screens and a meter's (the Readings tab of a one-meter account), and hide
            // before sign-in; other screens keep them or set them.
            when (destination.id) {
                in tabDestinations, R.id.navigation_standard_indication_root -> setBottomBarVisible(true)
                in signInDestinations -> setBottomBarVisible(false)
            }
            binding.bottomNavigation.menu.findItem(destination.id)?.isChecked = true
        }
    }

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()

    fun setBottomBarVisible(visible: Boolean) {
        binding.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A screen that stops takes its loading layout with it.
     */
    fun onFragmentStop() {
        binding.loadingLayout.visibility = View.GONE
    }

    fun retryConnection() {
        binding.offlineLayout.visibility = View.GONE
        reload()
    }

    /**
     * Shows the current screen again, with its arguments, in place of itself.
     */
    fun reload() {
        val destination = navController.currentDestination ?: return
        navController.navigate(
            destination.id,
            navController.currentBackStackEntry?.arguments,
            NavOptions.Builder().setPopUpTo(destination.id, true).build(),
        )
    }

    /**
     * The instruction overlay over the current screen; a tap (or a screen's hideOverlayLayout) closes it.
     */
    fun showInstruction() {
        binding.overlayLayout.visibility = View.VISIBLE
        binding.overlayLayout.setOnClickListener { it.visibility = View.GONE }
    }

    // ---- signin ----

    /**
     * The phone screen moved the focus off its input: the soft keyboard goes away with it.
     */
    fun onInputFocused() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.root.windowToken, 0)
    }
}
