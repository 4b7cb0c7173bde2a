/*
 * Plays a one-time reveal animation of a card's performance stats over the whole screen. One
 * LaunchedEffect runs everything in order: it spins the four stats one after another, then shows
 * the tier badge, pulses the car artwork and finally calls onFinished. It does this by writing
 * remembered text, done-flag and scale state that the composable body reads, so each write
 * recomposes the rows, badge and artwork. RollStatRow draws a single label and value and colours
 * the value once that stat has landed.
 */
package com.velsaza.act4racingcards.ui.edit

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Scale
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velsaza.act4racingcards.model.CardStats
import com.velsaza.act4racingcards.model.PerformanceRoller
import com.velsaza.act4racingcards.model.RacingCard
import com.velsaza.act4racingcards.ui.components.ArtworkFace
import com.velsaza.act4racingcards.ui.theme.BrandYellow
import com.velsaza.act4racingcards.ui.theme.NeutralDark
import com.velsaza.act4racingcards.ui.theme.tierColor

import kotlinx.coroutines.delay

// Fullscreen "roll": each stat cycles through random values from its pool before landing on
// its final value, then the class tier is shown, the car pulses once and `onFinished` is called.
@Composable
fun PerformanceRollOverlay(
    card: RacingCard,
    finalStats: CardStats,
    finalTier: String,
    onFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each stat shows "--" until its own spin starts. Later stats keep the placeholder while
    // earlier ones are still rolling.
    var topSpeedText by remember { mutableStateOf("--") }
    var zeroToHundredText by remember { mutableStateOf("--") }
    var powerText by remember { mutableStateOf("--") }
    var weightText by remember { mutableStateOf("--") }
    var topSpeedDone by remember { mutableStateOf(false) }
    var zeroToHundredDone by remember { mutableStateOf(false) }
    var powerDone by remember { mutableStateOf(false) }
    var weightDone by remember { mutableStateOf(false) }
    var showTier by remember { mutableStateOf(false) }
    // The artwork modifier reads this as carScale.value. Starting at 1f means the car is unscaled
    // until the pulse after the tier reveal.
    val carScale = remember { Animatable(1f) }

    // Runs one stat's roll and suspends until it finishes. The LaunchedEffect calls it four times,
    // so the stats animate strictly one after another.
    suspend fun spin(
        pool: IntRange,
        finalValue: Int,
        format: (Int) -> String,
        setText: (String) -> Unit,
        setDone: (Boolean) -> Unit,
    ) {
        // The 16 random ticks slow down as they go, with waits growing from 35 ms to 35 + 15 * 7 =
        // 140 ms. That adds up to 1400 ms of spinning, plus the 350 ms pause below, or about 1.75
        // s per stat.
        repeat(16) { i ->
            setText(format(pool.random()))
            delay(35 + i * 7L)
        }
        // The final value is written after the last random tick, so the text left on screen is the
        // real stat. Setting done afterwards switches the row to its landed colour.
        setText(format(finalValue))
        setDone(true)
        delay(350)
    }

    // The Unit key runs this sequence once per entry into composition. New card, stats or tier
    // arguments do not restart it. If the overlay leaves composition first, the coroutine is
    // cancelled and onFinished is never called.
    LaunchedEffect(Unit) {
        spin(PerformanceRoller.topSpeedPool, finalStats.topSpeed.toInt(), { it.toString() },
            { topSpeedText = it }, { topSpeedDone = it })
        // The 0-100 time is multiplied by 10 and converted with toInt, so it uses the same tenths
        // units as its pool. For example, 5.0 becomes 50 before formatTenths turns it into text.
        spin(PerformanceRoller.zeroToHundredTenthsPool, (finalStats.zeroToHundred.toFloat() * 10f).toInt(), PerformanceRoller::formatTenths,
            { zeroToHundredText = it }, { zeroToHundredDone = it })
        spin(PerformanceRoller.powerPool, finalStats.power.toInt(), { it.toString() },
            { powerText = it }, { powerDone = it })
        spin(PerformanceRoller.weightPool, finalStats.weight.toInt(), { it.toString() },
            { weightText = it }, { weightDone = it })
        // This only runs after all four spins have returned, so the badge appears only once every
        // stat has landed.
        showTier = true
        delay(700)
        // The two 220 ms tweens grow the car to 112% and shrink it back, a single 440 ms pulse.
        carScale.animateTo(1.12f, tween(220, easing = FastOutSlowInEasing))
        carScale.animateTo(1f, tween(220, easing = FastOutSlowInEasing))
        delay(500)
        // The pause gives the finished screen 500 ms on display before the caller is notified.
        onFinished()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(NeutralDark.copy(alpha = 0.96f)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 0.55 and 0.45 weights split the height between the artwork and the stat list.
        Box(modifier = Modifier.fillMaxWidth().weight(0.55f), contentAlignment = Alignment.TopStart) {
            // The artwork is built only from the card's image, background and badge indices, with
            // the odometer turned off.
            ArtworkFace(
                player = "",
                year = "",
                series = "",
                modifier = Modifier.fillMaxSize().scale(carScale.value),
                carImageIndex = card.carImageIndex,
                backgroundIndex = card.backgroundIndex,
                badgeIndex = card.badgeIndex,
                odometerOn = false,
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.45f)
                .padding(horizontal = 24.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,
        ) {
            RollStatRow(Icons.Filled.Speed, "Top speed", "${topSpeedText} km/h", topSpeedDone)
            RollStatRow(Icons.Filled.Timer, "0-100 km/h", "${zeroToHundredText} s", zeroToHundredDone)
            RollStatRow(Icons.Filled.Settings, "Power", "${powerText} kW", powerDone)
            RollStatRow(Icons.Filled.Scale, "Weight", "${weightText} kg", weightDone)
            if (showTier) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .clip(RoundedCornerShape(16.dp))
                        .background(tierColor(finalTier))
                        .padding(horizontal = 24.dp, vertical = 10.dp),
                ) {
                    Text(
                        text = "CLASS ${finalTier.uppercase()}",
                        color = if (tierColor(finalTier).luminance() > 0.5f) NeutralDark else Color.White,
                        fontWeight = FontWeight.Black,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
            }
        }
    }
}

/**
 * Shows one stat with its icon and upper-cased label on the left and the value on the right.
 */
@Composable
private fun RollStatRow(icon: ImageVector, label: String, value: String, landed: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            // The content description is null because the text label next to the icon already
            // names the stat.
            Icon(imageVector = icon, contentDescription = null, tint = BrandYellow)
            Text(text = label.uppercase(), color = Color.White, fontWeight = FontWeight.Medium)
        }
        Text(
            text = value,
            color = if (landed) BrandYellow else Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Black,
        )
    }
}
