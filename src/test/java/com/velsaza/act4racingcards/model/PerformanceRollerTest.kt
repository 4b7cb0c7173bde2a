/*
 * Tests PerformanceRoller's tier grading and its random stat rolls. Grading is expected to score
 * four stats by their place in a range, counting blank or unparsable ones as worst and clamping
 * out-of-range values. Rolled stats must fall in the roller's public pools, with zero-to-hundred
 * written to one decimal.
 */
package com.velsaza.act4racingcards.model

import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PerformanceRollerTest {
    /** Every stat at the same share [f] of its range, from worst (0) to best (1): the score is 100 f. */
    private fun statsAt(f: Float) =
        CardStats("${280 + 100 * f}", "${(45 - 25 * f) / 10}", "${450 + 350 * f}", "${1400 - 500 * f}")

    @Test
    fun tierThresholds() {
        // Each pair straddles a cut-off by two points of score, so the S, A, B, C and D boundaries
        // lie near 85, 68, 48 and 28.
        val tiers = listOf(0.86f, 0.84f, 0.69f, 0.67f, 0.49f, 0.47f, 0.29f, 0.27f).map { PerformanceRoller.tierFor(statsAt(it)) }
        assertEquals(listOf("S", "A", "A", "B", "B", "C", "C", "D"), tiers)
    }

    @Test
    fun outOfRangeStatsClampToTheirRange() {
        assertEquals("D", PerformanceRoller.tierFor(CardStats("10000", "", "", "")))
        // Top speed 0 clamps to the worst value, 280, while the other three stats are at their
        // best, and that still reaches A.
        assertEquals("A", PerformanceRoller.tierFor(CardStats("0", "2.0", "800", "900")))
    }

    @Test
    fun blankOrUnparsableStatsCountAsTheWorst() {
        assertEquals("D", PerformanceRoller.tierFor(CardOptions.blank.stats))
        assertEquals("A", PerformanceRoller.tierFor(CardStats("fast", "2.0", "800", "900")))
        assertEquals("A", PerformanceRoller.tierFor(CardStats("380", "2.0", "800", "")))
    }

    @Test
    fun rolledStatsStayWithinThePools() {
        repeat(500) {
            val stats = PerformanceRoller.rollStats()
            assertTrue(stats.topSpeed.toInt() in PerformanceRoller.topSpeedPool)
            assertTrue(stats.zeroToHundred.matches(Regex("\\d\\.\\d")))
            // Zero-to-hundred is checked in tenths of a second, so a roll of 3.2 must land as 32
            // in the pool.
            assertTrue((stats.zeroToHundred.toFloat() * 10).roundToInt() in PerformanceRoller.zeroToHundredTenthsPool)
            assertTrue(stats.power.toInt() in PerformanceRoller.powerPool)
            assertTrue(stats.weight.toInt() in PerformanceRoller.weightPool)
        }
    }

    @Test
    fun formatTenthsSplitsSecondsAndOneDecimal() {
        assertEquals(listOf("3.2", "2.0", "4.5", "0.5"), listOf(32, 20, 45, 5).map(PerformanceRoller::formatTenths))
    }
}
