/*
 * Runnable that, when run, opens the owner fragment's stream and starts whatever open() returns.
 */
package unnamed;

public final class StreamStarter implements Runnable {

    public final TaggedHolder request;
    public final BiometricFragment owner;

    public StreamStarter(BiometricFragment owner, TaggedHolder request){
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        owner.stream.open().start();
    }
}
