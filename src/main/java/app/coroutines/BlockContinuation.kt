/*
 * Wraps a suspending block that takes value as a resumable continuation, with label counting its
 * resumes. The file-level suppressions are what allow extending the standard library's internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BlockContinuation(
    val scope: Continuation<Any?>,
    override val context: CoroutineContext,
    completion: Continuation<Any?>?,
    ctx: CoroutineContext?,
    val block: Function2<Any?, Continuation<Any?>, Any?>,
    val value: Any?
) : ContinuationImpl(completion, ctx) {

    /**
     * 0 before the first resume, 1 while the block may be suspended, 2 once its result has come
     * back.
     */
    var label: Int = 0

    // The first resume runs the block with the value; the second only rethrows a failed result.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        var mResult: Any?
        when (label) {
            0 -> {
                // Set before the block runs, so a resume after it suspends goes to branch 1
                // instead of running the block again.
                label=1
                // A failure passed to the first resume is thrown here, so the block never runs.
                result.getOrThrow()
                mResult=block.invoke(value, this)
            }
            1 -> {
                label=2
                mResult = result.getOrThrow()
            }
            else -> {
                // Any resume after the second is rejected.
                throw IllegalStateException("This coroutine had already completed");
            }
        }
        return  mResult
    }

}
