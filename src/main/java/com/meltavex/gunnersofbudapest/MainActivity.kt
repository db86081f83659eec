/*
 * Builds the phrasebook screen in code from the fixed phrasebook list, using small helpers that
 * turn dp and sp values into pixels and make styled labels and rounded backgrounds. onCreate first
 * starts the text-to-speech engine, then adds views top to bottom into one vertical LinearLayout:
 * a logo row, then for each category its title, description and cards, in list order. Each card's
 * click handler calls speak on the shared engine, so the speech field must be set before any card
 * exists, which onCreate ensures by assigning it first; onDestroy shuts the engine down.
 */
package com.meltavex.gunnersofbudapest

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import java.util.Locale

/**
 * Short aliases for the layout constants, used when the ScrollView and its content are given
 * sizes.
 */
private const val match = ViewGroup.LayoutParams.MATCH_PARENT
private const val wrap = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Display order follows list order for categories and their phrases. In each Phrase the first text
 * is the card's small top line and also the utterance ID, the second is the large text handed to
 * text-to-speech, and the third is the pronunciation line, so editing the second changes what is
 * spoken.
 */
internal val phrasebook = listOf(
    PhraseCategory(
        "Basics",
        "Everyday polite phrases",
        listOf(
            Phrase("Hello", "Szia", "see-ah"),
            Phrase("Please", "Kérem", "kay-rem"),
            Phrase("Thank you", "Köszönöm", "kuh-suh-nuhm"),
            Phrase("Goodbye / See you later", "Viszlát / Később találkozunk", "vees-laat / kay-shurb ta-laal-ko-zunk"),
            Phrase("Yes", "Igen", "ee-gen"),
            Phrase("No", "Nem", "nem")
        )
    ),
    PhraseCategory(
        "Language Help",
        "When communication gets difficult",
        listOf(
            Phrase("I do not speak Hungarian", "Nem beszélek magyarul", "nem be-seh-lek maw-dyar-ool"),
            Phrase("Do you speak English?", "Beszél angolul?", "be-sail on-go-lool"),
            Phrase("I do not understand", "Nem értem", "nem air-tem"),
            Phrase("Can you repeat that?", "Meg tudná ismételni?", "meg tood-na eesh-may-tel-nee"),
            Phrase("Slowly, please", "Lassan, kérem", "law-shawn kay-rem")
        )
    ),
    PhraseCategory(
        "Money",
        "Prices, shopping, and payment moments",
        listOf(
            Phrase("How much is this?", "Ez mennyibe kerül?", "ez men-yee-beh keh-rool"),
            Phrase("I have no money", "Nincs pénzem", "neench pay-zem"),
            Phrase("Too expensive", "Túl drága", "tool draa-gaw"),
            Phrase("Can I pay by card?", "Fizethetek kártyával?", "fee-ze-the-tek kar-tya-val"),
            Phrase("Do you take cash?", "Elfogadnak készpénzt?", "el-fo-gawd-nawk kays-paynst")
        )
    ),
    PhraseCategory(
        "Food & Drink",
        "Restaurants, bars, and cafés",
        listOf(
            Phrase("One water, please", "Egy vizet kérek", "edge vee-zet kay-rek"),
            Phrase("One beer, please", "Egy sört kérek", "edge shurt kay-rek"),
            Phrase("The bill, please", "A számlát kérem", "aw saam-laat kay-rem"),
            Phrase("Two people", "Két fő", "kate fur"),
            Phrase("Where is the nearest bar?", "Hol van a legközelebbi bár?", "hol vawn aw leg-kuh-ze-leb-bee baar"),
            Phrase("Cheers!", "Egészségedre!", "eg-aysh-shay-ged-reh"),
            Phrase("No ice, please", "Jég nélkül, kérem", "yeg nail-kool kay-rem"),
            Phrase("I am vegetarian", "Vegetáriánus vagyok", "veh-geh-taa-ree-aa-noosh vaw-dyok")
        )
    ),
    PhraseCategory(
        "Directions",
        "Getting around Budapest",
        listOf(
            Phrase("Where is the toilet?", "Hol van a mosdó?", "hol vawn aw mosh-doh"),
            Phrase("Where is the stadium?", "Hol van a stadion?", "hol vawn aw shtaw-dee-on"),
            Phrase("Where is Deák Ferenc tér?", "Hol van a Deák Ferenc tér?", "hol vawn aw deh-aak feh-rents tair"),
            Phrase("Where is the taxi rank?", "Hol van a taxiállomás?", "hol vawn aw tak-see-aa-lo-maash"),
            Phrase("Please take me to my hotel", "Kérem, vigyen a hotelemhez", "kay-rem vee-dyen aw ho-teh-lem-hez"),
            Phrase("I am lost", "Eltévedtem", "el-tay-ved-tem"),
            Phrase("Is it far?", "Messze van?", "mes-seh vawn")
        )
    ),
    PhraseCategory(
        "Anti-Hassle",
        "Useful phrases for unwanted attention",
        listOf(
            Phrase("No, thank you", "Nem, köszönöm", "nem kuh-suh-nuhm"),
            Phrase("I do not want that", "Ezt nem kérem", "est nem kay-rem"),
            Phrase("Leave me alone", "Hagyjon békén", "haw-dyon bay-kayn"),
            Phrase("Go away", "Menjen el", "men-yen el"),
            Phrase("Do not touch me", "Ne érjen hozzám", "neh air-yen hoz-zaam"),
            Phrase("Stop", "Állj", "aay"),
            Phrase("I will call the police", "Hívom a rendőrséget", "hee-vom aw ren-dur-shay-get")
        )
    ),
    PhraseCategory(
        "Match Day",
        "Useful phrases for travelling fans",
        listOf(
            Phrase("Come on, Gunners!", "Hajrá, Gunners!", "high-raa Gunners"),
            Phrase("Come on, Arsenal!", "Hajrá, Arsenal!", "high-raa Arsenal"),
            Phrase("We are going to the match", "Megyünk a meccsre", "meh-dyoonk aw metch-reh"),
            Phrase("We are football fans", "Focidrukkerek vagyunk", "fo-tsee-drook-keh-rek vaw-dyoonk"),
            Phrase("What time is kick-off?", "Mikor kezdődik a meccs?", "mee-kor kez-dur-deek aw metch"),
            Phrase("Where is the entrance?", "Hol van a bejárat?", "hol vawn aw beh-yaa-rawt"),
            Phrase("Where is my seat?", "Hol van a helyem?", "hol vawn aw hey-yem"),
            Phrase("We won!", "Nyertünk!", "nyer-toonk"),
            Phrase("Good luck!", "Sok szerencsét!", "shok seh-ren-chayt")
        )
    ),
    PhraseCategory(
        "Emergency",
        "For serious situations",
        listOf(
            Phrase("I need help", "Segítségre van szükségem", "sheh-geet-shayg-reh vawn soo-ksay-gem"),
            Phrase("Call the police", "Hívja a rendőrséget", "heev-yaw aw ren-dur-shay-get"),
            Phrase("Call an ambulance", "Hívjon mentőt", "heev-yon men-turt"),
            Phrase("I need a doctor", "Orvosra van szükségem", "or-vosh-raw vawn soo-ksay-gem"),
            Phrase("Where is the hospital?", "Hol van a kórház?", "hol vawn aw kor-haaz"),
            Phrase("I lost my passport", "Elvesztettem az útlevelemet", "el-ves-teh-tem awz oot-leh-veh-leh-met")
        )
    )
)

