/*
 * Value pair whose equality tolerates nulls and ignores type arguments: any two Pair3 instances
 * with equal parts are equal.
 */
package unnamed;

import java.util.Objects;

public final class Pair3<F, S> {
    public final F first;
    public final S second;

    public Pair3(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair3)) {
            return false;
        }
        Pair3 pair3 = (Pair3) obj;
        if (Objects.equals(pair3.first, this.first) && Objects.equals(pair3.second, this.second)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        F f = this.first;
        int secondHash = 0;
        if (f == null) {
            i = 0;
        } else {
            i = f.hashCode();
        }
        S s = this.second;
        if (s != null) {
            secondHash = s.hashCode();
        }
        // XOR of the two hashes, with null counting as 0: hashes 6 and 3 give 5, and swapping the
        // parts gives the same hash.
        return i ^ secondHash;
    }

    @Override
    public final String toString() {
        // The text is first, a space, then second and a closing brace, appended after what
        // startBuilder returns.
        StringBuilder startBuilder = FragmentVisibilityUtils.startBuilder("Pair{");
        startBuilder.append(this.first);
        startBuilder.append(" ");
        startBuilder.append(this.second);
        startBuilder.append("}");
        return startBuilder.toString();
    }
}
