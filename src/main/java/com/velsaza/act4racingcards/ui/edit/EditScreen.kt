/*
 * The card editor. It keeps a draft RacingCard in saveable state, replaces it through copy on
 * every field change, and previews it in CardArtwork above the fields. Save branches on isNew. A
 * new card gets freshly rolled stats and a matching tier, stored in rolledCard, which makes the
 * whole screen show PerformanceRollOverlay until onFinished hands the card to onSave. An existing
 * card keeps its typed stats and gets only its tier recomputed before onSave runs at once. Back
 * calls onBack, which receives nothing from the draft.
 */
package com.velsaza.act4racingcards.ui.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

import com.velsaza.act4racingcards.model.CardOptions
import com.velsaza.act4racingcards.model.PerformanceRoller
import com.velsaza.act4racingcards.model.RacingCard
import com.velsaza.act4racingcards.ui.components.CarImages
import com.velsaza.act4racingcards.ui.components.CardArtwork
import com.velsaza.act4racingcards.ui.components.TeamBadges
import com.velsaza.act4racingcards.ui.components.appFieldColors
import com.velsaza.act4racingcards.ui.components.appFieldShape
import com.velsaza.act4racingcards.ui.theme.CardBackgroundColors
import com.velsaza.act4racingcards.ui.theme.Spacing

/**
 * Edits a copy of [initialCard]. Save on a new card rolls its stats, plays PerformanceRollOverlay
 * and then hands the rolled card to onSave; an existing card's stats are edited as text and re-rated
 * by tierFor on save.
 */
@Composable
fun EditScreen(
    modifier: Modifier = Modifier,
    initialCard: RacingCard,
    title: String,
    isNew: Boolean = false,
    onBack: () -> Unit,
    onSave: (RacingCard) -> Unit,
) {
    // Both are saveable, so a recreation keeps the draft and a roll that has begun.
    var card by rememberSaveable(initialCard) { mutableStateOf(initialCard) }
    // Set when a new card is saved: the overlay plays these stats before the card goes to onSave.
    var rolledCard by rememberSaveable { mutableStateOf<RacingCard?>(null) }

    // Reading the delegated state into a local lets the null check smart-cast it. It also means
    // the onFinished lambda keeps this exact card.
    val rolled = rolledCard
    if (rolled != null) {
        PerformanceRollOverlay(
            card = rolled,
            finalStats = rolled.stats,
            finalTier = rolled.tier,
            onFinished = { onSave(rolled) },
            modifier = modifier,
        )
        // Returning early means the editor is not composed while the overlay plays, so the overlay
        // stands in for the whole screen.
        return
    }

    Column(modifier = modifier.fillMaxSize()) {
        CenterAlignedTopAppBar(
            title = { Text(title) },
            navigationIcon = { IconButton(onClick = onBack, content = EditScreenIcons.backIcon) },
            actions = {
                IconButton(
                    onClick = {
                        if (isNew) {
                            // The tier is computed from the same freshly rolled stats, so the two
                            // always agree. Nothing typed is used for the stats of a new card.
                            val stats = PerformanceRoller.rollStats()
                            rolledCard = card.copy(stats = stats, tier = PerformanceRoller.tierFor(stats))
                        } else {
                            // The stats are kept as typed, even blank ones, and only the tier is
                            // re-rated from them. No overlay plays here.
                            onSave(card.copy(tier = PerformanceRoller.tierFor(card.stats)))
                        }
                    },
                    content = EditScreenIcons.saveIcon,
                )
            },
        )
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            // The live preview shows the name, class and number as typed. For a new card the tier
            // is hidden, because it is set only on save.
            CardArtwork(
                driverName = card.name,
                cls = card.cls,
                carNumber = card.carNumber,
                modifier = Modifier.fillMaxWidth(),
                shimmer = true,
                carImageIndex = card.carImageIndex,
                backgroundIndex = card.backgroundIndex,
                badgeIndex = card.badgeIndex,
                tier = if (isNew) null else card.tier,
            )
            // Every change writes a new copy into card, which recomposes the preview.
            // rememberSaveable is keyed on initialCard, so a different initialCard resets the
            // draft.
            EditField("Name", card.name) { card = card.copy(name = it) }
            EditField("Brand", card.brand) { card = card.copy(brand = it) }
            EditField("Car number", card.carNumber, KeyboardType.Number) { card = card.copy(carNumber = it) }
            ClassDropdown(card.cls) { card = card.copy(cls = it) }
            // The chip counts come from the same lists the artwork indexes into, so every chip
            // index from 0 to size - 1 maps to one real colour or drawable.
            OptionPicker("Background", CardBackgroundColors.size, card.backgroundIndex) { card = card.copy(backgroundIndex = it) }
            OptionPicker("Team badge", TeamBadges.size, card.badgeIndex) { card = card.copy(badgeIndex = it) }
            OptionPicker("Car image", CarImages.size, card.carImageIndex) { card = card.copy(carImageIndex = it) }
            // Only existing cards show the stat fields, because new cards get rolled stats on
            // save.
            if (!isNew) {
                // The stats are read once per composition, and each stat lambda copies from that
                // snapshot along with the field it changes.
                val stats = card.stats
                EditField("Top speed (km/h)", stats.topSpeed, KeyboardType.Number) { card = card.copy(stats = stats.copy(topSpeed = it)) }
                // KeyboardType only suggests a keyboard. The field still accepts any string, for
                // example "2.0" or "".
                EditField("0-100 km/h (s)", stats.zeroToHundred, KeyboardType.Decimal) { card = card.copy(stats = stats.copy(zeroToHundred = it)) }
                EditField("Power (kW)", stats.power, KeyboardType.Number) { card = card.copy(stats = stats.copy(power = it)) }
                EditField("Weight (kg)", stats.weight, KeyboardType.Number) { card = card.copy(stats = stats.copy(weight = it)) }
            }
        }
    }
}

/**
 * A single-line outlined field with the shared shape and colours. It is controlled: it shows only
 * the value that onValueChange writes back into the draft.
 */
@Composable
private fun EditField(
    label: String,
    value: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        shape = appFieldShape,
        colors = appFieldColors(),
    )
}

@Composable
private fun ClassDropdown(cls: String, onClassChange: (String) -> Unit) {
    // The open state uses plain remember, so an open menu closes after a recreation.
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
        // The read-only field only anchors the menu, and its onValueChange ignores input. The
        // PrimaryNotEditable anchor makes a tap toggle the menu instead of opening a keyboard.
        OutlinedTextField(
            value = cls,
            onValueChange = {},
            modifier = Modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
            readOnly = true,
            label = { Text("Class") },
            trailingIcon = EditScreenIcons.expandIcon,
            singleLine = true,
            shape = appFieldShape,
            colors = appFieldColors(),
        )
        // The options come from CardOptions.classes. Picking one reports it and closes the menu.
        // Dismissing the menu only closes it.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }, shape = appFieldShape) {
            CardOptions.classes.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        onClassChange(option)
                        expanded = false
                    },
                )
            }
        }
    }
}

/** One numbered chip per option; the artwork above previews the pick. */
@Composable
private fun OptionPicker(label: String, count: Int, selected: Int, onSelect: (Int) -> Unit) {
    // The label takes the leftover width through weight, and the chips follow it. The chips are
    // numbered from 1, so index 0 shows "1". A count of 0 leaves only the label.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        Text(label, modifier = Modifier.weight(1f))
        repeat(count) { index ->
            FilterChip(selected = index == selected, onClick = { onSelect(index) }, label = { Text("${index + 1}") })
        }
    }
}
