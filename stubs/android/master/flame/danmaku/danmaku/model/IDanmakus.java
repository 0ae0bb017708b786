// Stand-in for DanmakuFlameMaster's danmaku collection type (a renderer, not served by any registry).
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    List<BaseDanmaku> items();
}
