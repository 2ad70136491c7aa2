package com.elvovo.dayreminder

import android.os.Looper
import android.os.Message
import com.google.firebase.components.ComponentContainer
import com.google.firebase.inject.Provider
import com.google.firebase.platforminfo.UserAgentPublisher
import f.b.d.t.d_2
import f.b.d.t.e_2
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

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {

    @Test
    fun handlerIsAsynchronousOnlyWhenAskedAndTheMainDispatcherLoads() {
        val looper = Looper.getMainLooper()
        val sent = listOf(true, false).map { async ->
            val handler = c.a.k1.c_2.a(looper, async)
            assertSame(looper, handler.looper)
            val message = Message.obtain()
            handler.sendMessageDelayed(message, 60_000)
            val asynchronous = message.isAsynchronous
            handler.removeCallbacksAndMessages(null)
            asynchronous
        }
        assertEquals(listOf(true, false), sent)
    }

    @Test
    fun continuationRunsTheBlockThenGivesBackItsResultThenRefuses() {
        val results = mutableListOf<Result<Any?>>()
        val completion = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) {
                results.add(result)
            }
        }
        // A resume ends by handing the intercepted continuation back to the context's interceptor.
        val interceptor = object : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
            override fun <T> interceptContinuation(continuation: Continuation<T>) = continuation
        }
        fun start(): Continuation<Any?> =
            h.m.i.c_2(completion, interceptor, completion, interceptor, { value, _ -> "ran with $value" }, "x")

        val first = start()
        first.resumeWith(Result.success(Unit))
        first.resumeWith(Result.success("second"))
        first.resumeWith(Result.success("third"))
        val failing = start()
        failing.resumeWith(Result.success(Unit))
        failing.resumeWith(Result.failure(IllegalArgumentException("failed")))

        assertEquals(
            listOf("ran with x", "second", "This coroutine had already completed", "ran with x", "failed"),
            results.map { it.getOrNull() ?: it.exceptionOrNull()!!.message })
        assertTrue(results[2].exceptionOrNull() is IllegalStateException)
    }

    private fun version(name: String, version: String) = object : e_2() {
        override fun a() = name
        override fun b() = version
    }

    @Test
    fun userAgentListsTheContainersVersionsThenTheSharedRegistrys() {
        val versions = linkedSetOf(version("app", "1.0"), version("kotlin", "2.1"))
        val container = object : ComponentContainer {
            override fun <T> get(type: Class<T>): T = throw UnsupportedOperationException()
            override fun <T> getProvider(type: Class<T>): Provider<T> = throw UnsupportedOperationException()
            override fun <T> setOfProvider(type: Class<T>): Provider<Set<T>> = throw UnsupportedOperationException()
            @Suppress("UNCHECKED_CAST")
            override fun <T> setOf(type: Class<T>): Set<T> = if (type == e_2::class.java) versions as Set<T> else emptySet()
        }

        val publisher = f.b.d.t.b.a.create(container) as UserAgentPublisher
        assertEquals("app/1.0 kotlin/2.1", publisher.userAgent)
        val registry = d_2.b
        registry.a.add(version("common", "19.3.0"))
        assertEquals("app/1.0 kotlin/2.1 common/19.3.0", publisher.userAgent)
        assertSame(registry, (f.b.d.t.b.a.create(container) as f.b.d.t.c_2).b)
        assertFalse(publisher.userAgent.endsWith(" "))
    }
}
