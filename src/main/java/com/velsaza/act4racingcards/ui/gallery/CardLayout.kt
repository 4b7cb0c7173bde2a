/*
 * Names the two ways a set of cards can be laid out: Grid or List.
 */
package com.velsaza.act4racingcards.ui.gallery

enum class CardLayout { Grid, List }
