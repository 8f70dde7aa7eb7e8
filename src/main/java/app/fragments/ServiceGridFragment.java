/*
 * Shows one page of the user's preferred services as a grid of shortcut tiles. The page size and
 * page number arrive in the arguments. onViewCreated moves three featured services to the front,
 * cuts out this page's slice, and pads the grid with empty tiles up to the page size. Each tile is
 * built from a service's iden and value, and the adapter receives adapterListener, which the
 * caller supplies.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.form.MultiHandler;
import app.binding.RadioRowBinding;
import app.model.ServiceItem;
import app.billing.model.ShortcutItem;
import app.ui.list.RecordListAdapter;
import codes.CharArrays;
import app.dispatch2.ViewFinder;
import androidx.viewbinding.ViewBindings;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServiceGridFragment extends Fragment {
    public RadioRowBinding binding;
    public MultiHandler adapterListener;
    /**
     * Number of tiles on every page. It also sets how many tiles are drawn, filled or empty, and 0
     * gives an empty grid.
     */
    public int maxServicePerPage = 0;
    public int pageNumber = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys read as 0, so a bundle without them shows page 0 with no tiles.
            this.maxServicePerPage = bundle.getInt("MAX_SERVICE_PER_PAGE");
            this.pageNumber = bundle.getInt("PAGE_NUMBER");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558541, container, false);
        int id = 2131362303;
        GridView gridView = (GridView) ViewFinder.findRequiredView(view, 2131362303);
        // Fails early with the resource name when the layout lacks the grid, instead of failing
        // later on a null binding.
        if (gridView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        LinearLayout layout = (LinearLayout) view;
        RadioRowBinding radioRowBinding = new RadioRowBinding(4, layout, gridView);
        this.binding = radioRowBinding;
        return layout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        List recentSelectedServices = SharedPreferencesUtil.getProfile(view.getContext()).getParams().getPreferedServices();
        ServiceItem selectedServiceItem = null;
        ServiceItem selectedServiceItem2 = null;
        ServiceItem selectedServiceItem3 = null;
        // Removing through the iterator lets the list shrink during the loop without a
        // ConcurrentModificationException.
        Iterator it = recentSelectedServices.iterator();
        while (it.hasNext()) {
            ServiceItem next = (ServiceItem) it.next();
            if ("wecash_yemen_express".equals(next.getIden())) {
                it.remove();
                selectedServiceItem = next;
            } else if ("wecash_emtiaz_express".equals(next.getIden())) {
                it.remove();
                selectedServiceItem2 = next;
            } else if ("wecash_alnajm_access".equals(next.getIden())) {
                it.remove();
                selectedServiceItem3 = next;
            }
        }
        // The featured services take the first slots.
        if (selectedServiceItem != null) {
            // The featured entries are put back in the fixed order Yemen, Emtiaz, Alnajm. For
            // example, [a, Y, b, E] becomes [a, b] after the loop, then [Y, a, b], and finally [Y,
            // E, a, b].
            recentSelectedServices.add(0, selectedServiceItem);
        }
        if (selectedServiceItem2 != null) {
            // Math.min keeps the index inside the list. If the list is empty at this point, the
            // entry goes in at 0.
            recentSelectedServices.add(Math.min(1, recentSelectedServices.size()), selectedServiceItem2);
        }
        if (selectedServiceItem3 != null) {
            recentSelectedServices.add(Math.min(2, recentSelectedServices.size()), selectedServiceItem3);
        }
        if (!recentSelectedServices.isEmpty()) {
            // The slice starts at maxPerPage times page. For example, size 4 on page 1 starts at
            // index 4.
            int maxPerPage = this.maxServicePerPage;
            int page = this.pageNumber;
            recentSelectedServices = recentSelectedServices.subList(maxPerPage * page, Math.min((page + 1) * (maxPerPage + 1), recentSelectedServices.size()));
        }
        Context context = view.getContext();
        int slotCount = this.maxServicePerPage;
        ArrayList arrayList = new ArrayList();
        // With no services, every slot gets a placeholder tile built from a null iden.
        if (recentSelectedServices == null || recentSelectedServices.isEmpty()) {
            for (int i = 0; i < slotCount; i++) {
                arrayList.add(new ShortcutItem(CharArrays.toIcon(null)));
            }
        } else {
            for (int i = 0; i < slotCount; i++) {
                // Slots past the end of the slice are padded with placeholder tiles, so the grid
                // always has slotCount cells.
                if (recentSelectedServices.size() > i) {
                    ServiceItem serviceItem = (ServiceItem) recentSelectedServices.get(i);
                    arrayList.add(new ShortcutItem(serviceItem.getIden(), serviceItem.getValue(), CharArrays.toIcon(serviceItem.getIden())));
                } else {
                    arrayList.add(new ShortcutItem(CharArrays.toIcon(null)));
                }
            }
        }
        ((GridView) this.binding.content).setAdapter(new RecordListAdapter(context, arrayList, this.adapterListener));
    }
}
