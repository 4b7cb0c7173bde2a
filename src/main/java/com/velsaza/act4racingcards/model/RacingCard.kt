package com.velsaza.act4racingcards.model

import java.io.Serializable

/**
 * Data class, so cards with equal fields compare equal; changes go through copy(). Serializable,
 * so the app's saved state keeps the cards across recreation.
 */
data class RacingCard(
    val name: String,
    val cls: String,         // Racing class
    val brand: String,       // Car brand
    val carNumber: String,   // Car number, kept as a string
    val backgroundIndex: Int = 0,
    val badgeIndex: Int = 0,
    val carImageIndex: Int = 0,
    val tier: String = "D",     // Card tier, "D" by default
    val stats: CardStats
) : Serializable
