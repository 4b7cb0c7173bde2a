/*
 * One composable fills the space it is given with a solid color resource and centers a single
 * drawable on it; it holds no state and takes no input except the caller's modifier.
 */
package com.velsaza.act4racingcards.ui.loading

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.velsaza.act4racingcards.R

/** Splash-style loading screen: the "Racing Cards" wordmark centered on the splash background. */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so the full-size fill and the background are chained
    // after anything the caller passes in.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.splash_background)),
        contentAlignment = Alignment.Center,
    ) {
        // The image is 72% as wide as the box, and Fit keeps its aspect ratio, so its height
        // follows from the drawable's shape.
        Image(
            painter = painterResource(R.drawable.splash_wordmark),
            contentDescription = "Racing Cards",
            modifier = Modifier.fillMaxWidth(0.72f),
            contentScale = ContentScale.Fit,
        )
    }
}
