/*
 * Immutable key of three strings that compares and hashes all three fields, so it can serve as a
 * combined map key.
 */
package unnamed;

/**
 * 三键复合键。第一个字段不能为null，其余字段可以为null。
 */
public final class TripleKey {
    public final String first;
    public final String second;
    public final String third;

    public TripleKey(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact class rather than instanceof.
        if (obj == null || obj.getClass() != TripleKey.class) return false;
        TripleKey otherKey = (TripleKey) obj;
        return TaskUtils.areEqual(this.first, otherKey.first) &&
               TaskUtils.areEqual(this.second, otherKey.second) &&
               TaskUtils.areEqual(this.third, otherKey.third);
    }

    @Override
    public final int hashCode() {
        // first must be non-null because it is dereferenced directly. A null second or third adds
        // 0, so first "a" alone gives (97*31)*31 = 93217.
        return (((this.first.hashCode() * 31) +
                (this.second != null ? this.second.hashCode() : 0)) * 31) +
               (this.third != null ? this.third.hashCode() : 0);
    }
}
