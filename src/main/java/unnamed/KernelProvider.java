/*
 * Single-method interface that lets callers obtain a Kernel without knowing which object supplies
 * it.
 */
package unnamed;

public interface KernelProvider {
    Kernel getKernel();
}
