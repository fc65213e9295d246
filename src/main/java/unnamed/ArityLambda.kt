/*
 * Kotlin lambda base that reports a fixed arity and, while it has no completion, prints itself
 * through the reflection factory's lambda rendering.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase

abstract class ArityLambda(override val arity: Int, completion: Continuation<Any?>?) : RestrictedCoroutine(completion), FunctionBase<Any?> {

    constructor(arity: Int) : this(arity, null as Continuation<Any?>?)

    override fun toString(): String {
        return if (completion == null)
            ReflectionFactoryHolder.factory.renderLambdaToString(this)
        else super.toString()
    }
}
