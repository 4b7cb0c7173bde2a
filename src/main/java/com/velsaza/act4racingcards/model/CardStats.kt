/*
 * Holds a card's four performance figures as text, serializable so it can be stored whole.
 */
package com.velsaza.act4racingcards.model

import java.io.Serializable

data class CardStats(
    val topSpeed: String,
    val zeroToHundred: String,
    val power: String,
    val weight: String,
) : Serializable
