/*
 * Stand-in for the phone's JSR-135 player, made by Manager from a decoded stream. The phone's
 * speaker is a device and is not rebuilt: its stand-in paces the decoded frames by the clock, so
 * the media time advances in real time while the player is started. Listeners get STARTED,
 * STOPPED, CLOSED and END_OF_MEDIA on the thread that causes them.
 */
package javax.microedition.media;

import java.util.Vector;

final class DecodedPlayer implements Player, Runnable {

    private final String contentType;
    private final long duration;
    private final Vector listeners = new Vector();
    private int state = UNREALIZED;
    /** Media time at startClock, in microseconds. */
    private long position;
    private long startClock;
    /** The thread that paces the current run; null when not started. */
    private Thread clock;

    DecodedPlayer(String contentType, long duration) {
        this.contentType = contentType;
        this.duration = duration;
    }

    public synchronized void realize() {
        checkOpen();
        if (state == UNREALIZED) {
            state = REALIZED;
        }
    }

    public synchronized void prefetch() {
        realize();
        if (state == REALIZED) {
            state = PREFETCHED;
        }
    }

    /** Starts from the media time; a player at its end starts again from 0. */
    public void start() {
        long at;
        synchronized (this) {
            prefetch();
            if (state == STARTED) {
                return;
            }
            if (position >= duration) {
                position = 0;
            }
            at = position;
            startClock = System.currentTimeMillis();
            state = STARTED;
            clock = new Thread(this);
            clock.start();
        }
        post(PlayerListener.STARTED, new Long(at));
    }

    public void stop() {
        long at;
        synchronized (this) {
            checkOpen();
            if (state != STARTED) {
                return;
            }
            at = halt(PREFETCHED);
        }
        post(PlayerListener.STOPPED, new Long(at));
    }

    public void close() {
        synchronized (this) {
            if (state == CLOSED) {
                return;
            }
            halt(CLOSED);
        }
        post(PlayerListener.CLOSED, null);
    }

    /**
     * Does nothing, so a prefetched player stays PREFETCHED; JSR-135 deallocate moves it back to
     * REALIZED.
     */
    public void deallocate() {
    }

    /** Keeps the media time and leaves the player in the given state, ending the pacing thread. */
    private long halt(int newState) {
        position = getMediaTime();
        state = newState;
        clock = null;
        notifyAll();
        return position;
    }

    public synchronized long setMediaTime(long time) {
        checkOpen();
        if (state == UNREALIZED) {
            throw new IllegalStateException("unrealized");
        }
        position = Math.max(0, Math.min(time, duration));
        startClock = System.currentTimeMillis();
        notifyAll();
        return position;
    }

    public synchronized long getMediaTime() {
        if (state != STARTED) {
            return position;
        }
        return Math.min(duration, position + (System.currentTimeMillis() - startClock) * 1000);
    }

    /** The speaker stand-in: waits out the frames left, then reports the end of the media. */
    public void run() {
        Thread me = Thread.currentThread();
        synchronized (this) {
            long left;
            while ((left = (duration - getMediaTime()) / 1000) > 0 && clock == me) {
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (clock != me) {
                return;
            }
            halt(PREFETCHED);
        }
        post(PlayerListener.END_OF_MEDIA, new Long(duration));
    }

    private void post(String event, Object data) {
        Object[] targets;
        synchronized (listeners) {
            targets = new Object[listeners.size()];
            listeners.copyInto(targets);
        }
        for (int i = 0; i < targets.length; i++) {
            ((PlayerListener) targets[i]).playerUpdate(this, event, data);
        }
    }

    private void checkOpen() {
        if (state == CLOSED) {
            throw new IllegalStateException("closed");
        }
    }

    public synchronized int getState() {
        return state;
    }

    public long getDuration() {
        return duration;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * The count is ignored and the media plays once, unlike JSR-135, which loops it and rejects 0.
     */
    public void setLoopCount(int count) {
    }

    public void addPlayerListener(PlayerListener listener) {
        listeners.addElement(listener);
    }

    public void removePlayerListener(PlayerListener listener) {
        listeners.removeElement(listener);
    }

    public Control[] getControls() {
        return new Control[0];
    }

    /**
     * Always null here, unlike JSR-135, which throws IllegalArgumentException for a null type.
     */
    public Control getControl(String type) {
        return null;
    }
}
