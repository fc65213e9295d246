package unnamed;

/**
 * Type of Video1Activity.entity, which only ActivityBridge.video1Entity reads; no caller uses a member of it, so it holds
 * none.
 */
public class Entity {
}
