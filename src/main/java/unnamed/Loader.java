/*
 * Turns a model into LoadData for a requested width, height and decode options, and canHandle
 * reports whether a given model is accepted.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public interface Loader<Model, Data> {
  final class LoadData<Data> {
    public final MapperSpec sourceKey;
    public final List<MapperSpec> alternateKeys;
    public final DataFetcher<Data> fetcher;

    /**
     * Alternate keys are always an empty list. A null sourceKey or fetcher throws
     * NullPointerException with "Argument must not be null".
     */
    public LoadData(MapperSpec sourceKey, DataFetcher<Data> fetcher) {
      List<MapperSpec> alternateKeys = Collections.emptyList();
      Objects.requireNonNull(sourceKey, "Argument must not be null");
      this.sourceKey = sourceKey;
      Objects.requireNonNull(alternateKeys, "Argument must not be null");
      this.alternateKeys = alternateKeys;
      Objects.requireNonNull(fetcher, "Argument must not be null");
      this.fetcher = fetcher;
    }
  }

  LoadData<Data> buildLoadData(Model model, int width, int height, DecodeOptions options);

  boolean canHandle(Model model);
}
