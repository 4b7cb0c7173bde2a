/*
 * Spacing steps in dp, 4 to 64; xs through xl equal the Radius values.
 */
package com.velsaza.act4racingcards.ui.theme

import androidx.compose.ui.unit.dp

object Spacing {
    val xs = 4.dp
    val sm = 8.dp
    val md = 12.dp
    val lg = 16.dp
    val xl = 24.dp
    val xxl = 48.dp
    val xxxl = 64.dp
}
