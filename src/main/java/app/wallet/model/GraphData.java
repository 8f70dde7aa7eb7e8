/*
 * Serializable chart data: a title, x-axis labels and a list of series; getLabels returns the
 * xaxis list and getSeries the serie list, both as stored.
 */
package app.wallet.model;

import java.io.Serializable;
import java.util.List;

public class GraphData implements Serializable {

    private String title;
    private List<String> xaxis;
    private List<GraphSeries> serie;

    public final List getSeries() {
        return this.serie;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List getLabels() {
        return this.xaxis;
    }

    @Override
    public final String toString() {
        // Printed with the prefix WGraphData, not the class name; each list prints through its own
        // toString.
        StringBuilder sb = new StringBuilder();
        sb.append("WGraphData{title='");
        sb.append(this.title);
        sb.append("', xaxis=");
        sb.append(this.xaxis);
        sb.append(", serie=");
        sb.append(this.serie);
        sb.append("}");
        return sb.toString();
    }
}
