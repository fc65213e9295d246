/*
 * Helpers for SQLite databases. query runs a SupportSQLiteQuery with no cancellation signal.
 * readUserVersion reads the 4-byte user version at offset 60 of a database file's header straight
 * from the file, without opening it through SQLite.
 */
package unnamed;

import android.database.Cursor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class SqliteKt {
   public static final Cursor query(androidx.sqlite.db.SupportSQLiteDatabase db, androidx.sqlite.db.SupportSQLiteQuery query) {
      Assertions2.checkNotNull(db, "db");
      return db.query(query, null);
   }

   public static final int readUserVersion(File file) {
      try {
         FileChannel channel = new FileInputStream(file).getChannel();

         int version;
         try {
            ByteBuffer versionCode = ByteBuffer.allocate(4);
            // Asks for a shared lock on bytes 60 to 63; the returned lock is not checked, so the
            // read goes ahead either way.
            channel.tryLock(60, 4, true);
            channel.position(60);
            int read = channel.read(versionCode);
            // Fewer than 4 bytes, e.g. a file shorter than 64 bytes, means there is no valid
            // header.
            if (read != 4) {
               throw new IOException("Bad database header, unable to read 4 bytes at offset 60");
            }

            // Rewinding lets getInt read the 4 bytes from the start in the buffer's default
            // big-endian order.
            versionCode.rewind();
            version = versionCode.getInt();
         } catch (Throwable e) {
            // Close with the failure attached, then let it propagate
            try {
               throw e;
            } finally {
               // The channel is closed with the failure attached, and the original error still
               // propagates.
               Unreachable.closeFinally(channel, e);
            }
         }

         Unreachable.closeFinally(channel, null);
         return version;
      } catch (Throwable e) {
         // sneakyThrow rethrows checked exceptions such as IOException without wrapping, so
         // callers need not declare them.
         throw sneakyThrow(e);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
