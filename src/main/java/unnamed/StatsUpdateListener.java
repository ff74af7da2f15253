/*
 * One callback plus a shared array of seven six-letter frames: the first all lowercase, then a
 * capital O that steps one place right per frame.
 */
package unnamed;

/**
 * A screen that waits for the statistics the server sends; refreshStats asks again, and
 * loadingFrames is the spinner shown meanwhile.
 */
public interface StatsUpdateListener {
    String[] loadingFrames = new String[]{"oooooo", "Oooooo", "oOoooo", "ooOooo", "oooOoo", "ooooOo", "oooooO"};

    void refreshStats();
}
