/*
 * Checks under Robolectric that the app opens on a screen described as Racing Cards and, after 1.2
 * seconds of Compose time, replaces it with the empty Cars gallery and a three-item bottom bar.
 */
package com.velsaza.act4racingcards

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun loadingScreenThenGalleryWithBottomBar() {
        // Stopping the clock holds the loading screen in place, so the first checks see it before
        // it ends.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithContentDescription("Racing Cards").assertExists()
        rule.onNodeWithText("Cars").assertDoesNotExist()

        rule.mainClock.advanceTimeBy(1_200)
        rule.onNodeWithContentDescription("Racing Cards").assertDoesNotExist()
        rule.onNodeWithText("Cars").assertExists()
        rule.onNodeWithText("No cars yet").assertExists()
        for (item in listOf("Gallery", "Create", "Details")) rule.onNodeWithText(item).assertExists()
    }
}
