/*
 * Immutable value holding how a continuation finished: its result plus an optional cancel handler,
 * cancellation callback, idempotent resume token and cancellation cause. One constructor takes
 * every field; the other takes a bit mask that replaces chosen arguments with null and always
 * leaves the resume token null. equals, hashCode and toString all cover the same five fields in
 * declaration order, so two instances with equal fields behave as the same key.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedContinuation {
    public final Object result;
    public final CancelHandler cancelHandler;
    public final Function1<Throwable, Unit> onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    // Bits of defaultsMask mark the optional arguments that fall back to null.
    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function1 onCancellation,
            Throwable cancelCause, int defaultsMask) {
        // Bit 2 nulls the cancel handler, bit 4 the callback and bit 16 the cause; result is never
        // masked. Mask 6, for example, keeps only result and cause.
        CancelHandler handler = (defaultsMask & 2) != 0 ? null : cancelHandler;
        Function1 cancellation = (defaultsMask & 4) != 0 ? null : onCancellation;
        Throwable cause = (defaultsMask & 0x10) != 0 ? null : cancelCause;
        this.result = result;
        this.cancelHandler = handler;
        this.onCancellation = cancellation;
        this.idempotentResume = null;
        this.cancelCause = cause;
    }

    @Override
    public final String toString() {
        return new StringBuilder("CompletedContinuation(result=").append(result).append(", cancelHandler=")
                .append(cancelHandler).append(", onCancellation=").append(onCancellation)
                .append(", idempotentResume=").append(idempotentResume).append(", cancelCause=")
                .append(cancelCause).append(')').toString();
    }

    public CompletedContinuation(Object result, CancelHandler cancelHandler,
            Function1<? super Throwable, Unit> onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation other = (CompletedContinuation) o;
        // Each field is compared with Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise uses equals.
        if (!Intrinsics.areEqual(result, other.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(cancelHandler, other.cancelHandler)) {
            return false;
        }
        if (!Intrinsics.areEqual(onCancellation, other.onCancellation)) {
            return false;
        }
        if (!Intrinsics.areEqual(idempotentResume, other.idempotentResume)) {
            return false;
        }
        if (!Intrinsics.areEqual(cancelCause, other.cancelCause)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        // Null fields add 0, and each partial sum is multiplied by 31, so result is weighted by 31
        // to the fourth power. With only a cancel cause whose hash is 5, the hash is 5.
        int hash = (result == null ? 0 : result.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        hash = (hash + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        Function1<Throwable, Unit> onCancellation = this.onCancellation;
        hash = (hash + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        Object idempotentResume = this.idempotentResume;
        hash = (hash + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
        Throwable cancelCause = this.cancelCause;
        return hash + (cancelCause != null ? cancelCause.hashCode() : 0);
    }
}
