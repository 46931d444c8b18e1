// Stand-in for android-gif-drawable (pl.droidsonroids.gif; the served AAR needs its native library).
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
