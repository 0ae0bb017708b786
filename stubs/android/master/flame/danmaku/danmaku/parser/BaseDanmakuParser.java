// Stand-in for DanmakuFlameMaster's parser base (a renderer, not served by any registry): the view
// asks it once for the items to start with.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {
    protected abstract IDanmakus parse();

    public IDanmakus getDanmakus() {
        return parse();
    }
}
