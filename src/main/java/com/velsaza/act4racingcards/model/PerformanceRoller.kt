/*
 * Rolls random card stats from fixed ranges and grades stats into a tier from S to D. rollStats
 * draws each figure from its pool, drawing the 0–100 time in tenths and formatting it as seconds.
 * tierFor parses the strings back, scales each onto 0..1 through normalized, and averages the
 * four.
 */
package com.velsaza.act4racingcards.model

object PerformanceRoller {
    private data class StatRange(
        val min: Int,
        val max: Int,
        val higherIsBetter: Boolean,
    )

    private val topSpeedRange = StatRange(280, 380, higherIsBetter = true)
    /**
     * Kept in tenths of a second, so 20..45 covers 2.0 to 4.5 s.
     */
    private val zeroToHundredTenthsRange = StatRange(20, 45, higherIsBetter = false)
    private val powerRange = StatRange(450, 800, higherIsBetter = true)
    private val weightRange = StatRange(900, 1_400, higherIsBetter = false)

    val topSpeedPool: IntRange get() = topSpeedRange.min..topSpeedRange.max
    val powerPool: IntRange get() = powerRange.min..powerRange.max
    val weightPool: IntRange get() = weightRange.min..weightRange.max
    val zeroToHundredTenthsPool: IntRange get() = zeroToHundredTenthsRange.min..zeroToHundredTenthsRange.max

    fun rollStats(): CardStats {
        return CardStats(
            topSpeed = topSpeedPool.random().toString(),
            zeroToHundred = formatTenths(zeroToHundredTenthsPool.random()),
            power = powerPool.random().toString(),
            weight = weightPool.random().toString(),
        )
    }

    /**
     * Splits tenths into whole and tenth digits, e.g. 37 becomes "3.7".
     */
    fun formatTenths(tenths: Int): String {
        return "%d.%d".format(tenths / 10, tenths % 10)
    }

    // Maps a value onto 0..1 within the range, flipped when lower values are better.
    private fun normalized(value: Float, range: StatRange): Float {
        val raw = ((value - range.min) / (range.max - range.min)).coerceIn(0f, 1f)
        return if (range.higherIsBetter) raw else 1f - raw
    }

    fun tierFor(stats: CardStats): String {
        // Figures that don't parse fall back to the worst end of their range, so they add 0 to the
        // score.
        val topSpeed = stats.topSpeed.toFloatOrNull() ?: topSpeedRange.min.toFloat()
        // Seconds are scaled back to tenths to match the range, e.g. 3.2 becomes 32.
        val zeroToHundred = stats.zeroToHundred.toFloatOrNull()?.times(10f)
            ?: zeroToHundredTenthsRange.max.toFloat()
        val power = stats.power.toFloatOrNull() ?: powerRange.min.toFloat()
        val weight = stats.weight.toFloatOrNull() ?: weightRange.max.toFloat()
        // Example: parts 1, 0.5, 0.5 and 0 average 0.5, giving 50, which is tier B.
        val score = listOf(
            normalized(topSpeed, topSpeedRange),
            normalized(zeroToHundred, zeroToHundredTenthsRange),
            normalized(power, powerRange),
            normalized(weight, weightRange),
        ).average().toFloat() * 100f

        return when {
            score >= 85f -> "S"
            score >= 68f -> "A"
            score >= 48f -> "B"
            score >= 28f -> "C"
            else -> "D"
        }
    }
}
