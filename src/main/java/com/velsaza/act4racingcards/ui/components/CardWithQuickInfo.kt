/*
 * Shows a card in detail, stacked with large spacing: the artwork with the highlight on and its
 * own info off, then the name in a large heading, then a row with the class chip, tier chip and
 * number, then a row of four stats. Turning off the info inside the artwork keeps the name, class,
 * number and tier from appearing twice. Each stat gets weight 1, so the four split the row width
 * evenly whatever their text lengths.
 */
package com.velsaza.act4racingcards.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Scale
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.velsaza.act4racingcards.model.CardStats
import com.velsaza.act4racingcards.ui.theme.Spacing

/** A card's artwork with its name, class, number, tier and the four stats with their units. */
@Composable
fun CardWithQuickInfo(
    name: String,
    carClass: String,
    carNumber: String,
    stats: CardStats,
    tier: String,
    modifier: Modifier = Modifier,
    carImageIndex: Int = 0,
    cardBgIndex: Int = 0,
    badgeIndex: Int = 0,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.lg)) {
        // showInfo = false hides the name, class, plate and tier chip inside the artwork, because
        // the rows below show them.
        CardArtwork(
            driverName = name,
            cls = carClass,
            carNumber = carNumber,
            modifier = Modifier.fillMaxWidth(),
            shimmer = true,
            carImageIndex = carImageIndex,
            backgroundIndex = cardBgIndex,
            badgeIndex = badgeIndex,
            showInfo = false,
        )
        Text(name, fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.headlineSmall)
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm), verticalAlignment = Alignment.CenterVertically) {
            ClassChip(carClass)
            TierChip(tier)
            // The number is shown with a "#" prefix, so carNumber "9" reads "#9", in muted colour
            // next to the chips.
            Text("#$carNumber", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            // Each Triple holds an icon, a label and a value: the raw stat string with its unit
            // appended. For example, topSpeed "312" shows "312 km/h". Values are not formatted or
            // checked, so a blank stat shows as just " km/h". Weight is applied inside the Row
            // scope, so it divides the row's width.
            listOf(
                Triple(Icons.Filled.Speed, "Top speed", "${stats.topSpeed} km/h"),
                Triple(Icons.Filled.Timer, "0-100 km/h", "${stats.zeroToHundred} s"),
                Triple(Icons.Filled.Settings, "Power", "${stats.power} kW"),
                Triple(Icons.Filled.Scale, "Weight", "${stats.weight} kg"),
            ).forEach { (icon, label, value) -> StatItem(icon, label, value, Modifier.weight(1f)) }
        }
    }
}
