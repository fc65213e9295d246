package unnamed;

/**
 * Processes several blocks by calling the single-block operation repeatedly.
 **/
public abstract class MultiBlockCipherBase implements BlockProcessor
{
   /**
    * process blocks of bytes from in putting the result into out.
    *
    * @param in the input byte array.
    * @param inOff the offset into the in byte array where the data to be processed starts.
    * @param len the number of blocks to be processed.
    * @param out the output byte array.
    * @param outOff the offset into the out byte array where the processed data starts.
    * @return the number of bytes processed and produced.
    */
   @Override
   public final int processBlocks(byte[] in, int inOff, int len,
                                     byte[] out, int outOff)
   {
      // len counts blocks, not bytes. Input advances by the fixed block size, and output advances
      // by what processBlock reports. Example: len 3 with 16-byte blocks reads 48 bytes.
      int bs = getEngineBlockSize();
      int size = 0;
      for (int i = 0; i != len; i++)
      {

         size += processBlock(in, inOff, out, outOff + size);
         inOff += bs;
      }
      return size;
   }

   @Override
   public final int getBlockSize() {
      return getEngineBlockSize();
   }
}
