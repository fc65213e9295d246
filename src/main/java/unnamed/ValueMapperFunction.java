/*
 * Casts its input to SectionHeader, checks that the wrapped mapper is non-null, and returns the
 * input unchanged without ever calling that mapper.
 */
package unnamed;

import java.util.Objects;

public final class ValueMapperFunction implements ValueMapper {
    public final ValueMapper mapper;

    public ValueMapperFunction(ValueMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        ValueMapper mapper2 = this.mapper;
        SectionHeader entrySet = (SectionHeader) obj;
        Objects.requireNonNull(mapper2);
        return entrySet;
    }
}
