// Stand-in for the measure result of com.zhpan.indicator, which no registry here serves (see
// README.md): only the members the app calls.
package position;

public final class PositionInfo {
    public final int kind;

    public PositionInfo(int kind) {
        this.kind = kind;
    }
}
