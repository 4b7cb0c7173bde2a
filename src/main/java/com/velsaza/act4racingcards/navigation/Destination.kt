/*
 * Lists the app's navigation destinations, each pairing a label with one icon for the selected
 * state and one for the unselected state, plus a flag marking one entry for emphasis.
 */
package com.velsaza.act4racingcards.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Garage
import androidx.compose.material.icons.filled.Style
import androidx.compose.material.icons.outlined.AddCircle as OutlinedAddCircle
import androidx.compose.material.icons.outlined.Garage as OutlinedGarage
import androidx.compose.material.icons.outlined.Style as OutlinedStyle
import androidx.compose.ui.graphics.vector.ImageVector

enum class Destination(
    val label: String,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
    val isEmphasized: Boolean = false
) {
    Gallery("Gallery", Icons.Filled.Garage, Icons.Outlined.OutlinedGarage),
    /**
     * Create is the only entry with isEmphasized set to true; the other entries use the default
     * false.
     */
    Create("Create", Icons.Filled.AddCircle, Icons.Outlined.OutlinedAddCircle, isEmphasized = true),
    Details("Details", Icons.Filled.Style, Icons.Outlined.OutlinedStyle)
}
