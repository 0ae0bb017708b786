// Stand-in for ijkplayer's native library loader (not served by any registry): the type the app passes.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName);
}
