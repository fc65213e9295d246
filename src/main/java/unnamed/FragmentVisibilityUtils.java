/*
 * Groups stateless static helpers that share nothing with each other: string joining, a test of
 * whether a status is final, applying a target state to a view by the enum constant's name, and
 * two wrappers that run a ByteDecoder over part or all of a byte array. Each call depends only on
 * its arguments.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * String building helpers, the terminal test of a request status, and applying a fragment view's
 * target state.
 */
public final class FragmentVisibilityUtils {
    /**
     * Both startBuilder and newBuilder return a builder that starts with the given text.
     */
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder concatToBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendInt(String text, int value) {
        return text + value;
    }

    public static String appendClass(String text, Class<?> cls) {
        // The class is appended in its toString form, so String.class adds "class
        // java.lang.String".
        return text + cls;
    }

    /** Status 4 (succeeded) and 5 (failed) are final; running, paused and cleared are not. */
    public static boolean isTerminalState(int status) {
        // Any other value, negative ones included, gives false.
        return status == 4 || status == 5;
    }

    /**
     * Puts the view into a fragment operation's target state: REMOVED takes it out of its parent,
     * VISIBLE, GONE and INVISIBLE set that visibility.
     */
    public static void applyVisibility(Enum<?> state, View view) {
        // The switch matches on the constant's name, so any enum whose constants use these names
        // works. Any other name leaves the view untouched.
        switch (state.name()) {
            case "REMOVED": {
                // A view with no parent, or whose parent is not a ViewGroup, is left in place.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return;
            }
            case "VISIBLE":
                view.setVisibility(View.VISIBLE);
                return;
            case "GONE":
                view.setVisibility(View.GONE);
                return;
            case "INVISIBLE":
                view.setVisibility(View.INVISIBLE);
                return;
            default:
                return;
        }
    }

    /** Decodes length bytes of data from offset on into one result holding every cue list. */
    public static DecodedResult decodeBytes(ByteDecoder decoder, byte[] data, int offset, int length) {
        // The decoder's output callback appends each cue list in the order it is reported. All of
        // them are then wrapped in one CueListSubtitle.
        java.util.ArrayList<CueList> cueLists = new java.util.ArrayList<>();
        decoder.decodeRange(data, offset, length, ByteDecoder.DecodeMode.DEFAULT, cueLists::add);
        return new CueListSubtitle(cueLists);
    }

    /** Decodes the whole of data, handing each cue list to output. */
    public static void decodeWithListener(ByteDecoder decoder, byte[] data, ByteDecoder.DecodeMode mode, Callback2<CueList> output) {
        // The range always starts at index 0 and covers the array's full length.
        decoder.decodeRange(data, 0, data.length, mode, output);
    }
}
