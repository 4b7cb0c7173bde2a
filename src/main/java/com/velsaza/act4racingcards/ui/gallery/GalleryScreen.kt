/*
 * Shows the user's racing cards in one scrolling lazy grid with a class filter dropdown and a
 * grid/list toggle at the top. GalleryScreen holds the chosen filter and layout as saveable state
 * and hands both down to FilterBar and ViewLayoutToggle, which only report changes back through
 * callbacks. The cards are filtered on every recomposition and drawn either as large artwork tiles
 * or as detailed rows. Taps and deletions are passed upward through onCardClick and onDeleteCard;
 * the screen never changes the card list itself.
 */
package com.velsaza.act4racingcards.ui.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Scale
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velsaza.act4racingcards.model.CardOptions
import com.velsaza.act4racingcards.model.RacingCard
import com.velsaza.act4racingcards.ui.components.CardArtwork
import com.velsaza.act4racingcards.ui.components.ClassChip
import com.velsaza.act4racingcards.ui.components.EmptyState
import com.velsaza.act4racingcards.ui.components.StatItem
import com.velsaza.act4racingcards.ui.components.TeamBadge
import com.velsaza.act4racingcards.ui.components.TierChip
import com.velsaza.act4racingcards.ui.components.appFieldColors
import com.velsaza.act4racingcards.ui.components.appFieldShape
import com.velsaza.act4racingcards.ui.components.selectFieldTextStyle
import com.velsaza.act4racingcards.ui.theme.Radius
import java.util.Locale

@Composable
fun GalleryScreen(
  modifier: Modifier = Modifier,
  cards: List<RacingCard> = listOf(),
  onCardClick: (RacingCard) -> Unit = {},
  onDeleteCard: (RacingCard) -> Unit = {}
) {
  // Starts on the first entry of CardOptions.filters, so that list must not be empty, because
  // first() throws on an empty list; rememberSaveable keeps the choice across configuration
  // changes.
  var filter by rememberSaveable { mutableStateOf(CardOptions.filters.first()) }
  // Grid is the default layout; like the filter, the choice survives recreation because it uses
  // rememberSaveable.
  var layout by rememberSaveable { mutableStateOf(CardLayout.Grid) }
  // "All cars", the first filter, shows every card; any other shows the cards of that class.
  val shownCards = if (filter == CardOptions.filters.first()) cards else cards.filter { it.cls == filter }

  Column(modifier = modifier.fillMaxSize()) {
    CenterAlignedTopAppBar(
      title = { Text("Cars") }
    )

    // One grid hosts both layouts, so the filter bar scrolls with the cards: Grid gives 2 fixed
    // columns and List gives 1, making each list row full width.
    LazyVerticalGrid(
      columns = GridCells.Fixed(if (layout == CardLayout.Grid) 2 else 1),
      modifier = Modifier.fillMaxSize(),
      contentPadding = PaddingValues(16.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
      horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      // A span of maxLineSpan makes the filter bar fill the whole row whether there are 2 columns
      // or 1.
      item(span = { GridItemSpan(maxLineSpan) }) {
        FilterBar(
          modifier = Modifier.padding(bottom = 4.dp),
          filter = filter,
          onFilterChange = { filter = it },
          layout = layout,
          onLayoutChange = { layout = it },
        )
      }

      // This branch is taken both when there are no cards at all and when the filter matches none,
      // and both cases show the same empty message.
      if (shownCards.isEmpty()) {
        item(span = { GridItemSpan(maxLineSpan) }) {
          EmptyGalleryState()
        }
      } else {
        // Items are keyed by the card's hashCode(), so per-item state such as a list row's swipe
        // state follows the card rather than its position when the filtered list changes.
        items(shownCards, key = { it.hashCode() }) { card ->
          when (layout) {
            CardLayout.Grid -> GalleryGridItem(
              card = card,
              onClick = { onCardClick(card) },
            )

            CardLayout.List -> GalleryListItem(
              card = card,
              onClick = { onCardClick(card) },
              onDelete = { onDeleteCard(card) },
            )
          }
        }
      }
    }
  }
}

@Composable
private fun EmptyGalleryState(modifier: Modifier = Modifier) {
  EmptyState(
    icon = Icons.Filled.DirectionsCar,
    title = "No cars yet",
    message = "Tap Create to add your first car.",
    modifier = modifier,
  )
}

/**
 * The dropdown takes all the width left over by weight(1f), and the layout toggle keeps its fixed
 * width at the row's end.
 */
@Composable
private fun FilterBar(
  filter: String,
  onFilterChange: (String) -> Unit,
  layout: CardLayout,
  onLayoutChange: (CardLayout) -> Unit,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(12.dp),
  ) {
    // Menu open state uses plain remember, so the menu always comes back closed after recreation.
    var expanded by remember { mutableStateOf(false) }

    // Tapping the anchor field calls onExpandedChange, which flips the menu open or shut.
    ExposedDropdownMenuBox(
      expanded = expanded,
      onExpandedChange = { expanded = it },
      modifier = Modifier.weight(1f),
    ) {
      // Read-only field that only opens the menu
      OutlinedTextField(
        value = filter.uppercase(Locale.ROOT),
        onValueChange = {},
        modifier = Modifier
          .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
          .fillMaxWidth()
          .height(48.dp),
        readOnly = true,
        textStyle = selectFieldTextStyle,
        trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
        singleLine = true,
        shape = appFieldShape,
        colors = appFieldColors(),
      )

      // Tapping outside the menu only closes it and leaves the filter unchanged.
      ExposedDropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        shape = appFieldShape,
      ) {
        // Every filter, including the current one, is listed in CardOptions order. Text is
        // uppercased with Locale.ROOT for display only, and the original string is what goes to
        // onFilterChange and the class comparison.
        CardOptions.filters.forEach { option ->
          DropdownMenuItem(
            text = {
              Text(
                text = option.uppercase(Locale.ROOT),
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.5.sp,
              )
            },
            onClick = {
              onFilterChange(option)
              expanded = false
            },
            contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
          )
        }
      }
    }

    ViewLayoutToggle(layout = layout, onLayoutChange = onLayoutChange)
  }
}

