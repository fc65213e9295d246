package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

public final class EbmlExtractor implements Extractor {

  /** Запись стека: идентификатор и конечная позиция */
  public static final class ElementFrame {
    public final int id;
    public final long end;

    public ElementFrame(int id, long end) {
      this.id = id;
      this.end = end;
    }
  }

  public final ByteBufferReader buffer = new ByteBufferReader();

  /** Буфер для чтения байтов в readUbytes */
  public final byte[] scratch = new byte[8];

  public final ArrayDeque<ElementFrame> stack = new ArrayDeque<>();

  public ElementHandler handler;

  public int depth;
  public int size;
  public long position;

  /**
   * Читает bytes байт и собирает их в беззнаковое число, старший байт первым.
   */
  public final long readUbytes(ExtractorInput input, int bytes) throws IOException {

    // bytes must be from 0 to 8, because scratch holds only eight bytes.
    input.readFully(scratch, 0, bytes);

    long value = 0L;
    for (int i = 0; i < bytes; i++) {
      // The 0xff mask stops negative bytes from sign-extending. For example, bytes 0x01 0x80 give
      // 384. With eight bytes and a high first bit, the result comes out negative.
      value = value << 8 | scratch[i] & 0xff;
    }
    return value;
  }
}
