package com.meltavex.gunnersofbudapest

import android.graphics.Color

/**
 * The palette the views draw with. primary, accent, text, cardBlack and deepBlack are the colours
 * red, gold, off_white, dark_charcoal and deep_black of colors.xml.
 */
internal object Colors {
    val primary = Color.rgb(208, 0, 39)
    // A darker red for the phonetic line on white cards.
    val primaryDark = Color.rgb(155, 0, 29)
    val accent = Color.rgb(245, 194, 66)
    // The light text on red cards.
    val text = Color.rgb(245, 240, 230)
    val cardBlack = Color.rgb(46, 46, 46)
    val deepBlack = Color.rgb(13, 13, 13)
    val whiteCard = Color.WHITE
}
