/*
 * Builds one fixed dark Material 3 color scheme from the palette and wraps content in
 * MaterialTheme with it, AppShapes and Typography. The scheme comes from darkColorScheme alone, so
 * there is no light scheme and no check of the system dark-mode setting. Yellow serves as primary
 * and surface tint, blue as secondary, and red as both tertiary and error. The five surface
 * container tiers take the palette's container colors.
 */
package com.velsaza.act4racingcards.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * Custom color scheme for Act 4 Racing Cards.
 * Dark mode is forced.
 *
 * The brand colors (BrandYellow, BrandRed, BrandBlue) live in Color.kt.
 */
private val RacingColorScheme: ColorScheme = darkColorScheme(
    primary = BrandYellow,
    onPrimary = BrandDark,
    primaryContainer = BrandYellow,
    onPrimaryContainer = BrandDark,

    secondary = BrandBlue,
    onSecondary = NeutralWhite,
    secondaryContainer = NeutralDark,
    onSecondaryContainer = NeutralLight,

    tertiary = BrandRed,
    onTertiary = NeutralWhite,
    tertiaryContainer = BrandRed,
    onTertiaryContainer = NeutralWhite,

    background = BrandDark,
    onBackground = NeutralLight,
    surface = BrandDark,
    onSurface = NeutralLight,
    surfaceVariant = NeutralDark,
    onSurfaceVariant = NeutralGray,

    error = BrandRed,
    onError = NeutralWhite,
    errorContainer = BrandRed,
    onErrorContainer = NeutralWhite,

    outline = NeutralGray,
    outlineVariant = NeutralDark,

    inverseSurface = NeutralLight,
    inverseOnSurface = BrandDark,
    inversePrimary = BrandDark,
    surfaceTint = BrandYellow,

    surfaceContainer = SurfaceContainer,
    surfaceContainerHigh = SurfaceContainerHigh,
    surfaceContainerHighest = SurfaceContainerHighest,
    surfaceContainerLow = SurfaceContainerLow,
    surfaceContainerLowest = SurfaceContainerLowest,
)

/**
 * Composables inside content that read MaterialTheme colors, shapes or text styles get the app's
 * values set here.
 */
@Composable
fun Act4RacingCardsTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = RacingColorScheme,
        shapes = AppShapes,
        typography = Typography,
        content = content
    )
}
