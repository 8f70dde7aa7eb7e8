package app.chart;

/**
 * Gives the label a chart shows for a value at an entry.
 */
public interface ChartCallback {
    String getFormattedValue(float value);
}
