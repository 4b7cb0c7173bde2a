/*
 * Small label composables. ClassChip and TierChip build uppercased text, look up a colour for the
 * raw value and pass both to LabelChip. LabelChip picks dark or white text from that colour's
 * luminance and sets the type size and padding from compact. StatItem stacks a yellow icon, a bold
 * value and a muted label, each centred in a column whose width the caller sets.
 */
package com.velsaza.act4racingcards.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velsaza.act4racingcards.ui.theme.BrandYellow
import com.velsaza.act4racingcards.ui.theme.NeutralDark
import com.velsaza.act4racingcards.ui.theme.Radius
import com.velsaza.act4racingcards.ui.theme.classChipColor
import com.velsaza.act4racingcards.ui.theme.tierColor

/** The racing class on its class colour; compact for dense rows. */
@Composable
fun ClassChip(cls: String, modifier: Modifier = Modifier, compact: Boolean = false) {
    // The colour is looked up with cls as given, not uppercased. Only the displayed text is
    // uppercased.
    LabelChip(cls.uppercase(), classChipColor(cls), modifier, compact)
}

/** The card's tier on its tier colour; compact for dense rows. */
@Composable
fun TierChip(tier: String, modifier: Modifier = Modifier, compact: Boolean = false) {
    // A tier of "s" displays "TIER S". The gallery and detail tests find chips by this "TIER "
    // prefix.
    LabelChip("TIER ${tier.uppercase()}", tierColor(tier), modifier, compact)
}

/**
 * Draws one rounded chip. The order of modifiers matters: clip shapes the corners, background
 * fills inside that shape, and the padding comes last so it lies inside the fill. Putting the
 * padding before the background would leave a gap outside the colour. compact shrinks both the
 * text style and the padding, for example 6 by 2 dp instead of 10 by 4 dp.
 */
@Composable
private fun LabelChip(text: String, color: Color, modifier: Modifier, compact: Boolean) {
    Text(
        text = text,
        // Dark text on light chips (yellow), white on the rest, so every label stays readable.
        color = if (color.luminance() > 0.5f) NeutralDark else Color.White,
        fontWeight = FontWeight.Bold,
        style = if (compact) MaterialTheme.typography.labelSmall else MaterialTheme.typography.labelLarge,
        modifier = modifier
            .clip(RoundedCornerShape(Radius.xs))
            .background(color)
            .padding(horizontal = if (compact) 6.dp else 10.dp, vertical = if (compact) 2.dp else 4.dp),
    )
}

/** One stat: its icon, the value with its unit, and the label under it. */
@Composable
fun StatItem(icon: ImageVector, label: String, value: String, modifier: Modifier = Modifier) {
    // The caller's modifier carries the width, such as the weight(1f) set by CardWithQuickInfo.
    // The contents are centred within that width.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, so screen readers announce only the value and the label.
        Icon(icon, contentDescription = null, tint = BrandYellow)
        Text(value, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}
