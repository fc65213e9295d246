package unnamed;

/**
 * What BuildFlags.getRender reads from Video1Activity.render: the player as its view shows it.
 * PlayerRender is the one kind there is.
 */
public abstract class RenderData {
}
