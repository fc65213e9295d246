package unnamed;

/**
 * Passes the source's fields through to SnapshotImpl unchanged.
 */
public final class SnapshotStateFactory implements Snapshot.SnapshotFactory {
  @Override
  public final Snapshot create(Snapshot.SnapshotSource source) {
    return new SnapshotImpl(source.context, source.name, source.callback, source.noBackup, source.allowDataLoss);
  }
}
