/*
 * Generic callback that receives one value of type S.
 */
package unnamed;

public interface ValueConsumer<S>
{
    void accept(S bit);
}
