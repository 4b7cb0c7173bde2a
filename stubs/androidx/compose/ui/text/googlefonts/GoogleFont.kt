// Stand-in for androidx.compose.ui:ui-text-google-fonts, which Maven Central does not serve: only the
// members ui/theme/Type.kt calls. The font request itself goes to androidx.core's FontsContractCompat.
package androidx.compose.ui.text.googlefonts

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import androidx.annotation.ArrayRes
import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** A font family served by a downloadable-fonts provider, asked for by [name]. */
class GoogleFont(val name: String) {
    /** The font provider's content authority and package, and the array of its signing certificates. */
    class Provider(
        val providerAuthority: String,
        val providerPackage: String,
        @ArrayRes val certificates: Int,
    )
}

/** A font loaded asynchronously from [fontProvider]; until it loads, or if it fails, text keeps the fallback. */
fun Font(googleFont: GoogleFont, fontProvider: GoogleFont.Provider, weight: FontWeight): Font =
    ProviderFont(googleFont, fontProvider, weight)

/**
 * The query always asks for best effort; the library's GoogleFont takes a bestEffort flag, true by
 * default, that can turn this off.
 */
private class ProviderFont(
    val googleFont: GoogleFont,
    val fontProvider: GoogleFont.Provider,
    override val weight: FontWeight,
) : AndroidFont(FontLoadingStrategy.Async, ProviderTypefaceLoader, FontVariation.Settings(weight, FontStyle.Normal)) {
    // Every font here is upright: this Font takes no style argument, unlike the library's, which
    // accepts one and defaults to Normal.
    override val style: FontStyle = FontStyle.Normal

    /** The provider's query: family name, weight, upright, and the closest match if not exact. */
    val query: String get() = "name=${googleFont.name}&weight=${weight.weight}&italic=0&besteffort=true"
}

private object ProviderTypefaceLoader : AndroidFont.TypefaceLoader {
    override fun loadBlocking(context: Context, font: AndroidFont): Typeface? =
        throw UnsupportedOperationException("Provider fonts load asynchronously only")

    override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface? {
        val providerFont = font as ProviderFont
        val provider = providerFont.fontProvider
        val request = FontRequest(provider.providerAuthority, provider.providerPackage, providerFont.query, provider.certificates)
        return suspendCancellableCoroutine { continuation ->
            val callback = object : FontsContractCompat.FontRequestCallback() {
                override fun onTypefaceRetrieved(typeface: Typeface) = continuation.resume(typeface)

                override fun onTypefaceRequestFailed(reason: Int) = continuation.resume(null)
            }
            FontsContractCompat.requestFont(context, request, callback, Handler(Looper.getMainLooper()))
        }
    }
}
