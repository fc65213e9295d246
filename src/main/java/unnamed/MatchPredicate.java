/*
 * Predicate with three modes chosen by type. 0 tests an NTLM negotiate flag against a challenge's
 * flags, 1 tests whether the input is an instance of a target class, and any other value tests
 * whether a JSON object's key string equals the target string.
 */
package unnamed;

import com.hierynomus.ntlm.messages.NtlmChallenge;
import com.hierynomus.ntlm.messages.NtlmNegotiateFlag;

import java.util.function.Predicate;

public final class MatchPredicate implements Predicate {
    public final int type;
    public final Object target;

    public MatchPredicate(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                // Keeps only the flags the server's challenge does not offer (for removeIf).
                return !((NtlmChallenge) this.target).getNegotiateFlags().contains((NtlmNegotiateFlag) obj);
            case 1:
                // A null input gives false, as Class.isInstance does for null.
                return ((Class) this.target).isInstance(obj);
            default:
                String str = (String) this.target;
                JsonObject2 jsonObject2 = (JsonObject2) obj;
                // A missing key reads as an empty string before the comparison.
                return jsonObject2.getString("key", "").equals(str);
        }
    }
}
