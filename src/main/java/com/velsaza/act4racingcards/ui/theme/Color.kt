package com.velsaza.act4racingcards.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * App color palette.
 */

// Brand core
val BrandYellow = Color(0xFFFFC700)    // Accent
val BrandRed = Color(0xFFE63946)
val BrandBlue = Color(0xFF0077FF)
val BrandDark = Color(0xFF1E1E1E)      // Primary background

// Neutrals
val NeutralDark = Color(0xFF2C2C2C)
val NeutralGray = Color(0xFF7A7A7A)
val NeutralLight = Color(0xFFEDEDED)
val NeutralWhite = Color(0xFFFFFFFF)

// Surfaces (Material3 container tiers)
val SurfaceContainerLowest = Color(0xFF161616)
val SurfaceContainerLow = Color(0xFF222222)
/**
 * Aliases NeutralDark, so the default container tier matches secondaryContainer and
 * surfaceVariant.
 */
val SurfaceContainer = NeutralDark
val SurfaceContainerHigh = Color(0xFF383838)
val SurfaceContainerHighest = Color(0xFF444444)

// Accents
val SuccessGreen = Color(0xFF2E9E5B)
val HyperPurple = Color(0xFF8B5CF6)

// Class chip colors
val ClassLmhColor = BrandBlue       // Hypercar LMH
/**
 * LMDH and GTE share BrandRed, and LMH and LMP2 share BrandBlue, so a chip's colour alone does not
 * identify its class.
 */
val ClassLmdhColor = BrandRed       // Hypercar LMDH
val ClassGtpColor = HyperPurple     // GTP
val ClassGt3Color = SuccessGreen    // GT3
val ClassGteColor = BrandRed        // GTE
val ClassLmp2Color = BrandBlue      // LMP2
val ClassHyperColor = HyperPurple   // Hyper

/** Resolve a chip background color from a class name (case-insensitive). */
fun classChipColor(cls: String): Color = when (cls.uppercase()) {
    "LMH" -> ClassLmhColor
    "LMDH" -> ClassLmdhColor
    "GTP" -> ClassGtpColor
    "GT3" -> ClassGt3Color
    "GTE" -> ClassGteColor
    "LMP2" -> ClassLmp2Color
    "HYPER", "H\u00cdPER", "HIPER" -> ClassHyperColor
    else -> NeutralGray
}

/** Resolve a color from a tier letter (case-insensitive). */
fun tierColor(tier: String): Color = when (tier.uppercase()) {
    "S" -> BrandYellow
    "A" -> HyperPurple
    "B" -> BrandBlue
    "C" -> SuccessGreen
    else -> NeutralGray
}

// Card backgrounds
val CardBackgroundWhite = NeutralWhite
val CardBackgroundGreen = SuccessGreen
val CardBackgroundRed = BrandRed
val CardBackgroundBlue = BrandBlue
val CardBackgroundOrange = Color(0xFFFF8A00)

/**
 * Must stay the same length and order as CardBackgroundContentColors, since both are looked up
 * with the same wrapped index. Int.mod never returns a negative result here, so index 5 gives
 * White again and index -1 gives Orange.
 */
val CardBackgroundColors = listOf(
    CardBackgroundWhite,
    CardBackgroundGreen,
    CardBackgroundRed,
    CardBackgroundBlue,
    CardBackgroundOrange
)

// Content color matching each entry of CardBackgroundColors
private val CardBackgroundContentColors = listOf(
    NeutralDark,
    NeutralWhite,
    NeutralWhite,
    NeutralWhite,
    NeutralDark
)

/** Background color for a card; the index wraps around the palette. */
fun cardBackgroundColor(index: Int): Color =
    CardBackgroundColors[index.mod(CardBackgroundColors.size)]

/** Content color readable on [cardBackgroundColor] for the same index. */
fun cardBackgroundContentColor(index: Int): Color =
    CardBackgroundContentColors[index.mod(CardBackgroundContentColors.size)]

private fun Color.lighten(amount: Float): Color = lerp(this, NeutralWhite, amount)

/**
 * Blends toward NeutralDark rather than black, so dark tones stay in the app's grey range. The
 * amount runs from 0 (unchanged) to 1 (fully NeutralDark).
 */
private fun Color.darken(amount: Float): Color = lerp(this, NeutralDark, amount)

/**
 * 0.35 moves a colour 35% of the way to white.
 */
fun cardBackgroundLightTone(index: Int): Color = cardBackgroundColor(index).lighten(0.35f)

fun cardBackgroundDarkTone(index: Int): Color = cardBackgroundColor(index).darken(0.5f)

/**
 * Gradient color stops forming [stripeCount] hard-edged stripes that alternate
 * between translucent white and fully transparent.
 */
fun cardRayHighlightStops(stripeCount: Int = 28): Array<Pair<Float, Color>> =
    buildList {
        // Each stripe adds two stops at its own start and end, so neighbouring stripes share a
        // position and the colour jumps with no blend. With 28 stripes, stripe 1 spans 1/28 to
        // 2/28. A stripeCount of 0 yields an empty array.
        for (i in 0 until stripeCount) {
            // Even stripes are 16% white and odd stripes fully clear, so the stripes alternate.
            val color = NeutralWhite.copy(alpha = if (i % 2 == 0) 0.16f else 0f)
            add(i.toFloat() / stripeCount to color)
            add((i + 1).toFloat() / stripeCount to color)
        }
    }.toTypedArray()
