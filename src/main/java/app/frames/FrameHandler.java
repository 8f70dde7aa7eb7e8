package app.frames;

/**
 * Told that its dialog's button confirmed (a library piece: DialogClickHandler kind 11).
 */
public interface FrameHandler {
    void confirm();
}
