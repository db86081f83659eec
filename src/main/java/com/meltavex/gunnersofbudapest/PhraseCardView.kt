/*
 * Builds one tappable phrase card: a row with a three-line text column and a 58 dp SpeakerView, on
 * a rounded, bordered, raised background. redCard picks every colour: red fill with light,
 * shadowed text, or white fill with dark text. The caller supplies the tap handler.
 */
package com.meltavex.gunnersofbudapest

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout

internal class PhraseCardView(
    context: Context,
    phrase: Phrase,
    redCard: Boolean,
    action: () -> Unit
) : LinearLayout(context) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
        // Gives the clickable card one spoken label combining the source and translated texts.
        contentDescription = "${phrase.source}. ${phrase.translated}. Tap to hear it."
        setOnClickListener { action() }
        setPadding(dp(this, 18), dp(this, 14), dp(this, 14), dp(this, 14))
        background = rounded(if (redCard) Colors.primary else Colors.whiteCard, dp(this, 8).toFloat(), Colors.accent, dp(this, 1))
        elevation = dp(this, 4).toFloat()

        val textBlock = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            addView(label(context, phrase.source, 15f, if (redCard) Colors.text else Colors.cardBlack, Typeface.NORMAL))
            addView(label(context, phrase.translated, 29f, if (redCard) Color.WHITE else Colors.deepBlack, Typeface.BOLD).apply {
                typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD)
                if (redCard) setShadowLayer(dpF(this, 2f), 0f, dpF(this, 2f), Color.argb(130, 0, 0, 0))
            })
            addView(label(context, phrase.phonetic, 15f, if (redCard) Colors.accent else Colors.primaryDark, Typeface.BOLD))
        }
        // Width 0 with weight 1 gives the text column all width left after the speaker's fixed 58
        // dp, so long translations wrap instead of pushing the icon off.
        addView(textBlock, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(SpeakerView(context, redCard), LayoutParams(dp(this, 58), dp(this, 58)))
        // The card carries its own full-width params with a 10 dp bottom margin, which
        // MainActivity's addView picks up since it passes none.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { setMargins(0, 0, 0, dp(this@PhraseCardView, 10)) }
    }
}
