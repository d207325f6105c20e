/*
 * Keeps one global stopwatch in static fields, every access synchronized on the class. Elapsed
 * time is accumulatedMillis plus, while running, the wall-clock span since resumeAtMillis; pausing
 * folds that span into accumulatedMillis and unpausing restarts it. The visible flag is
 * independent of timing.
 */
package de.tallebex.timer;

public final class TimerState {

    private TimerState() {}

    private static long accumulatedMillis = 0L;
    private static long resumeAtMillis = 0L;
    private static boolean running = false;
    private static boolean visible = true;

    public static synchronized long getElapsedMs() {
        if (!running) return accumulatedMillis;
        // E.g. with 5000 accumulated, a resume at 10000 and the clock now at 12500, this returns
        // 7500.
        return accumulatedMillis + (System.currentTimeMillis() - resumeAtMillis);
    }

    public static synchronized void start() {
        accumulatedMillis = 0L;
        resumeAtMillis = System.currentTimeMillis();
        running = true;
        visible = true;
    }

    public static synchronized void pause() {
        if (running) {
            accumulatedMillis += System.currentTimeMillis() - resumeAtMillis;
            running = false;
        }
    }

    public static synchronized void unpause() {
        if (!running) {
            resumeAtMillis = System.currentTimeMillis();
            running = true;
        }
    }

    /**
     * Unlike start, this leaves the timer stopped at zero.
     */
    public static synchronized void reset() {
        accumulatedMillis = 0L;
        resumeAtMillis = System.currentTimeMillis();
        running = false;
    }

    public static synchronized void show() { visible = true; }

    public static synchronized void hide() { visible = false; }

    public static synchronized boolean isVisible() { return visible; }

    public static synchronized boolean isRunning() { return running; }

    public static synchronized long snapshotElapsed() { return getElapsedMs(); }

    /**
     * The saved total becomes the accumulated base and the live span restarts now, so a timer
     * saved while running resumes from its saved value without counting time spent away.
     */
    public static synchronized void loadFrom(long elapsedMillis, boolean isRunning, boolean isVisible) {
        accumulatedMillis = elapsedMillis;
        running = isRunning;
        visible = isVisible;
        resumeAtMillis = System.currentTimeMillis();
    }
}