/**
 * The plain textSize setter takes sp units, so size 22f is 22 sp and grows with the user's font
 * scale. The style, such as Typeface.BOLD, is applied to the sans-serif family; callers that need
 * another family, like the cards' serif translation, replace the typeface afterwards.
 */
internal fun label(context: Context, value: String, size: Float, color: Int, style: Int): TextView {
    return TextView(context).apply {
        text = value
        textSize = size
        setTextColor(color)
        typeface = Typeface.create(Typeface.SANS_SERIF, style)
        includeFontPadding = true
    }
}

/**
 * radius and strokeWidth are raw pixels, so callers convert with dp first;
 * GradientDrawable.setStroke takes the width before the colour, which is why stroke comes second
 * in that call.
 */
internal fun rounded(fill: Int, radius: Float, stroke: Int, strokeWidth: Int): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(fill)
        cornerRadius = radius
        setStroke(strokeWidth, stroke)
    }
}

/**
 * Converts dp to whole pixels by truncating toward zero: 58 dp at density 2.625 is 152.25, giving
 * 152 px. Padding and layout sizes take ints, so the fraction is dropped.
 */
internal fun dp(view: View, value: Int): Int {
    return (value * view.resources.displayMetrics.density).toInt()
}

/**
 * Float version without truncation, for stroke widths, shadow offsets and path points that accept
 * fractions: 2.5 dp at density 2.625 gives 6.5625 px.
 */
