/*
 * Shows the details of an optional racing card: a top bar with back navigation, then either an
 * empty-state placeholder when no card is given or a scrollable card preview with a remove button.
 * Back, edit and delete are handed to callbacks from the caller, which owns the card and decides
 * what they do. The screen's only local state is a flag that opens a confirmation dialog, so
 * onDelete runs only after the user confirms.
 */
package com.velsaza.act4racingcards.ui.details

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.velsaza.act4racingcards.model.RacingCard
import com.velsaza.act4racingcards.ui.components.EmptyState
import com.velsaza.act4racingcards.ui.components.CardWithQuickInfo
import com.velsaza.act4racingcards.ui.theme.Radius
import com.velsaza.act4racingcards.ui.theme.BrandRed

/** Detalle de la tarjeta seleccionada + acciones editar/borrar. */
@Composable
fun DetailsScreen(
    modifier: Modifier = Modifier,
    card: RacingCard?,
    onBack: () -> Unit = {},
    onEdit: () -> Unit = {},
    onDelete: () -> Unit = {}
) {
    // Kept with remember so it survives recomposition; each dialog button sets it back to false
    // before or instead of running any action.
    var showDeleteConfirm by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bar is drawn in both branches, so Back always works, while the edit action appears
        // only when there is a card to edit.
        CenterAlignedTopAppBar(
            title = { Text("Car details", style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.ExtraBold)) },
            navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, "Back") }
            },
            actions = {
                if (card != null) {
                    IconButton(onClick = onEdit) { Icon(Icons.Default.Edit, "Edit") }
                }
            }
        )
        // A null card means nothing is selected, so only the placeholder is drawn and no delete
        // button or dialog can be reached.
        if (card == null) {
            EmptyState(
                icon = Icons.Default.TouchApp,
                title = "No card selected",
                message = "Select a car from the Gallery to see its details.",
                modifier = Modifier.fillMaxSize().padding(top = 48.dp)
            )
        } else {
            // Padding comes after verticalScroll, so the 16dp inset scrolls with the content, and
            // spacedBy puts 20dp between the preview and the button.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Card fields are passed through unchanged, with cls mapped onto the carClass
                // parameter.
                CardWithQuickInfo(
                    name = card.name,
                    carClass = card.cls,
                    carNumber = card.carNumber,
                    stats = card.stats,
                    tier = card.tier,
                    modifier = Modifier.fillMaxWidth(),
                    carImageIndex = card.carImageIndex,
                    cardBgIndex = card.backgroundIndex,
                    badgeIndex = card.badgeIndex
                )
                // Tapping only raises the confirmation flag; nothing is deleted here.
                OutlinedButton(
                    onClick = { showDeleteConfirm = true },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(Radius.md),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = BrandRed),
                    border = BorderStroke(1.dp, BrandRed)
                ) {
                    // The description is null because the text label beside the icon already names
                    // the action.
                    Icon(Icons.Default.Delete, null)
                    Spacer(Modifier.width(8.dp))
                    Text("Remove car", fontWeight = FontWeight.ExtraBold)
                }
            }
        }
    }

    // The card check lets the dialog read card.name through a smart cast, and it keeps the dialog
    // hidden whenever no card is present.
    if (showDeleteConfirm && card != null) {
        // Tapping outside or pressing Cancel only clears the flag, while Remove clears it and then
        // calls onDelete, so the dialog is closed before the caller acts.
        AlertDialog(
            onDismissRequest = { showDeleteConfirm = false },
            title = { Text("Remove card?", style = MaterialTheme.typography.titleLarge) },
            text = { Text("¿Seguro que quieres eliminar la tarjeta de \"${card.name}\"? Esta acción no se puede deshacer.") },
            confirmButton = {
                TextButton(onClick = { showDeleteConfirm = false; onDelete() },
                    colors = ButtonDefaults.textButtonColors(contentColor = BrandRed)) { Text("Remove", fontWeight = FontWeight.ExtraBold) }
            },
            dismissButton = { TextButton(onClick = { showDeleteConfirm = false }) { Text("Cancel") } }
        )
    }
}