/**
 * Two 48dp icon cells with a divider between them inside a rounded outlined box 48dp high. clip
 * comes before border so click ripples stay inside the rounded corners.
 */
@Composable
private fun ViewLayoutToggle(
  layout: CardLayout,
  onLayoutChange: (CardLayout) -> Unit,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier
      .height(48.dp)
      .clip(RoundedCornerShape(Radius.sm))
      .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(Radius.sm)),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
  ) {
    // Tapping the cell that is already selected still calls onLayoutChange with the same value,
    // which leaves the state as it was.
    ViewLayoutToggleIcon(
      icon = Icons.Filled.GridView,
      contentDescription = "Grid view",
      selected = layout == CardLayout.Grid,
      onClick = { onLayoutChange(CardLayout.Grid) },
    )

    VerticalDivider(
      modifier = Modifier.fillMaxHeight(),
      color = MaterialTheme.colorScheme.outline,
    )

    ViewLayoutToggleIcon(
      icon = Icons.AutoMirrored.Filled.ViewList,
      contentDescription = "List view",
      selected = layout == CardLayout.List,
      onClick = { onLayoutChange(CardLayout.List) },
    )
  }
}

/**
 * selected only changes the tint, onSurface when chosen and onSurfaceVariant otherwise; both cells
 * stay clickable at all times.
 */
@Composable
private fun ViewLayoutToggleIcon(
  icon: ImageVector,
  contentDescription: String,
  selected: Boolean,
  onClick: () -> Unit,
) {
  // fillMaxHeight takes the parent's 48dp height, so with width(48.dp) each cell is a 48 by 48dp
  // square tap target.
  Box(
    modifier = Modifier
      .fillMaxHeight()
      .width(48.dp)
      .clickable(onClick = onClick),
    contentAlignment = Alignment.Center,
  ) {
    val tint = if (selected) {
      MaterialTheme.colorScheme.onSurface
    } else {
      MaterialTheme.colorScheme.onSurfaceVariant
    }
    Icon(
      imageVector = icon,
      contentDescription = contentDescription,
      tint = tint,
    )
  }
}

/**
 * Full-width tile within its grid column. A ratio of 6f / 7f makes it slightly taller than wide,
 * for example 168dp wide gives 196dp tall, and the tier is passed so the artwork can show it.
 */
