/*
 * Corner radii in dp, 4 to 24, used by AppShapes.
 */
package com.velsaza.act4racingcards.ui.theme

import androidx.compose.ui.unit.dp

object Radius {
    val xs = 4.dp
    val sm = 8.dp
    val md = 12.dp
    val lg = 16.dp
    val xl = 24.dp
}
