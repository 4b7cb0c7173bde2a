/*
 * End-to-end UI tests that drive MainActivity under Robolectric purely through visible texts and
 * content descriptions. They cover creating cards through the editor and its roll, switching
 * layout and class filter, opening details, editing, removing and swiping. Every test starts past
 * the loading screen, and createCard repeats a user's steps, then steps the test clock until the
 * gallery is back. Some tests recreate the activity to check that the draft, the card list and the
 * open card survive.
 */
package com.velsaza.act4racingcards

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import com.velsaza.act4racingcards.model.CardStats
import com.velsaza.act4racingcards.model.PerformanceRoller
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RacingCardsAppTest {
    /**
     * Launches a fresh MainActivity for each test. Its mainClock is the test clock that the
     * helpers advance.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Runs before each test and advances the test clock 1,200 ms to get past the loading screen.
     * Tests call it again after a recreate, because the loading screen shows again.
     */
    @Before
    fun passLoadingScreen() = rule.mainClock.advanceTimeBy(1_200)

    /**
     * Matching only nodes inside a popup clicks the menu item, not the field or chip that shows
     * the same text.
     */
    private fun pick(option: String) = rule.onNode(hasText(option) and hasAnyAncestor(isPopup())).performClick()

    private fun text(text: String) = rule.onNodeWithText(text)

    /** Creates a card as a user does, and lets the performance roll finish. */
    private fun createCard(name: String, cls: String, number: String) {
        text("Create").performClick()
        text("Name").performTextInput(name)
        text("Brand").performTextInput("$name Motors")
        text("Car number").performTextInput(number)
        // Tapping the read-only class field opens its dropdown, whose items pick then chooses
        // from.
        text("Class").performClick()
        pick(cls)
        // Saving a new card starts the roll overlay instead of returning at once, so the loop
        // below has to wait it out.
        rule.onNodeWithContentDescription("Save").performClick()
        // Each clock step resumes the roll's next delay; it ends back in the Gallery ("Cars").
        repeat(100) { if (rule.onAllNodesWithText("Cars").fetchSemanticsNodes().isEmpty()) rule.mainClock.advanceTimeBy(150) }
    }

    /**
     * The empty substring matches every node that has text. The unmerged tree keeps each Text as
     * its own node, and each node's list of strings is flattened into one list.
     */
    private fun shownTexts() = rule.onAllNodes(hasText("", substring = true), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun createCardsWithRolledStatsAndTier() {
        text("Create").performClick()
        text("Name").performTextInput("Ghost")
        // The draft "Ghost" must survive recreation through rememberSaveable.
        rule.activityRule.scenario.recreate()
        passLoadingScreen()
        text("Name").assertTextContains("Ghost")
        // Back drops the draft, so the gallery is still empty.
        rule.onNodeWithContentDescription("Back").performClick()
        text("No cars yet").assertExists()

        createCard("Alpha", "GT3", "7")
        createCard("Bravo", "GTE", "9")
        text("GT3").assertExists()
        text("GTE").assertExists()
        // There are two cards, so the gallery shows exactly two tier chips.
        rule.onAllNodesWithText("TIER", substring = true).assertCountEquals(2)
        for (name in listOf("Alpha", "Bravo")) {
            text(name).performClick()
            val texts = shownTexts()
            // The whole text must match. "312 km/h" with unit "km/h" gives "312", and "3.4 s" with
            // unit "s" gives "3.4". A "km/h" text never matches the "s" pattern, because the unit
            // must follow the number right after the space.
            fun stat(unit: String) = texts.firstNotNullOf { Regex("([\\d.]+) $unit").matchEntire(it)?.groupValues?.get(1) }
            val stats = CardStats(stat("km/h"), stat("s"), stat("kW"), stat("kg"))
            // The tier shown must equal tierFor of the stats shown, which ties the displayed tier
            // to the rolled stats.
            text("TIER ${PerformanceRoller.tierFor(stats)}").assertExists()
            text("Gallery").performClick()
        }
    }

    @Test
    fun layoutToggleSwitchesGridAndList() {
        createCard("Alpha", "GT3", "7")
        createCard("Bravo", "LMDh", "9")
        // The grid does not show the brand. The list view shows the brand and the "#9" number.
        text("Alpha Motors").assertDoesNotExist()
        rule.onNodeWithContentDescription("List view").performClick()
        text("Alpha Motors").assertExists()
        text("#9").assertExists()
        rule.onNodeWithContentDescription("Grid view").performClick()
        text("Alpha Motors").assertDoesNotExist()
        text("Bravo").assertExists()
    }

    @Test
    fun classFilterNarrowsTheGallery() {
        createCard("Alpha", "GT3", "7")
        createCard("Bravo", "LMDh", "9")
        fun filter(shown: String, option: String) {
            // The EditableText key picks the filter's text field, which displays the current
            // choice, rather than a class chip with the same words such as "GT3".
            rule.onNode(hasText(shown) and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).performClick()
            pick(option)
        }
        filter("ALL CARS", "GT3")
        text("Alpha").assertExists()
        text("Bravo").assertDoesNotExist()
        filter("GT3", "GTE")
        // No card has class GTE, so the empty state shows.
        text("No cars yet").assertExists()
        filter("GTE", "ALL CARS")
        text("Alpha").assertExists()
        text("Bravo").assertExists()
    }

    @Test
    fun openCardShowsDetails() {
        // Before any card is opened, Details shows its own placeholder.
        text("Details").performClick()
        text("No card selected").assertExists()
        text("Gallery").performClick()
        createCard("Alpha", "GT3", "7")
        text("Alpha").performClick()
        text("Car details").assertExists()
        text("#7").assertExists()
        text("Remove car").assertExists()
    }

    @Test
    fun editCardIsReRatedAndReplacedInPlace() {
        createCard("Alpha", "GT3", "7")
        text("Alpha").performClick()
        // The cards and the open card outlive a rotation; the loading screen shows again first.
        rule.activityRule.scenario.recreate()
        passLoadingScreen()
        val stats = listOf("Top speed (km/h)", "0-100 km/h (s)", "Power (kW)", "Weight (kg)")
        fun edit(name: String, values: List<String>) {
            rule.onNodeWithContentDescription("Edit").performClick()
            text("Edit Card").assertExists()
            text("Name").performTextReplacement(name)
            stats.zip(values).forEach { (label, value) -> text(label).performTextReplacement(value) }
        }
        // The test expects these values to rate TIER S, shown both on the details screen and in
        // the gallery.
        edit("Zeta", listOf("380", "2.0", "800", "900"))
        rule.onNodeWithContentDescription("Save").performClick()
        text("Zeta").assertExists()
        text("TIER S").assertExists()
        text("380 km/h").assertExists()
        text("Gallery").performClick()
        text("Zeta").assertExists()
        // The edit replaced Alpha in place and did not add a second card.
        text("Alpha").assertDoesNotExist()
        text("TIER S").assertExists()

        text("Zeta").performClick()
        // All-blank stats still save, and they rate TIER D.
        edit("Zeta", listOf("", "", "", ""))
        rule.onNodeWithContentDescription("Save").performClick()
        text("TIER D").assertExists()

        // Edits followed by Back are discarded: the name stays Zeta and the tier stays D.
        edit("Nope", listOf("380", "2.0", "800", "900"))
        rule.onNodeWithContentDescription("Back").performClick()
        text("Zeta").assertExists()
        text("TIER D").assertExists()
    }

    @Test
    fun removeCarAfterConfirming() {
        createCard("Alpha", "GT3", "7")
        createCard("Bravo", "GTE", "9")
        text("Alpha").performClick()
        text("Remove car").performClick()
        text("Remove card?").assertExists()
        // Cancel closes the dialog and leaves the details screen open.
        text("Cancel").performClick()
        text("Remove card?").assertDoesNotExist()
        text("Car details").assertExists()

        text("Remove car").performClick()
        // Confirming removes the card and returns to the gallery ("Cars").
        text("Remove").performClick()
        text("Cars").assertExists()
        text("Alpha").assertDoesNotExist()
        text("Bravo").assertExists()
    }

    @Test
    fun swipeFromEndToStartDeletesInList() {
        createCard("Alpha", "GT3", "7")
        createCard("Bravo", "GTE", "9")
        rule.onNodeWithContentDescription("List view").performClick()
        // A swipe toward the end does not delete the row. Only the swipe toward the start removes
        // it.
        text("Alpha").performTouchInput { swipeRight() }
        text("Alpha").assertExists()
        text("Alpha").performTouchInput { swipeLeft() }
        text("Alpha").assertDoesNotExist()
        text("Bravo").assertExists()
    }
}
