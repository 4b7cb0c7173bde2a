/*
 * Keeps the editor's icon content lambdas as fields of one object, so EditScreen hands the same
 * instances to its IconButtons and to the class field's trailing icon. The "Save" and "Back"
 * descriptions are also the labels the UI tests click by.
 */
package com.velsaza.act4racingcards.ui.edit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Shared single instances of the icon lambdas, so recomposition reuses them rather than allocating
 * new ones.
 */
internal object EditScreenIcons {
    @JvmField
    val saveIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Check, contentDescription = "Save")
    }

    @JvmField
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }

    /**
     * Null description marks the chevron as decorative for accessibility.
     */
    @JvmField
    val expandIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ExpandMore, contentDescription = null)
    }
}
