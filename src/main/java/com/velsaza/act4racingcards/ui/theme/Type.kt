/*
 * Defines the app's text styles. Inter is loaded as a downloadable Google Font in bold only and
 * used for the large and small title styles, while body text keeps the default system font. Styles
 * not set here keep their Material 3 defaults.
 */
package com.velsaza.act4racingcards.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import androidx.compose.ui.unit.sp

import com.velsaza.act4racingcards.R

/**
 * Fonts are requested from the Google Play services provider and checked against the certificate
 * array resource.
 */
private val fontProvider = GoogleFont.Provider(
    "com.google.android.gms.fonts",
    "com.google.android.gms",
    R.array.com_google_android_gms_fonts_certs
)
/**
 * Holds only the bold weight of Inter, which both title styles ask for.
 */
val InterFontFamily = FontFamily(
    Font(
        googleFont = GoogleFont("Inter"),
        fontProvider = fontProvider,
        weight = FontWeight.Bold
    )
)


// Set of Material 3 style text used in the app.
val Typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    ),
    titleLarge = TextStyle(
        fontFamily = InterFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 22.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp
    )  ,
    titleSmall = TextStyle(
    fontFamily = InterFontFamily,
    fontWeight = FontWeight.Bold,
    fontSize = 14.sp,
    letterSpacing = 0.1.sp,
    lineHeight = 20.sp,
)
)
