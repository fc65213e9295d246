/*
 * Holds three strings (domain, description and vendor) with value equality and a matching hash
 * over all three. They are written to and read back from a Parcel in that same order. Both
 * constructors pass "----" to the base class.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProviderDescriptor extends BaseParcelResult
{
    public final String domain;

    public final String description;

    public final String vendor;

    public static final Parcelable.Creator<ProviderDescriptor> CREATOR = new Parcelable.Creator<ProviderDescriptor>() {
        @Override
        public ProviderDescriptor createFromParcel(Parcel in)
        {
            return new ProviderDescriptor(in);
        }

        @Override
        public ProviderDescriptor[] newArray(int size)
        {
            return new ProviderDescriptor[size];
        }
    };

    public ProviderDescriptor(Parcel parcel)
    {
        super("----");
        // These reads must stay in writeToParcel's order of domain, description, vendor. Changing
        // either side alone puts values in the wrong fields.
        domain = parcel.readString();
        description = parcel.readString();
        vendor = parcel.readString();
    }

    public ProviderDescriptor(String domain, String description, String vendor)
    {
        super("----");
        this.domain = domain;
        this.description = description;
        this.vendor = vendor;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Only the exact same class compares equal, and each field comparison goes through
        // ObjectUtils.areEqual.
        if (o == null ||
                ProviderDescriptor.class != o.getClass())
        {
            return false;
        }
        final ProviderDescriptor that = (ProviderDescriptor) o;
        return ObjectUtils.areEqual(description, that.description) &&
                ObjectUtils.areEqual(domain, that.domain) &&
                ObjectUtils.areEqual(vendor, that.vendor);
    }

    @Override
    public final int hashCode()
    {
        // Null fields add 0. For example, all three null gives 17·31·31·31 = 506447. Equal objects
        // get the same hash because both methods use the same three fields.
        int result = 17;
        result = 31 * result + (domain != null ? domain.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (vendor != null ? vendor.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString()
    {
        return name + ": domain=" + domain + ", description=" + description;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        out.writeString(domain);
        out.writeString(description);
        out.writeString(vendor);
    }
}
