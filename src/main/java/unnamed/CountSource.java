/*
 * Interface that adds an integer count getter to the Sized contract.
 */
package unnamed;

public interface CountSource extends Sized{

	public int getCount();
}
