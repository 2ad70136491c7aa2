/*
 * Creates Handlers on a given looper, preferring asynchronous ones, whose messages are not held
 * back by synchronization barriers, and falling back to an ordinary Handler when no asynchronous
 * way is found. Loading the object also tries to turn a main-looper handler into a coroutine
 * dispatcher.
 */
package app.coroutines

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object HandlerFactory {

    /**
     * Any failure in this setup is caught by runCatching, so loading this object never throws.
     */
    init {
        val main : HandlerDispatcher? = runCatching {
            create(Looper.getMainLooper(),true).asCoroutineDispatcher()
        }.getOrNull()
    }

    @JvmStatic
    fun create(looper: Looper, async : Boolean): Handler {

        if (async){
            // Handler.createAsync exists from API 28 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }

            // Below API 28, the three-argument constructor is looked up by reflection. If it is
            // missing, a synchronous Handler is returned instead.
            val constructor : Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java,
                    Handler.Callback::class.java,Boolean::class.java)
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // The null callback and the true flag make this handler asynchronous.
            return constructor.newInstance(looper,null,true)
        }

        // Reached whenever async is false.
        return Handler(looper)
    }
}
