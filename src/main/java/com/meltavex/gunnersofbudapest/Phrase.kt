/*
 * One entry: shown source text, spoken translation, pronunciation guide.
 */
package com.meltavex.gunnersofbudapest

internal data class Phrase(val source: String, val translated: String, val phonetic: String)
