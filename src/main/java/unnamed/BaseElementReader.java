package unnamed;

public abstract class BaseElementReader extends ChunkReader {

    /**
     * Passes both arguments unchanged to the ChunkReader constructor.
     */
    public BaseElementReader(Environment2 configuration, Config config) {
        super(configuration, config);
    }


}
