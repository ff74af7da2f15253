/*
 * Collects the rows of one crash-report section and prints them under a bracketed title. Callers
 * create a category and add rows with addDetail, either as a ready value or as a ReportDetail that
 * is called at once. appendToStringBuilder then writes the title, followed by one tab-indented
 * "key: value" line per row in the order the rows were added. The static helpers add the usual
 * block rows (block, metadata, position) in a fixed order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of a crash report: name and value pairs. Values given as a ReportDetail are
 * computed when the section is added; one that fails shows its error instead.
 */
public class CrashReportCategory {
    private final String name;
    private final List<String[]> entries = new ArrayList<>();

    public CrashReportCategory(String name) {
        this.name = name;
    }

    /**
     * Splits the position into 16-block units with arithmetic shifts and low-nibble masks. Because
     * >> rounds toward negative infinity and & 15 always yields 0..15, x = -1 gives chunk column
     * -1 and offset 15, not column 0 and offset -1.
     */
    public static String getCoordinateInfo(int x, int y, int z) {
        return "block " + x + " " + y + " " + z + " (chunk column " + (x >> 4) + " " + (z >> 4) + ", section " + (y >> 4)
                + ", offset " + (x & 15) + " " + (y & 15) + " " + (z & 15) + ")";
    }

    public static String getCoordinateInfo(BlockPos2 pos) {
        return getCoordinateInfo(pos.x, pos.y, pos.z);
    }

    public static void addBlockInfo(CrashReportCategory category, BlockPos2 pos, Block2 block, int meta) {
        category.addDetail("Block", (ReportDetail) () -> String.valueOf(block));
        // A negative meta prints as "none (-1)"; meta 5 prints as "5 (binary 101)".
        category.addDetail("Metadata", (ReportDetail) () -> meta < 0 ? "none (" + meta + ")" : meta + " (binary " + Integer.toBinaryString(meta) + ")");
        category.addDetail("Position", (ReportDetail) () -> getCoordinateInfo(pos));
    }

    public static void addBlockDetails(CrashReportCategory category, BlockVector pos, MutableBlockState state) {
        if (state != null) {
            category.addDetail("Block", (ReportDetail) state::toString);
        }
        category.addDetail("Position", (ReportDetail) () -> getCoordinateInfo(pos));
    }

    /**
     * Any Throwable from call, errors included, is caught so that one bad row cannot stop the
     * report from being built; the row then holds the throwable's text instead of a value.
     */
    public void addDetail(String key, ReportDetail detail) {
        try {
            this.addDetail(key, detail.call());
        } catch (Throwable t) {
            this.entries.add(new String[]{key, "(failed: " + t + ")"});
        }
    }

    /**
     * Null becomes "(none)"; int arrays are listed element by element, because an array's own
     * toString shows no contents.
     */
    public void addDetail(String key, Object value) {
        String text;
        if (value == null) {
            text = "(none)";
        } else if (value instanceof int[]) {
            text = java.util.Arrays.toString((int[]) value);
        } else {
            text = value.toString();
        }
        this.entries.add(new String[]{key, text});
    }

    public void appendToStringBuilder(StringBuilder builder) {
        builder.append("[").append(this.name).append("]");
        for (String[] entry : this.entries) {
            builder.append("\n\t").append(entry[0]).append(": ").append(entry[1]);
        }
    }
}
