package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;

import app.binding.ChartCardBinding;
import app.binding.RadioRowBinding;
import app.listeners.MultiCallbackHandler;
import app.model.AttachedCard;

/**
 * One page of the card history screen's card pager: the card given under "CARD" (its name and
 * number), its balance and chart. The page on screen asks the host for its card's history, which
 * also fills the history list; the balance and chart come back to this page.
 */
public class CardFragment extends Fragment {
    public AttachedCard card;
    public ChartCardBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        card = (AttachedCard) requireArguments().getSerializable("CARD");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChartCardBinding.bind(inflater.inflate(R.layout.fragment_account, container, false));
        // The card's name and number, where the account pages show the account's (AccountFragment).
        binding.label1.setText(card.getCardDescription());
        binding.label5.setText(card.getCardMasked());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            loadHistory();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            loadHistory();
        }
    }

    public final void loadHistory() {
        binding.label4.setVisibility(View.GONE);
        binding.row1.setVisibility(View.VISIBLE);
        showProgress(true);
        ((MainActivity) requireActivity()).loadHistory(card, new MultiCallbackHandler(3, this));
    }

    public final void showProgress(boolean loading) {
        int visibility = loading ? View.VISIBLE : View.GONE;
        ((RadioRowBinding) binding.content).view.setVisibility(visibility);
        binding.divider1.setVisibility(visibility);
    }
}
