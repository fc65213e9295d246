package unnamed;

/** The base of the constant holders; Constants adds its flag defaults. */
public abstract class ConstantsBase {
}