@Composable
private fun GalleryGridItem(card: RacingCard, onClick: () -> Unit, modifier: Modifier = Modifier) {
  CardArtwork(
    driverName = card.name,
    cls = card.cls,
    carNumber = card.carNumber,
    shimmer = true,
    modifier = modifier
      .fillMaxWidth()
      .clickable(onClick = onClick),
    ratio = 6f / 7f,
    carImageIndex = card.carImageIndex,
    backgroundIndex = card.backgroundIndex,
    badgeIndex = card.badgeIndex,
    tier = card.tier,
  )
}

@Composable
private fun GalleryListItem(
  card: RacingCard,
  onClick: () -> Unit,
  onDelete: () -> Unit,
  modifier: Modifier = Modifier
) {
  // Only an EndToStart swipe (right to left) calls onDelete and accepts the change. Any other
  // target value returns false, so the row springs back. onDelete runs at confirmation, before the
  // row is actually removed from cards.
  val dismissState = rememberSwipeToDismissBoxState(
    confirmValueChange = {
      if (it == SwipeToDismissBoxValue.EndToStart) {
        onDelete()
        true
      } else {
        false
      }
    }
  )

  // Swiping from start to end is turned off, which matches confirmValueChange only accepting
  // EndToStart.
  SwipeToDismissBox(
    state = dismissState,
    modifier = modifier.fillMaxWidth(),
    enableDismissFromStartToEnd = false,
    backgroundContent = {
      Row(
        modifier = Modifier
          .fillMaxSize()
          .background(Color.Red)
          .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
      ) {
        Icon(
          imageVector = Icons.Filled.Delete,
          contentDescription = "Delete",
          tint = Color.White,
        )
      }
    },
    content = { GalleryListItemContent(card, onClick) }
  )
}

@Composable
private fun GalleryListItemContent(
  card: RacingCard,
  onClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  // The whole card is clickable, so a tap anywhere on a row opens the card, while a swipe goes to
  // SwipeToDismissBox.
  OutlinedCard(
    modifier = modifier
      .fillMaxWidth()
      .clickable(onClick = onClick)
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
      ) {
        // Small 140dp-wide artwork at 4f / 3f (105dp tall) with showInfo = false. The name, brand,
        // class, tier and number appear as text beside it instead, and tier is not passed here.
        CardArtwork(
          driverName = card.name,
          cls = card.cls,
          carNumber = card.carNumber,
          modifier = Modifier.width(140.dp),
          ratio = 4f / 3f,
          shimmer = true,
          carImageIndex = card.carImageIndex,
          backgroundIndex = card.backgroundIndex,
          badgeIndex = card.badgeIndex,
          showInfo = false,
        )

        // weight(1f) lets the text column take whatever width remains after the artwork. A long
        // name is cut to one line with an ellipsis instead of pushing the row wider.
        Column(
          modifier = Modifier.weight(1f),
          verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
          Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
          ) {
            TeamBadge(badgeIndex = card.badgeIndex, modifier = Modifier.size(32.dp))
            Text(
              text = card.name,
              fontWeight = FontWeight.Bold,
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
              style = MaterialTheme.typography.titleMedium,
            )
          }
          Text(
            text = card.brand,
            style = MaterialTheme.typography.bodyMedium,
          )
          Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
          ) {
            ClassChip(card.cls, Modifier, true)
            TierChip(card.tier, Modifier, true)
            // The car number is prefixed with a hash sign, so carNumber 7 shows as "#7".
            Text(
              text = "#${card.carNumber}",
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              style = MaterialTheme.typography.labelMedium,
            )
          }
        }
      }

      HorizontalDivider()

      // Each of the four stats has weight(1f), so each takes an equal quarter of the width. Values
      // are put into the text unformatted, with a fixed unit after each: km/h, s, kW and kg.
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
      ) {
        StatItem(
          icon = Icons.Filled.Speed,
          label = "Top speed",
          value = "${card.stats.topSpeed} km/h",
          modifier = Modifier.weight(1f),
        )
        StatItem(
          icon = Icons.Filled.Timer,
          label = "0-100 km/h",
          value = "${card.stats.zeroToHundred} s",
          modifier = Modifier.weight(1f),
        )
        StatItem(
          icon = Icons.Filled.Settings,
          label = "Power",
          value = "${card.stats.power} kW",
          modifier = Modifier.weight(1f),
        )
        StatItem(
          icon = Icons.Filled.Scale,
          label = "Weight",
          value = "${card.stats.weight} kg",
          modifier = Modifier.weight(1f),
        )
      }
    }
  }
}
