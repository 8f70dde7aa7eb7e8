package app.chart;

/**
 * Gives the label a chart shows for a value on an axis.
 */
public interface AxisFormatter {
    String getFormattedValue(float value);
}
