/*
 * Stand-in for the obsavo push-notification library (pl.obsavo.notifications), written from its
 * callers. The push service itself is a plain stand-in: no push network is reached; the token is
 * a random UUID kept in the preferences. requestToken() sends the registration request (an OkHttp
 * GET, off the main thread) to the URL that the app's builder makes from the token.
 * Setting: the builder's URL names a fixed host ("https://push-server.example/..."); if the system
 * property "wpnotification.server" is set (e.g. "http://localhost:8187"), the scheme, host and
 * port of that URL are replaced by it, so the registration goes to that server.
 */
package pl.obsavo.notifications

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.DrawableRes
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.UUID

object WPNotification {
    const val SERVER_PROPERTY = "wpnotification.server"
    private const val TAG = "WPNotification"
    private const val PREFS = "wpnotification"
    private const val TOKEN_KEY = "push_token"

    private var context: Context? = null

    @DrawableRes
    var iconRes: Int = 0
        private set
    var startIntent: Intent? = null
        private set
    private var urlBuilder: ((String) -> String)? = null
    private val client by lazy { OkHttpClient() }

    /** Keeps what the notifications need: the icon, the intent they open, the registration URL builder. */
    fun init(context: Context, @DrawableRes iconRes: Int, startIntent: Intent?, urlBuilder: (String) -> String) {
        this.context = context.applicationContext ?: context
        this.iconRes = iconRes
        this.startIntent = startIntent
        this.urlBuilder = urlBuilder
    }

    /** The launch intent of the app's package. */
    fun getDefaultStartIntent(context: Context): Intent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)

    /** The push token of this install (made once, then kept). */
    fun getToken(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(TOKEN_KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(TOKEN_KEY, it).apply()
        }
    }

    /** Takes the token and registers it with the push server. */
    fun requestToken() {
        val ctx = context ?: run {
            Log.w(TAG, "requestToken() before init()")
            return
        }
        val builder = urlBuilder ?: return
        val url = applyServerSetting(builder(getToken(ctx)))
        val httpUrl = HttpUrl.parse(url) ?: run {
            Log.w(TAG, "Bad registration url $url")
            return
        }
        client.newCall(Request.Builder().url(httpUrl).get().build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w(TAG, "Registration failed: $httpUrl", e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { Log.i(TAG, "Registration answered ${it.code()}") }
            }
        })
    }

    /** Replaces scheme, host and port of [url] by those of the "wpnotification.server" property. */
    internal fun applyServerSetting(url: String): String {
        val server = System.getProperty(SERVER_PROPERTY)?.takeIf { it.isNotBlank() } ?: return url
        val target = HttpUrl.parse(server) ?: HttpUrl.parse("http://$server") ?: return url
        val original = HttpUrl.parse(url) ?: return url
        return original.newBuilder()
            .scheme(target.scheme())
            .host(target.host())
            .port(target.port())
            .build()
            .toString()
    }
}
