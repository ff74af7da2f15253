/*
 * Holds process-wide static switches for texture animation: an enabled flag read from settings,
 * and two independent sets of integer indexes. The second set holds the texture ids whose
 * animations are shown while the flag is on. Nothing here is synchronized.
 */
package unnamed;

import java.util.BitSet;

public final class RenderFlags
{
    /**
     * Stays false until init runs.
     */
    private static boolean enabled;
    private static final BitSet marked = new BitSet();
    private static final BitSet safeMarked = new BitSet();

    public static boolean isEnabled()
    {
        // Also reports disabled whenever I18n.isUnicode is set.
        return enabled && !I18n.isUnicode;
    }

    public static void init()
    {
        enabled = GameSettings.shouldAnimate;
    }

    public static void markIndex(int index)
    {
        marked.set(index);
    }

    public static void markAll(BitSet flags)
    {
        if (flags != null)
        {
            marked.or(flags);
        }
    }

    public static boolean isMarked(int index)
    {
        return marked.get(index);
    }

    public static void clearMarks()
    {
        marked.clear();
    }

    public static void markSafe(int index)
    {
        // BitSet throws on negative indexes, so an unresolved id such as -1 is ignored here and
        // reads back as false below.
        if (index >= 0)
        {
            safeMarked.set(index);
        }
    }

    public static boolean isSafeMarked(int index)
    {
        return index >= 0 && safeMarked.get(index);
    }

    public static void clearSafe()
    {
        safeMarked.clear();
    }
}
