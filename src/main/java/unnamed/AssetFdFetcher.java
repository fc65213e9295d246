/*
 * Opens an asset as an AssetFileDescriptor for the FetcherBase flow: open gets the descriptor
 * through AssetManager.openFd, getDataClass reports that type, and close2 releases the descriptor.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

public final class AssetFdFetcher extends FetcherBase<AssetFileDescriptor> {
  public AssetFdFetcher(AssetManager p, String s) {
    super(p, s);
  }

  @Override
  public AssetFileDescriptor open(AssetManager e, String s) throws IOException {
    return e.openFd(s);
  }

  @Override
  public Class<AssetFileDescriptor> getDataClass() {
    return AssetFileDescriptor.class;
  }

  @Override
  public void close2(AssetFileDescriptor f) throws IOException {
    f.close();
  }
}
