/*
 * One labelled chart series holding a list of Float values; getData returns the stored list
 * itself.
 */
package app.wallet.model;

import java.io.Serializable;
import java.util.List;

public class GraphSeries implements Serializable {

    private String label;
    private List<Float> data;

    public final List getData() {
        return this.data;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public final String toString() {
        // The printed prefix is WGraphYData, and the data list prints via List.toString, e.g.
        // [1.0, 2.5].
        StringBuilder sb = new StringBuilder();
        sb.append("WGraphYData{label='");
        sb.append(this.label);
        sb.append("', data=");
        sb.append(this.data);
        sb.append("}");
        return sb.toString();
    }
}
