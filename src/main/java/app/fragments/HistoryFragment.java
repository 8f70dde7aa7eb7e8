/*
 * Shows a sticky-header history list in a fragment whose host must implement HistoryListener.
 * onCreateView inflates the layout and looks up the required views in a fixed order, throwing with
 * the first missing view's resource name. If all are present, it builds the binding, the header
 * and footer bindings, and two click listeners. onViewCreated then adds the footer, hides the
 * empty state and installs an empty ItemAdapter, and onStart attaches item-click and scroll
 * listeners to the same list. setEmptyVisible and setLoading read binding, so they only work after
 * onCreateView has run.
 */
package app.fragments;

import app.binding.ButtonRowBinding;
import app.binding.ImageLayoutBinding;
import app.binding.SelectRowBinding;
import app.dispatch2.ViewFinder;
import app.items.ItemClickDispatcher;
import app.listeners.ScrollLoadListener;
import app.ui.list.ItemAdapter;
import app.wallet.model.BalanceResponse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HistoryFragment extends Fragment {


    /**
     * Set in onAttach and cleared in onDetach. RequestDialogClickListener casts it to
     * RequestHistoryActivity, so clicks only work between those two calls.
     */
    public HistoryListener listener;
    public BalanceResponse viewModel;
    /**
     * Built in onCreateView. Every later method reaches its views through it, so it is null until
     * the view exists.
     */
    public ButtonRowBinding binding;
    public SelectRowBinding headerBinding;
    /**
     * Its root becomes the list footer in onViewCreated, with its imageBinding child hidden.
     */
    public ImageLayoutBinding footerBinding;
    public ItemAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement HistoryListener fails at attach time, not later on a null
        // listener.
        if (context instanceof HistoryListener) {
            listener = ((HistoryListener) context);
        } else {
            throw new RuntimeException(context + " must implement OnHomeFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        View v = inflater.inflate(2131558539, container, false);
        // i holds the id reported if a required view is missing
        int i = 2131361856;
        TextView titleView = ((TextView) ViewFinder.find(v, 2131361856));
        if (titleView != null) {
            // i moves to the next id before each lookup, so when a lookup returns null, i already
            // names that exact view.
            i = 2131362321;
            ImageView iconView = ((ImageView) ViewFinder.find(v, 2131362321));
            if (iconView != null) {
                i = 2131362388;
                ProgressBar progressBar = ((ProgressBar) ViewFinder.find(v, 2131362388));
                if (progressBar != null) {
                    i = 2131362723;
                    StickyListHeadersListView listView = ((StickyListHeadersListView) ViewFinder.find(v, 2131362723));
                    if (listView != null) {
                        i = 2131362727;
                        LinearLayout emptyLayout = ((LinearLayout) ViewFinder.find(v, 2131362727));
                        if (emptyLayout != null) {
                            binding = new ButtonRowBinding(((LinearLayout) v), titleView, iconView, progressBar, listView, emptyLayout, 4);
                            headerBinding = SelectRowBinding.bind(inflater);
                            // Mode 0 on button1 opens the filter dialog in
                            // RequestDialogClickListener; mode 1 on recyclerView hides the empty
                            // state and reloads history.
                            footerBinding = ImageLayoutBinding.inflate(inflater);
                            ((ImageView)binding.button1).setOnClickListener(new RequestDialogClickListener(this, 0));
                            ((LinearLayout)binding.recyclerView).setOnClickListener(new RequestDialogClickListener(this, 1));
                            return (LinearLayout) binding.rootLayout;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the remembered id into a
        // readable name for the exception.
        String missingId = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onStart() {
        // Runs after onViewCreated has set the adapter. Each start replaces the item-click and
        // scroll listeners with new instances.
        super.onStart();
        ((StickyListHeadersListView)binding.button3).setOnItemClickListener(new ItemClickDispatcher(9, this));
        ((StickyListHeadersListView)binding.button3).setOnScrollListener(new ScrollLoadListener(3, this));

    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // The view starts with the empty layout hidden and button1 visible.
        setEmptyVisible(false);
        StickyListHeadersListView lv = ((StickyListHeadersListView)binding.button3);
        LinearLayout footer = footerBinding.root;
        // The footer is added before the adapter is set below. Only its image is hidden; the
        // footer view itself stays in the list.
        lv.getWrappedList().addFooterView(footer);
        footerBinding.imageBinding.setVisibility(View.GONE);



        // The adapter starts with an empty list, so the list shows nothing but the footer until
        // items are added.
        adapter = new ItemAdapter(getActivity(), new ArrayList<>());
        ((StickyListHeadersListView)binding.button3).setAdapter(adapter);
    }

    /**
     * true sets button1 to GONE and recyclerView to VISIBLE; false does the reverse.
     */
    public void setEmptyVisible(boolean visible) {
        ((ImageView)binding.button1).setVisibility(visible ? View.GONE : View.VISIBLE);
        ((LinearLayout)binding.recyclerView).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * While loading, the list is hidden and the progress bar shown; false does the reverse.
     */
    public void setLoading(boolean loading) {
        ((StickyListHeadersListView) binding.button3).setVisibility(loading ? View.GONE : View.VISIBLE);
        ((ProgressBar) binding.button2).setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
