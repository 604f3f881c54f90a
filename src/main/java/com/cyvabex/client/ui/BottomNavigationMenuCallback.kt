/*
 * Handles taps on a bottom navigation menu by sending the NavController to the destination whose
 * id matches the tapped item. It uses single-top launch, state restore and the default navigation
 * animations. The result passed back to the menu depends on whether the new current destination,
 * or one of its parents, carries the item's id.
 */
package com.cyvabex.client.ui

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.cyvabex.client.R

class BottomNavigationMenuCallback(
    view: BottomNavigationView,
    private val navController: NavController,
) : MenuBuilder.Callback {
    val navigationBarView: NavigationBarView = view

    override fun onMenuItemSelected(
        menu: MenuBuilder,
        item: MenuItem,
    ): Boolean {
        run {
            var isNavigationSuccess = false
            // Requires a current destination that sits inside a graph; otherwise these !! throw
            // NullPointerException.
            val currentDestination = navController.currentDestination!!
            val currentGraph = currentDestination.parent!!
            val enterAnim: Int
            val exitAnim: Int
            val popEnterAnim: Int
            val popExitAnim: Int
            // findNode also searches parent graphs. An activity destination gets the view
            // animation resources, and every other destination gets the animator resources.
            if (currentGraph.findNode(item.itemId, true) is ActivityNavigator.Destination) {
                enterAnim = R.anim.nav_default_enter_anim
                exitAnim = R.anim.nav_default_exit_anim
                popEnterAnim = R.anim.nav_default_pop_enter_anim
                popExitAnim = R.anim.nav_default_pop_exit_anim
            } else {
                enterAnim = R.animator.nav_default_enter_anim
                exitAnim = R.animator.nav_default_exit_anim
                popEnterAnim = R.animator.nav_default_pop_enter_anim
                popExitAnim = R.animator.nav_default_pop_exit_anim
            }
            val popUpToId: Int
            val popUpToSaveState: Boolean
            // An item without the secondary category pops back to the graph's start destination
            // and saves the popped state. A secondary item, for example one with order 0x00040001,
            // pops nothing, because -1 matches no destination.
            if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
                popUpToId = navController.graph.findStartDestination().id
                popUpToSaveState = true
            } else {
                popUpToId = -1
                popUpToSaveState = false
            }
            // Restoring state together with saving it at popUpTo lets a return to an item bring
            // back its earlier back stack. Single top prevents a second copy of the destination
            // already on top.
            val navOptions = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(popUpToId, false, popUpToSaveState)
                .setEnterAnim(enterAnim)
                .setExitAnim(exitAnim)
                .setPopEnterAnim(popEnterAnim)
                .setPopExitAnim(popExitAnim)
                .build()
            try {
                navController.navigate(item.itemId, null, navOptions)
                // Only a success if the destination we've navigated to matches the MenuItem
                val destination = navController.currentDestination
                if (destination != null && destination.hierarchy.any { it.id == item.itemId }) {
                    isNavigationSuccess = true
                }
            } catch (e: IllegalArgumentException) {
                // The item's destination cannot be reached from here
            }
            // Returning true keeps the item from being shown as selected
            if (!isNavigationSuccess) {
                // Because run is inline, this returns from onMenuItemSelected itself and not only
                // from the block.
                return true
            }
        }
        // False is returned when navigation reached the item's destination.
        return false
    }

    /**
     * Nothing is done when the menu mode changes.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {}
}
