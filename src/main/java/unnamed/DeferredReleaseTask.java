/*
 * Runnable that releases one token on its owner, then marks the owner released, and does the
 * marking even if the release throws.
 */
package unnamed;

public final class DeferredReleaseTask implements Runnable {
    public final TokenReleaser owner;
    public final long token;

    public DeferredReleaseTask(TokenReleaser owner, long token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final void run() {
        try {
            this.owner.release(this.token);
        } finally {
            this.owner.markReleased(true);
        }
    }
}
