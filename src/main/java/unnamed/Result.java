/*
 * A Serializable result holder whose failures are wrapped in Failure objects. exceptionOrNull
 * takes a stored value and returns the wrapped Throwable when it is a Failure.
 */
package unnamed;

import java.io.Serializable;

public final class Result<T> implements Serializable {

    public static final class Failure implements Serializable {
        public final Throwable exception;

        /**
         * Rejects a null exception through NullChecks, so hashCode and toString can use the field
         * without a null check.
         */
        public Failure(Throwable th) {
            NullChecks.checkNotNullParameter(th, "exception");
            this.exception = th;
        }

        @Override
        public final boolean equals(Object obj) {
            // Two failures are equal when NullChecks.areEqual finds their exceptions equal, and
            // hashCode is based on the same exception.
            return (obj instanceof Failure) && NullChecks.areEqual(this.exception, ((Failure) obj).exception);
        }

        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public final String toString() {
            return "Failure(" + this.exception + ')';
        }
    }

    public static final Throwable exceptionOrNull(Object obj) {
        // Any other value, including null, is treated as a success, so the result is null.
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }
}
