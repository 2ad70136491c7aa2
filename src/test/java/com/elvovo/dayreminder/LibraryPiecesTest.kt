/*
 * Unit tests of helper classes: HandlerFactory, BlockContinuation and the user-agent publisher
 * built over Firebase's ComponentContainer and LibraryVersion. Each test builds its piece by hand
 * with small fakes and checks it only through what it exposes. For handlers that is the
 * asynchronous flag put on a sent message, for the continuation the sequence of results passed to
 * its completion, and for the publisher the user agent string it builds.
 */
package com.elvovo.dayreminder

import android.os.Looper
import android.os.Message
import com.google.firebase.components.ComponentContainer
import com.google.firebase.inject.Provider
import com.google.firebase.platforminfo.UserAgentPublisher
import app.coroutines.BlockContinuation
import app.coroutines.HandlerFactory
import app.platforminfo.LibraryUserAgentPublisher
import app.platforminfo.LibraryVersion
import app.platforminfo.LibraryVersionRegistry
import app.platforminfo.UserAgentPublisherFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Robolectric supplies the Android Looper, Handler and Message classes the first test needs.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {

    @Test
    fun handlerIsAsynchronousOnlyWhenAskedAndTheMainDispatcherLoads() {
        val looper = Looper.getMainLooper()
        val sent = listOf(true, false).map { async ->
            val handler = HandlerFactory.create(looper, async)
            assertSame(looper, handler.looper)
            val message = Message.obtain()
            // Sending is what sets the message's asynchronous flag when the handler is
            // asynchronous; the 60 s delay keeps the message queued rather than handled.
            handler.sendMessageDelayed(message, 60_000)
            val asynchronous = message.isAsynchronous
            // Removes the pending message so nothing is left queued on the shared main looper.
            handler.removeCallbacksAndMessages(null)
            asynchronous
        }
        // true for the handler made with true and false for the other: the flag follows the
        // argument.
        assertEquals(listOf(true, false), sent)
    }

    @Test
    fun continuationRunsTheBlockThenGivesBackItsResultThenRefuses() {
        val results = mutableListOf<Result<Any?>>()
        // Records, in order, every result handed to the completion.
        val completion = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) {
                results.add(result)
            }
        }
        // A resume ends by handing the intercepted continuation back to the context's interceptor.
        val interceptor = object : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
            // Handing back the same continuation means no dispatching, so resumes run at once on
            // the test thread.
            override fun <T> interceptContinuation(continuation: Continuation<T>) = continuation
        }
        // A fresh continuation for each run; the block ignores its second parameter and turns "x"
        // into "ran with x".
        fun start(): Continuation<Any?> =
            BlockContinuation(completion, interceptor, completion, interceptor, { value, _ -> "ran with $value" }, "x")

        val first = start()
        // The first resume runs the block, and its result reaches the completion.
        first.resumeWith(Result.success(Unit))
        // Per the assertion below, a second resume is passed straight through to the completion.
        first.resumeWith(Result.success("second"))
        // A third resume reaches the completion as an IllegalStateException with the message "This
        // coroutine had already completed".
        first.resumeWith(Result.success("third"))
        val failing = start()
        failing.resumeWith(Result.success(Unit))
        // A failure on the second resume is forwarded as is, so its message "failed" shows up.
        failing.resumeWith(Result.failure(IllegalArgumentException("failed")))

        // Successes map to their value and failures to their exception's message.
        assertEquals(
            listOf("ran with x", "second", "This coroutine had already completed", "ran with x", "failed"),
            results.map { it.getOrNull() ?: it.exceptionOrNull()!!.message })
        assertTrue(results[2].exceptionOrNull() is IllegalStateException)
    }

    /**
     * A LibraryVersion with a fixed name and version, the entries that both the container and the
     * registry hold.
     */
    private fun version(name: String, version: String) = object : LibraryVersion() {
        override fun getLibraryName() = name
        override fun getVersion() = version
    }

    @Test
    fun userAgentListsTheContainersVersionsThenTheSharedRegistrys() {
        // linkedSetOf keeps insertion order, so the expected string is fixed.
        val versions = linkedSetOf(version("app", "1.0"), version("kotlin", "2.1"))
        // Every lookup but setOf throws, so the test passes only if the factory asks the container
        // for nothing else.
        val container = object : ComponentContainer {
            override fun <T> get(type: Class<T>): T = throw UnsupportedOperationException()
            override fun <T> getProvider(type: Class<T>): Provider<T> = throw UnsupportedOperationException()
            override fun <T> setOfProvider(type: Class<T>): Provider<Set<T>> = throw UnsupportedOperationException()
            @Suppress("UNCHECKED_CAST")
            override fun <T> setOf(type: Class<T>): Set<T> = if (type == LibraryVersion::class.java) versions as Set<T> else emptySet()
        }

        // Each entry is name "/" version, and entries are joined by a single space.
        val publisher = UserAgentPublisherFactory.INSTANCE.create(container) as UserAgentPublisher
        assertEquals("app/1.0 kotlin/2.1", publisher.userAgent)
        val registry = LibraryVersionRegistry.instance
        // An entry added to the shared registry after create shows in the same publisher, so
        // userAgent is built from the registry each time it is read.
        registry.versions.add(version("common", "19.3.0"))
        assertEquals("app/1.0 kotlin/2.1 common/19.3.0", publisher.userAgent)
        // Each publisher the factory makes uses that one registry instance.
        assertSame(registry, (UserAgentPublisherFactory.INSTANCE.create(container) as LibraryUserAgentPublisher).registry)
        // No trailing space, whatever the number of entries.
        assertFalse(publisher.userAgent.endsWith(" "))
    }
}
