/*
 * Shows the platform splash screen until the first composition starts, then a LoadingScreen for
 * LOADING_MILLIS, then RacingCardsApp. The splash and the composition share only the appReady
 * flag.
 */
package com.velsaza.act4racingcards

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.velsaza.act4racingcards.ui.loading.LoadingScreen
import com.velsaza.act4racingcards.ui.theme.Act4RacingCardsTheme
import kotlinx.coroutines.delay

private const val LOADING_MILLIS = 1_100L

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires installSplashScreen to run before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // appReady is snapshot state captured by the keep-on-screen lambda, so the splash stays
        // until the composition's effect sets it to true.
        var appReady by mutableStateOf(false)
        splashScreen.setKeepOnScreenCondition { !appReady }

        setContent {
            Act4RacingCardsTheme {
                var showLoader by remember { mutableStateOf(true) }
                // With a Unit key this effect starts once when it enters composition. It releases
                // the splash first, then holds the loader for 1,100 ms before swapping in the app.
                LaunchedEffect(Unit) {
                    appReady = true
                    delay(LOADING_MILLIS)
                    showLoader = false
                }
                if (showLoader) LoadingScreen() else RacingCardsApp()
            }
        }
    }
}

@Preview
@Composable
fun RacingCardsAppPreview() {
    Act4RacingCardsTheme {
        RacingCardsApp()
    }
}
