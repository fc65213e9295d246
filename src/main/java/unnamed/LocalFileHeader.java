package unnamed;

public final class LocalFileHeader extends ResourceEntry {

    /**
     * Every instance starts with the local file header signature set.
     */
    public LocalFileHeader() {
        signature = HeaderSignature.LOCAL_FILE_HEADER;
    }
}
