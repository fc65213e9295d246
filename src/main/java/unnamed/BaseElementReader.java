/*
 * Abstract AbstractDownloader subclass whose constructor only forwards both arguments to its
 * superclass.
 */
package unnamed;

public abstract class BaseElementReader extends AbstractDownloader {

    public BaseElementReader(Environment2 configuration, Config config) {
        super(configuration, config);
    }


}
