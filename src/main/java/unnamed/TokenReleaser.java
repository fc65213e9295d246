/*
 * Two separate calls: release frees what the token holds, and markReleased records the outcome.
 */
package unnamed;

/**
 * Releases what a token holds and records that it did (DeferredReleaseTask).
 */
public interface TokenReleaser {

    void release(long token);

    void markReleased(boolean released);
}
