/*
 * Immutable request description holding a URL, headers, media metadata and a list of track items,
 * copied from a mutable builder. The constructor snapshots the builder, so the builder can be
 * reused afterwards without changing instances already built. equals and hashCode take every field
 * into account, and hashCode maps null fields to 0.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.util.HashMap;

public final class RequestConfig {

  /** A builder for {@link RequestConfig} instances. */
  public static final class RequestConfigBuilder {

    public final HashMap<String, String> headers;
    public final ImmutableList.Builder<TrackItem> outputBuffer;
    public String url;
    public String tag;
    public int sourceIndex;
    public String userAgent;
    public String referer;
    public Uri artworkUri;
    public String subtitle;
    public String label;
    public String album;
    public String artist;

    /** Creates a new instance. */
    public RequestConfigBuilder() {
      headers = new HashMap<>();
      outputBuffer = ImmutableList.builder();
      // sourceIndex starts at -1 rather than 0; the strings and the URI start as null, and the
      // header map and item list start empty.
      sourceIndex = -1;
    }
  }

  public final ImmutableMap<String, String> headers;
  public final String userAgent;
  public final String url;
  public final Uri artworkUri;
  public final String referer;
  public final int sourceIndex;
  public final String tag;
  public final String subtitle;
  public final String artist;
  public final String album;
  public final ImmutableList<TrackItem> loader;
  public final String label;

  /** Create an instance from the provided {@link RequestConfigBuilder} instance. */
  public RequestConfig(RequestConfigBuilder builder) {
    // Headers are copied into an ImmutableMap, so later changes to the builder's HashMap do not reach
    // this instance.
    headers = ImmutableMap.copyOf(builder.headers);
    // The list builder is turned into an ImmutableList, so items added to the builder later do not
    // show up here.
    loader = builder.outputBuffer.build();
    url = builder.url;
    userAgent = builder.userAgent;
    referer = builder.referer;
    artworkUri = builder.artworkUri;
    subtitle = builder.subtitle;
    sourceIndex = builder.sourceIndex;
    label = builder.label;
    album = builder.album;
    artist = builder.artist;
    tag = builder.tag;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o != null && RequestConfig.class == o.getClass()) {
      RequestConfig that = (RequestConfig) o;
      // The int index is compared first, then the two collections, then each nullable field.
      return sourceIndex == that.sourceIndex
          && headers.equals(that.headers)
          && loader.equals(that.loader)
          && TaskUtils.areEqual(userAgent, that.userAgent)
          && TaskUtils.areEqual(url, that.url)
          && TaskUtils.areEqual(referer, that.referer)
          && TaskUtils.areEqual(tag, that.tag)
          && TaskUtils.areEqual(artworkUri, that.artworkUri)
          && TaskUtils.areEqual(album, that.album)
          && TaskUtils.areEqual(artist, that.artist)
          && TaskUtils.areEqual(subtitle, that.subtitle)
          && TaskUtils.areEqual(label, that.label);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // 217 is 31 × 7, i.e. a seed of 7 already folded once; for example, empty headers hash to 0
    // and give 217 before the item list is mixed in.
    int result = 217 + headers.hashCode();
    result = 31 * result + loader.hashCode();
    result = 31 * result + (userAgent == null ? 0 : userAgent.hashCode());
    result = 31 * result + (url == null ? 0 : url.hashCode());
    result = 31 * result + (referer == null ? 0 : referer.hashCode());
    // The index is added as is, so the default of -1 contributes -1, and any overflow wraps
    // silently.
    result = 31 * result + sourceIndex;
    result = 31 * result + (tag == null ? 0 : tag.hashCode());
    result = 31 * result + (artworkUri == null ? 0 : artworkUri.hashCode());
    result = 31 * result + (album == null ? 0 : album.hashCode());
    result = 31 * result + (artist == null ? 0 : artist.hashCode());
    result = 31 * result + (subtitle == null ? 0 : subtitle.hashCode());
    // Fields are mixed in a fixed order, so instances that are equal under equals always produce
    // the same hash.
    return 31 * result + (label == null ? 0 : label.hashCode());
  }
}
