/*
 * Groups phrases under a title and description, shown in list order.
 */
package com.meltavex.gunnersofbudapest

internal data class PhraseCategory(val title: String, val description: String, val phrases: List<Phrase>)
