/*
 * Playback control contract: start, stop, pause, a double position, and random-access and playing
 * queries.
 */
package javazoom.jl.decoder;

public interface Control {
    void start();
    void stop();
    void pause();
    boolean isRandomAccess();
    double getPosition();
    void setPosition(double d);
    boolean isPlaying();
}
