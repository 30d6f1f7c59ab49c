package javazoom.jl.decoder;

/**
 * Playback control contract. Position is read and set as a double.
 */
public interface d_2 {
    void start();
    void stop();
    void pause();
    boolean isRandomAccess();
    double getPosition();
    void setPosition(double d);
    boolean isPlaying();
}
