/*
 * Only overrides getPort with the fixed PORT; everything else comes from ForceTvService.
 */
package unnamed;

/**
 * The ForceTV P2P service the live screen binds for a P2P address: the engine listens on this
 * machine's PORT, where the player then reads the stream.
 */
public final class ForceTvPlayService extends ForceTvService {
    public static final int PORT = 9906;

    @Override
    public int getPort() {
        return PORT;
    }
}
