/*
 * Returns the mapper's player state, or a new PlayerState2 with DefaultPolicy if either is null.
 */
package unnamed;

public final class MapperFallback {
    public static PlayerState2 fromMapper(RendererHolder holder) {
        Renderer mapper = holder.mapper();
        return mapper != null && mapper.playerState != null ? mapper.playerState : new PlayerState2(new DefaultPolicy());
    }
}
