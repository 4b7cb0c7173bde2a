package com.velsaza.act4racingcards.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.velsaza.act4racingcards.ui.theme.BrandYellow
import com.velsaza.act4racingcards.ui.theme.Radius

/** Shape shared by the app's outlined fields and their dropdown menus. */
val appFieldShape: Shape = RoundedCornerShape(Radius.sm)

/** Bold, slightly spaced text for read-only select fields such as the class filter. */
val selectFieldTextStyle = TextStyle(fontWeight = FontWeight.Bold, fontSize = 14.sp, letterSpacing = 0.5.sp)

/** Outlined field colours: the yellow accent marks the focused field. */
@Composable
fun appFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = BrandYellow,
    unfocusedBorderColor = MaterialTheme.colorScheme.outline,
    focusedLabelColor = BrandYellow,
    cursorColor = BrandYellow,
    focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
    unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
)
