/*
 * Reads a map entry whose key is a PartnerServiceCategory and returns that category's order as an
 * int, with 0 used when the order is null.
 */
package app.ui.list;

import app.model.PartnerServiceCategory;

import java.util.Map;
import java.util.function.ToIntFunction;

public final class EntryCountMapper implements ToIntFunction {

    @Override
    public final int applyAsInt(Object value) {

        Map.Entry entry = (Map.Entry) value;

        PartnerServiceCategory category = (PartnerServiceCategory) entry.getKey();
        Integer order = category.getOrder();
        int orderValue = order != null ? order.intValue() : 0;

        return orderValue;
    }
}
