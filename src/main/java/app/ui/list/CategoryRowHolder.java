/*
 * Keeps one notification row's MainPanelBinding, stored as that row's view tag.
 */
package app.ui.list;

import app.binding.MainPanelBinding;

public final class CategoryRowHolder {
    public final MainPanelBinding binding;

    public CategoryRowHolder(MainPanelBinding binding) {
        this.binding = binding;
    }
}
