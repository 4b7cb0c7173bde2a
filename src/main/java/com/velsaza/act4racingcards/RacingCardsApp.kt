/*
 * Root composable of the app: it owns the card list, the current tab, the selected card and an
 * edit flag as saveable state, and chooses which screen to show from them. The bottom bar builds
 * one tab per Destination entry and only changes the current destination. Gallery selects a card
 * and jumps to Details, Details can raise the edit flag, and saving an edit writes the new card
 * back into the list at the selected card's position. Create appends a new card, and deletes from
 * Gallery or Details remove it from the shared list and clear a matching selection.
 */
package com.velsaza.act4racingcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.velsaza.act4racingcards.model.CardOptions
import com.velsaza.act4racingcards.model.RacingCard
import com.velsaza.act4racingcards.navigation.Destination
import com.velsaza.act4racingcards.ui.details.DetailsScreen
import com.velsaza.act4racingcards.ui.edit.EditScreen
import com.velsaza.act4racingcards.ui.gallery.GalleryScreen
import com.velsaza.act4racingcards.ui.theme.BrandDark
import com.velsaza.act4racingcards.ui.theme.BrandYellow

@Composable
fun RacingCardsApp() {
    // All four are saveable and survive recreation; RacingCard is Serializable, and the list is
    // saved as a plain list.
    var current by rememberSaveable { mutableStateOf(Destination.Gallery) }
    // When true, this flag wins over current in the screen choice below, so the edit screen stays
    // up even if a bottom tab is tapped; only onBack or onSave clear it.
    var isEditingCard by rememberSaveable { mutableStateOf(false) }
    // On restore the saved plain list becomes a snapshot state list again, so add, remove and
    // index assignment keep triggering recomposition of the screens that read it.
    val cards = rememberSaveable(
        saver = listSaver(save = { it.toList() }, restore = { it.toMutableStateList() })
    ) { mutableStateListOf<RacingCard>() }
    // The selection is held as a card value, not an index, so lookups into cards use equality;
    // with two equal cards, indexOf and remove act on the first match.
    var selectedCard by rememberSaveable { mutableStateOf<RacingCard?>(null) }

    // Scaffold reports the bottom bar's height through innerPadding, which screenModifier passes
    // to each screen so content is not drawn under the bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outlineVariant
                )

                // Tabs follow the declaration order of Destination.entries; tapping one only sets
                // current and does not touch the selection or the edit flag.
                NavigationBar(
                    containerColor = MaterialTheme.colorScheme.background
                ) {
                    Destination.entries.forEach { destination ->
                        val selected = destination == current

                        NavigationBarItem(
                            selected = selected,
                            onClick = { current = destination },
                            icon = {
                                val icon = if (selected) {
                                    // Each destination supplies a filled and an outlined icon, and
                                    // which one shows is the only per-item change driven by
                                    // selection here.
                                    destination.selectedIcon
                                } else {
                                    destination.unselectedIcon
                                }

                                if (destination.isEmphasized) {
                                    // An emphasized destination draws its icon inside a 38 dp
                                    // yellow circle with a 24 dp dark icon, giving it the look of
                                    // a raised action button.
                                    Box(
                                        modifier = Modifier
                                            .size(38.dp)
                                            .clip(CircleShape)
                                            .background(BrandYellow),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Icon(
                                            imageVector = icon,
                                            contentDescription = destination.label,
                                            modifier = Modifier.size(24.dp),
                                            tint = BrandDark,
                                        )
                                    }
                                } else {
                                    Icon(
                                        imageVector = icon,
                                        contentDescription = destination.label
                                    )
                                }
                            },
                            label = {
                                Text(
                                    text = destination.label,
                                    fontWeight = if (destination.isEmphasized) {
                                        FontWeight.Bold
                                    } else {
                                        FontWeight.Normal
                                    }
                                )
                            },
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor =
                                    if (destination.isEmphasized) {
                                        BrandYellow
                                    } else {
                                        MaterialTheme.colorScheme.onSurface
                                    },
                                selectedTextColor =
                                    if (destination.isEmphasized) {
                                        BrandYellow
                                    } else {
                                        MaterialTheme.colorScheme.onSurface
                                    },
                                indicatorColor =
                                    if (destination.isEmphasized) {
                                        // The transparent indicator leaves the yellow circle as
                                        // the only background behind the emphasized icon.
                                        Color.Transparent
                                    } else {
                                        MaterialTheme.colorScheme.surfaceContainerHigh
                                    },
                                unselectedIconColor =
                                    if (destination.isEmphasized) {
                                        BrandYellow
                                    } else {
                                        MaterialTheme.colorScheme.onSurfaceVariant
                                    },
                                unselectedTextColor =
                                    if (destination.isEmphasized) {
                                        BrandYellow
                                    } else {
                                        MaterialTheme.colorScheme.onSurfaceVariant
                                    }
                            )
                        )
                    }
                }
            }
        }
    ) { innerPadding ->
        val screenModifier = Modifier.padding(innerPadding)

        if (isEditingCard) {
            // Editing reuses the create screen but starts from the selected card; if none is
            // selected, for example after a delete, it starts from the blank card.
            EditScreen(
                modifier = screenModifier,
                initialCard = selectedCard ?: CardOptions.blank,
                title = "Edit Card",
                onBack = {
                    isEditingCard = false
                },
                onSave = { updatedCard ->
                    val index = cards.indexOf(selectedCard)
                    if (index >= 0) {
                        cards[index] = updatedCard
                    }

                    selectedCard = updatedCard
                    isEditingCard = false
                }
            )
        } else if (current == Destination.Gallery) {
            // A card click sets the selection before switching to Details, so Details never reads
            // a stale card for this tap.
            GalleryScreen(
                modifier = screenModifier,
                cards = cards,
                onCardClick = { card ->
                    selectedCard = card
                    current = Destination.Details
                },
                onDeleteCard = { card ->
                    cards.remove(card)

                    if (selectedCard == card) {
                        // Clearing the selection only when it matches the deleted card keeps
                        // Details and Edit from showing a card that is gone.
                        selectedCard = null
                    }
                }
            )
        } else if (current == Destination.Create) {
            // The blank card is the starting value, and isNew tells the shared edit screen that no
            // existing card is being changed.
            EditScreen(
                modifier = screenModifier,
                initialCard = CardOptions.blank,
                title = "New Card",
                isNew = true,
                onBack = {
                    current = Destination.Gallery
                },
                onSave = { card ->
                    cards.add(card)
                    current = Destination.Gallery
                }
            )
        } else {
            // This branch handles every destination other than Gallery and Create, and passes the
            // selection unchanged, which is null when nothing has been picked.
            DetailsScreen(
                modifier = screenModifier,
                card = selectedCard,
                onBack = {
                    current = Destination.Gallery
                },
                onEdit = {
                    isEditingCard = true
                },
                onDelete = {
                    cards.remove(selectedCard)
                    selectedCard = null
                    current = Destination.Gallery
                }
            )
        }
    }
}
