// Stand-in for DanmakuFlameMaster's timer (a renderer, not served by any registry): the renderer's clock.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
