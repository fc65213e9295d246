package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

/**
 * Holds an ICY in-stream metadata message.
 */
public final class IcyMetadata implements Metadata.Message {
	/**
	 * The raw metadata bytes.
	 */
	public final byte[] rawMetadata;

	/**
	 * The title, or null.
	 */
	public final String title;

	/**
	 * The URL, or null.
	 */
	public final String url;

	/**
	 * Constructs an instance to contain the metadata defined by the given arguments.
	 *
	 * @param rawMetadata The raw metadata bytes.
	 * @param title       The title, or null.
	 * @param url         The URL, or null.
	 */
	public IcyMetadata(byte[] rawMetadata, String title, String url) {
		this.rawMetadata = rawMetadata;
		this.title = title;
		this.url = url;
	}

	/**
	 * Reads fields in the same order writeToParcel writes them: raw bytes, then title, then URL;
	 * changing one order without the other misreads the parcel.
	 */
	public IcyMetadata(Parcel in) {
		byte[] rawMetadata = in.createByteArray();
		// A parcel holding a null byte array fails here, so rawMetadata is never null for
		// parcel-built instances.
		Objects.requireNonNull(rawMetadata);
		this.rawMetadata = rawMetadata;
		this.title = in.readString();
		this.url = in.readString();
	}

	@Override
	public void populateMediaMetadata(MediaMetadata.Builder builder) {
		// A null title leaves any title already set on the builder untouched.
		if (title != null) {
			builder.title = title;
		}
	}

	@Override
	public String toString() {
		return String.format("ICY: title=\"%s\", url=\"%s\", rawMetadata.length=\"%s\"",
				title, url, rawMetadata.length);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeByteArray(rawMetadata);
		out.writeString(title);
		out.writeString(url);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		IcyMetadata other = (IcyMetadata) obj;
		// Equality looks only at the raw bytes; two instances with equal bytes but different title
		// or url compare equal.
		return Arrays.equals(rawMetadata, other.rawMetadata);
	}

	@Override
	public int hashCode() {
		// Hashes the same bytes that equals compares, keeping the two consistent.
		return Arrays.hashCode(rawMetadata);
	}

	@Override
	public byte[] getPayload() {
		// Always returns null, even though rawMetadata holds bytes.
		return null;
	}

	@Override
	public ProgramItem getFormat() {
		return null;
	}

	public static final Parcelable.Creator<IcyMetadata> CREATOR = new Parcelable.Creator<IcyMetadata>() {
		@Override
		public IcyMetadata createFromParcel(Parcel in) {
			return new IcyMetadata(in);
		}

		@Override
		public IcyMetadata[] newArray(int size) {
			return new IcyMetadata[size];
		}
	};
}
