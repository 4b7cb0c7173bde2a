/*
 * Composables that draw a racing card's artwork. CardArtwork fixes the aspect ratio and rounded
 * clip, then stacks ArtworkFace, an optional highlight overlay and an optional tier chip, in that
 * drawing order. ArtworkFace paints a three-tone vertical gradient chosen by the background index,
 * then places the badge top-left, the number plate top-right, the car in the centre and the name
 * and class bottom-left. TeamBadge draws one badge. Every index into CarImages and TeamBadges is
 * wrapped with mod, so any Int, negatives included, picks a real drawable as long as the lists are
 * not empty.
 */
package com.velsaza.act4racingcards.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.velsaza.act4racingcards.R
import com.velsaza.act4racingcards.ui.theme.NeutralDark
import com.velsaza.act4racingcards.ui.theme.Radius
import com.velsaza.act4racingcards.ui.theme.Spacing
import com.velsaza.act4racingcards.ui.theme.cardBackgroundColor
import com.velsaza.act4racingcards.ui.theme.cardBackgroundContentColor
import com.velsaza.act4racingcards.ui.theme.cardBackgroundDarkTone
import com.velsaza.act4racingcards.ui.theme.cardBackgroundLightTone
import com.velsaza.act4racingcards.ui.theme.cardRayHighlightStops

/** Car images and team badges a card can pick; indexes wrap, as cardBackgroundColor's do. */
val CarImages = listOf(R.drawable.car_image_0, R.drawable.car_image_1, R.drawable.car_image_2)
/**
 * Both lists must stay non-empty, because the callers wrap indexes with mod by their size and mod
 * by zero throws.
 */
val TeamBadges = listOf(R.drawable.team_badge_0, R.drawable.team_badge_1, R.drawable.team_badge_2)

/**
 * A card's artwork at [ratio]: its face, the ray highlight when [shimmer] is on, and with [showInfo]
 * the name, class, number and (when given) tier; rows that show those beside it turn it off.
 */
@Composable
fun CardArtwork(
    driverName: String,
    cls: String,
    carNumber: String,
    modifier: Modifier = Modifier,
    ratio: Float = 4f / 3f,
    shimmer: Boolean = false,
    carImageIndex: Int = 0,
    backgroundIndex: Int = 0,
    badgeIndex: Int = 0,
    showInfo: Boolean = true,
    tier: String? = null,
) {
    // aspectRatio turns the width the caller gives into a height. For example, 300 dp wide at 4/3
    // gives 225 dp tall. The clip then rounds the corners of everything drawn inside, including
    // the gradient and the highlight.
    Box(modifier = modifier.aspectRatio(ratio).clip(RoundedCornerShape(Radius.md))) {
        // With showInfo off, the name and class go in as empty strings, so ArtworkFace's
        // isNotBlank checks hide them. odometerOn turns off the plate as well. The car number is
        // always passed but is drawn only when odometerOn is true.
        ArtworkFace(
            player = if (showInfo) driverName else "",
            year = carNumber,
            series = if (showInfo) cls else "",
            modifier = Modifier.fillMaxSize(),
            carImageIndex = carImageIndex,
            backgroundIndex = backgroundIndex,
            badgeIndex = badgeIndex,
            odometerOn = showInfo,
        )
        if (shimmer) {
            // matchParentSize takes the Box's size without affecting how the Box is measured.
            // Because it comes after the face, the highlight is drawn on top of it. The stops are
            // spread into linearGradient as a vararg.
            Box(Modifier.matchParentSize().background(Brush.linearGradient(*cardRayHighlightStops())))
        }
        if (showInfo && tier != null) {
            // The chip is shown only when info is shown and a tier is given. It is drawn last, so
            // it sits above the highlight.
            TierChip(tier, Modifier.align(Alignment.BottomEnd).padding(Spacing.sm), compact = true)
        }
    }
}

/**
 * The card's face on its background: team badge, car, the [player] name and [series] class when not
 * blank, and with [odometerOn] the car number [year] on an odometer-style plate.
 */
@Composable
fun ArtworkFace(
    player: String,
    year: String,
    series: String,
    modifier: Modifier = Modifier,
    carImageIndex: Int = 0,
    backgroundIndex: Int = 0,
    badgeIndex: Int = 0,
    odometerOn: Boolean = true,
) {
    // The text colour is looked up with the same index as the background, so the name and class
    // follow that background's tone.
    val contentColor = cardBackgroundContentColor(backgroundIndex)
    // The gradient runs from the light tone at the top, through the base colour, to the dark tone
    // at the bottom, all for one background index.
    Box(
        modifier = modifier.background(
            Brush.verticalGradient(
                listOf(
                    cardBackgroundLightTone(backgroundIndex),
                    cardBackgroundColor(backgroundIndex),
                    cardBackgroundDarkTone(backgroundIndex),
                )
            )
        )
    ) {
        // The badge is pinned top-left at a fixed 28 dp and is drawn whatever odometerOn is.
        TeamBadge(badgeIndex, Modifier.align(Alignment.TopStart).padding(Spacing.sm).size(28.dp))
        // The plate appears only when it is switched on and the number has visible text. For
        // example, year "7" shows "#7". It uses white text on NeutralDark, so it does not depend
        // on the background colour.
        if (odometerOn && year.isNotBlank()) {
            Text(
                text = "#$year",
                color = Color.White,
                fontFamily = FontFamily.Monospace,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(Spacing.sm)
                    .background(NeutralDark, RoundedCornerShape(Radius.xs))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
        // The index wraps with mod, which in Kotlin takes the sign of the divisor. With three
        // images, 4 picks car_image_1 and -1 picks car_image_2. The car has no content
        // description, so it is treated as decorative. It spans 70% of the width and is centred.
        Image(
            painter = painterResource(CarImages[carImageIndex.mod(CarImages.size)]),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).fillMaxWidth(0.7f),
            contentScale = ContentScale.Fit,
        )
        // Bottom-left text block. If both the player and series strings are blank, the Column
        // stays empty.
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(Spacing.sm)) {
            if (player.isNotBlank()) {
                Text(
                    text = player,
                    color = contentColor,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            if (series.isNotBlank()) {
                // The class is shown uppercased, so "gt3" reads "GT3".
                Text(series.uppercase(), color = contentColor, style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}

/** The team badge picked by [badgeIndex]. */
@Composable
fun TeamBadge(badgeIndex: Int, modifier: Modifier = Modifier) {
    // The badge index wraps in the same way as the car index. The "Team badge" description is read
    // out by accessibility services.
    Image(
        painter = painterResource(TeamBadges[badgeIndex.mod(TeamBadges.size)]),
        contentDescription = "Team badge",
        modifier = modifier,
    )
}