internal fun dpF(view: View, value: Float): Float {
    return value * view.resources.displayMetrics.density
}

// Text size in pixels where only font scaling beyond 1.15 takes effect.
internal fun scaled(view: View, value: Float): Float {
    // Worked example at density 2, where scaledDensity is density times fontScale: at fontScale
    // 1.0, 26 × 2.0 / 1.0 = 52 px; at 1.1, 26 × 2.2 / 1.1 = 52 px again; at 1.3, 26 × 2.6 / 1.15 ≈
    // 58.8 px instead of 67.6. Scales below 1.0 also give 52 px.
    val zoom = view.resources.configuration.fontScale.coerceAtMost(1.15f)
    return value * view.resources.displayMetrics.scaledDensity / zoom
}

/**
 * Same conversion as the View overload, for code that holds a Context rather than a view, such as
 * padding set inside the apply blocks in onCreate.
 */
internal fun dp(context: Context, value: Int): Int {
    return (value * context.resources.displayMetrics.density).toInt()
}

/**
 * The phrasebook screen, built in code: the logo and app name, then each category's title,
 * description and phrase cards, every second card red. Tapping a card speaks its Hungarian text.
 */
class MainActivity : Activity() {
    /**
     * Created in onCreate and shared by every card's click handler; being lateinit, reading it
     * before onCreate assigns it throws.
     */
    private lateinit var speech: TextToSpeech

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The language can only be set once the engine reports itself ready.
        speech = TextToSpeech(this) { status ->
            if (status == TextToSpeech.SUCCESS) speech.language = Locale("hu", "HU")
        }

        // Root column that receives every view in order; 16 dp padding on all four sides keeps
        // cards off the screen edges.
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(context, 16), dp(context, 16), dp(context, 16), dp(context, 16))
        }
        // Header row; a LinearLayout defaults to horizontal, so the logo sits left of the app
        // name, both centred vertically.
        content.addView(LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            // The logo gets a fixed 56 dp square whatever the image's own size.
            addView(ImageView(context).apply { setImageResource(R.drawable.gunners_budapest_app_logo) }, LinearLayout.LayoutParams(dp(context, 56), dp(context, 56)))
            addView(label(context, getString(R.string.app_name), 26f, Colors.accent, Typeface.BOLD).apply {
                // Overrides the 26 sp set by label with a pixel size from scaled, so the app name
                // ignores font scales up to 1.15 while category titles and cards still follow the
                // user's setting fully.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, scaled(this, 26f))
                // This 12 dp left padding is the only gap between logo and name.
                setPadding(dp(context, 12), 0, 0, 0)
            })
        })
        for (category in phrasebook) {
            // 24 dp top padding separates each category from the previous category's last card,
            // whose own bottom margin adds 10 dp more.
            content.addView(label(this, category.title, 22f, Colors.accent, Typeface.BOLD).apply { setPadding(0, dp(context, 24), 0, 0) })
            content.addView(label(this, category.description, 14f, Colors.text, Typeface.NORMAL).apply { setPadding(0, 0, 0, dp(context, 10)) })
            // index restarts at 0 for each category, so every category begins with a white card
            // and indexes 1, 3, 5 are red; a category with a single phrase shows no red card.
            category.phrases.forEachIndexed { index, phrase ->
                // QUEUE_FLUSH drops whatever is still being spoken, so a new tap replaces it.
                content.addView(PhraseCardView(this, phrase, index % 2 == 1) {
                    // The English source text is passed as the utterance ID, with no extra
                    // parameters.
                    speech.speak(phrase.translated, TextToSpeech.QUEUE_FLUSH, null, phrase.source)
                })
            }
        }
        // A ScrollView holds a single direct child, which is why every view goes into content
        // first; content's wrap_content height lets it grow past the screen and scroll.
        setContentView(ScrollView(this).apply {
            setBackgroundColor(Colors.deepBlack)
            addView(content, ViewGroup.LayoutParams(match, wrap))
        }, ViewGroup.LayoutParams(match, match))
    }

    override fun onDestroy() {
        // Releases the engine before the activity is torn down, stopping any speech still in
        // progress.
        speech.shutdown()
        super.onDestroy()
    }
}
