package app.progress;

public class ProgressHandler {
}
