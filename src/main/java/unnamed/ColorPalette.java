/*
 * Maps a string to a stable colour int from a fixed list built once in the static initializer. A
 * second list of the same length, 19 entries each, is filled alongside but is not read by
 * pickColor.
 */
package unnamed;

import java.util.ArrayList;

public final class ColorPalette {
    public static final ArrayList colors;
    public static final ArrayList darkColors;

    /**
     * The same text always gives the same index because String.hashCode is deterministic; for
     * example a hash of 40 gives 40 % 19 = 2, the third entry.
     */
    public static int pickColor(String text) {
        ArrayList colors = ColorPalette.colors;
        int hash = Math.abs(text.hashCode()) % ColorPalette.colors.size();
        // Unboxes the stored Integer; the cast relies on the raw list holding only Integer values,
        // which the initializer below guarantees.
        return (int)colors.get(hash);
    }

    static {
        ArrayList arrayList = new ArrayList();
        colors = arrayList;
        arrayList.add(-769226);
        colors.add(-1499549);
        colors.add(-6543440);
        colors.add(-10011977);
        colors.add(-12627531);
        colors.add(-14575885);
        colors.add(-16537100);
        colors.add(-16728876);
        colors.add(-16738680);
        colors.add(-11751600);
        colors.add(-7617718);
        colors.add(-3285959);
        colors.add(-5317);
        colors.add(-16121);
        colors.add(-26624);
        colors.add(-43230);
        colors.add(-8825528);
        colors.add(-6381922);
        colors.add(-10453621);

        // Holds the same count as colors, so an index produced by the formula in pickColor is also
        // in range here.
        ArrayList arrayList2 = new ArrayList();
        darkColors = arrayList2;
        arrayList2.add(-2937041);
        darkColors.add(-4056997);
        darkColors.add(-8708190);
        darkColors.add(-11457112);
        darkColors.add(-13615201);
        darkColors.add(-15108398);
        darkColors.add(-16611119);
        darkColors.add(-16738393);
        darkColors.add(-16746133);
        darkColors.add(-13070788);
        darkColors.add(-9920712);
        darkColors.add(-5262293);
        darkColors.add(-278483);
        darkColors.add(-24576);
        darkColors.add(-689152);
        darkColors.add(-1684967);
        darkColors.add(-10665929);
        darkColors.add(-10395295);
        darkColors.add(-12232092);
    }
}
