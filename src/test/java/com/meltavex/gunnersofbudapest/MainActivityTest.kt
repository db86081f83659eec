/*
 * Robolectric tests that start the app through its launch intent and check what it builds: the app
 * name and category titles, one PhraseCardView per phrase with its description and background
 * colour, the strokes the speaker icon draws, how text-to-speech is used from start to destroy, R
 * ids against resources, and the dp and scaled helpers. The private all and tree helpers walk the
 * view hierarchy so each check can pick views by type.
 */
package com.meltavex.gunnersofbudapest

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun openingShowsTheNameEveryCategoryAndOneCardAPhrase() {
        val screen = launch().get().window.decorView
        val texts = all<TextView>(screen).map { it.text.toString() }
        assertTrue("Gunners of Budapest" in texts)
        assertTrue(texts.containsAll(phrasebook.map { it.title }))
        val cards = all<PhraseCardView>(screen)
        val phrases = phrasebook.flatMap { it.phrases }
        // Cards must come in phrasebook order, because tree lists views depth-first in child
        // order.
        assertEquals(phrases.map { "${it.source}. ${it.translated}. Tap to hear it." }, cards.map { it.contentDescription })
        // Every second card of each category is red.
        val red = phrasebook.flatMap { category -> category.phrases.indices.map { it % 2 == 1 } }
        // A category of three phrases gives false, true, false; the cast expects every card
        // background to be a GradientDrawable.
        assertEquals(red, cards.map { (it.background as GradientDrawable).color!!.defaultColor == Colors.primary })
        // Right of the speaker's cone, its two sound waves and its ring show as three strokes.
        val speaker = all<SpeakerView>(screen).first().apply { layout(0, 0, dp(this, 58), dp(this, 58)) }
        val drawn = Bitmap.createBitmap(speaker.width, speaker.height, Bitmap.Config.ARGB_8888).also { speaker.draw(Canvas(it)) }
        // Samples the middle row from 4 dp right of the centre to the right edge, counting a pixel
        // as drawn when its alpha is above 128.
        val row = (speaker.width / 2 + dp(speaker, 4) until speaker.width).map { Color.alpha(drawn.getPixel(it, speaker.height / 2)) > 128 }
        // Counts the starts of drawn runs: a drawn pixel whose left neighbour is not drawn, so
        // false, true, true, false, true counts 2.
        assertEquals(3, row.indices.count { row[it] && (it == 0 || !row[it - 1]) })
    }

    @Test
    fun tappingACardSpeaksItsHungarianInHungarianUntilTheScreenCloses() {
        val activity = launch()
        // The activity's engine is the newest instance, since launch() has just run.
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The phone's engine fails once, then reports itself ready.
        speech.onInitListener.onInit(TextToSpeech.ERROR)
        // After ERROR no language has been set.
        assertEquals(null, speech.currentLanguage)
        speech.onInitListener.onInit(TextToSpeech.SUCCESS)
        // The third phrase of the seventh category; its card is found by the description's prefix.
        val phrase = phrasebook[6].phrases[2]
        all<PhraseCardView>(activity.get().window.decorView).first { it.contentDescription.startsWith(phrase.source + ".") }.performClick()
        assertEquals(phrase.translated, speech.lastSpokenText)
        assertEquals(TextToSpeech.QUEUE_FLUSH, speech.queueMode)
        assertEquals(Locale("hu", "HU"), speech.currentLanguage)
        activity.destroy()
        assertTrue(speech.isShutdown)
    }

    @Test
    fun everyResourceIdOfRMeetsItsResourceAndColorsMatchColorsXml() {
        val resources = RuntimeEnvironment.getApplication().resources
        // Each nested class of R (string, color and so on) is checked field by field.
        for (type in R::class.java.declaredClasses) for (field in type.declaredFields) {
            val id = field.getInt(null)
            assertEquals(type.simpleName + "/" + field.name, resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id))
        }
        assertEquals("Gunners of Budapest", resources.getString(R.string.app_name))
        assertEquals(
            listOf(Colors.text, Colors.cardBlack, Colors.deepBlack, Colors.primary, Colors.accent),
            listOf(R.color.off_white, R.color.dark_charcoal, R.color.deep_black, R.color.red, R.color.gold).map { resources.getColor(it, null) }
        )
    }

    @Test
    @Config(qualifiers = "420dpi")
    fun dpTruncatesAndScaledGrowsOnlyBeyondFontScale115() {
        val view = View(RuntimeEnvironment.getApplication())
        // 14 dp at density 2.625 is 36.75 pixels.
        assertEquals(36, dp(view, 14))
        assertEquals(36, dp(view.context, 14))
        assertEquals(26.25f, scaled(view, 10f), 0.001f)
        RuntimeEnvironment.setFontScale(1.3f)
        // With font scale 1.3 only the part beyond 1.15 counts: 26.25 × 1.3 / 1.15 ≈ 29.67.
        assertEquals(26.25f * 1.3f / 1.15f, scaled(View(RuntimeEnvironment.getApplication()), 10f), 0.001f)
    }

    private inline fun <reified T : View> all(root: View): List<T> = tree(root).filterIsInstance<T>()

    /**
     * Lists a view before its children, recursing into each ViewGroup.
     */
    private fun tree(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { tree(view.getChildAt(it)) } else emptyList()
}
