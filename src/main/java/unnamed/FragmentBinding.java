package unnamed;

/** The view binding that a BaseFragment creates for its layout. */
public interface FragmentBinding extends ViewBinding {
}
