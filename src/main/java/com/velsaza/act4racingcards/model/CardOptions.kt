/*
 * Holds the class and filter choices and a blank card whose class defaults to the first class,
 * with every text field empty.
 */
package com.velsaza.act4racingcards.model

object CardOptions {
    val classes = listOf("LMH", "LMDh", "GTP", "GT3", "GTE", "LMP2")
    val filters = listOf("All cars", "LMH", "LMDh", "GT3", "GTE")
    val blank = RacingCard(
        name = "",
        cls = classes.first(),
        brand = "",
        carNumber = "",
        stats = CardStats("", "", "", ""),
    )
}
