package cz.VelveLia.LagPlugin;

/** Records tick times; getTPS: ticks a second over the last 100, or 20 until then. */
public class Lag implements Runnable {
    /**
     * Slot tickCount % 100 holds the next stamp to be overwritten, so once 100 ticks are counted
     * it is the oldest.
     */
    static final long[] ticks = new long[100];
    static int tickCount;

    public static double getTPS() {
        if (tickCount < ticks.length) {
            return 20.0;
        }
        long oldest = ticks[tickCount % ticks.length];
        long newest = ticks[(tickCount - 1) % ticks.length];
        // 99 gaps over the oldest-to-newest span; 4950 ms gives 99000 / 4950 = 20.0.
        return (ticks.length - 1) * 1000.0 / (newest - oldest);
    }

    @Override
    public void run() {
        ticks[tickCount++ % ticks.length] = System.currentTimeMillis();
    }
}
