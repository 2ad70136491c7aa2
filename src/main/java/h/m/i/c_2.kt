package h.m.i

import f.b.b.c.a
import h.m.d_2
import h.m.f_2
import h.o.a.p

class c_2(
    val scope: d_2<Any?>,
    val context: f_2,
    completion: d_2<Any?>?,
    ctx: f_2?,
    val block: p<Any?, d_2<Any?>, Any?>,
    val value: Any?
) : h.m.j.a.c_2(completion, ctx) {

    var label: Int = 0

    // The first resume runs the block with the value; the second only rethrows a failed result.
    override fun f(result: Any?): Any? {
        var mResult = result
        when (label) {
            0 -> {
                // Set before the block runs, so a resume after it suspends goes to branch 1
                // instead of running the block again.
                label=1
                a.e0(mResult)
                mResult=block.d(value, this)
            }
            1 -> {
                label=2
                a.e0(mResult)
            }
            else -> {
                // Any resume after the second is rejected.
                throw IllegalStateException("This coroutine had already completed");
            }
        }
        return  mResult
    }

}
