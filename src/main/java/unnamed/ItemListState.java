/*
 * Holds one tab's list state (a loaded flag, its items, a header config and a count) and carries
 * it across a Parcel. The parcel constructor and writeToParcel must stay in step field by field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ItemListState implements Parcelable {

    public static final Parcelable.Creator<ItemListState> CREATOR = new Parcelable.Creator<ItemListState>() {

        @Override
        public final ItemListState createFromParcel(Parcel source) {
            return new ItemListState(source);
        }

        @Override
        public final ItemListState[] newArray(int size) {
            return new ItemListState[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: loaded byte, typed item list, header
     * parcelable, count int. Reordering either side shifts every later read. activated is never
     * read, so a restored instance starts with it false.
     */
    public ItemListState(Parcel parcel) {
        this.loaded = parcel.readByte() != 0;
        this.items = parcel.createTypedArrayList(QuickItem.CREATOR);
        this.header = parcel.readParcelable(SiteConfig.class.getClassLoader());
        this.count = parcel.readInt();
    }

    /**
     * count stays 0 and loaded stays false here.
     */
    public ItemListState(SiteConfig header, List<QuickItem> items) {
        this.header = header;
        this.items = items;
    }

    public ItemListState() {
    }

    public int count;
    /** Whether this tab is the selected one of the collect screen. */
    public boolean activated;
    public boolean loaded;
    public List<QuickItem> items;
    public SiteConfig header;

    public final SiteConfig getHeader() {
        // Never returns null; a missing header yields a fresh empty SiteConfig that is not stored
        // back.
        return this.header == null ? new SiteConfig() : this.header;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Booleans travel as one byte, 1 or 0; activated is not written at all.
        parcel.writeByte(this.loaded ? (byte) 1 : (byte) 0);
        parcel.writeTypedList(this.items);
        parcel.writeParcelable(this.header, flags);
        parcel.writeInt(this.count);
    }

}
