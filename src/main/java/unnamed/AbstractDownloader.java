/*
 * Holds the environment and config shared by download subclasses, with a cancelled flag that
 * starts false; construction throws NullPointerException when the service argument or the static
 * DefaultScheduler.downloader is null.
 */
package unnamed;

import java.util.Objects;

public abstract class AbstractDownloader {
   public final Environment2 service;
   public final Config downloader;
   public boolean cancelled;

   public AbstractDownloader(Environment2 service, Config downloader) {
      Objects.requireNonNull(service, "service is null");
      this.cancelled = false;
      this.service = service;
      this.downloader = downloader;
      Objects.requireNonNull(DefaultScheduler.downloader, "downloader is null");
   }
}
