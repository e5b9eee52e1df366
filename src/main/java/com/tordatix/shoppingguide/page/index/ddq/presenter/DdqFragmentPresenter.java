/*
 * Loads the flash-sale rounds, then fills the view pager with one list fragment per round and
 * labels the indicator with each round's time and state. On failure it shows the reload part,
 * whose button runs the whole load again.
 */
package com.tordatix.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.dataoke.shoppingguide.app714156.R;
import com.google.gson.reflect.TypeToken;
import com.tordatix.shoppingguide.core.network.ApiClient;
import com.tordatix.shoppingguide.model.RushBuyRoundBean;
import com.tordatix.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.tordatix.shoppingguide.page.index.ddq.IndexDdqView;

import java.util.ArrayList;
import java.util.List;

public class DdqFragmentPresenter implements DdqPresenter {
    private final IndexDdqView view;

    public DdqFragmentPresenter(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Each attempt shows the loading part and hides any previous error.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.get("ddq/rounds", new TypeToken<List<RushBuyRoundBean>>() {
        }.getType(), new ApiClient.Callback<List<RushBuyRoundBean>>() {
            @Override
            public void onSuccess(final List<RushBuyRoundBean> rounds) {
                view.getLoadingLayout().setVisibility(View.GONE);
                // Each page comes from the round at its position, so the page count follows the
                // list the server sent.
                view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
                    }

                    @Override
                    public int getCount() {
                        return rounds.size();
                    }
                });
                // The state text is picked by using status as an array index, so every status must
                // fall within the array.
                String[] states = view.getActivity().getResources().getStringArray(R.array.ddq_round_states);
                List<String> labels = new ArrayList<>();
                // Starts at 0, and the last round with status 1 wins. For statuses 0, 1, 1, 2 the
                // pager opens on index 2.
                int current = 0;
                for (int i = 0; i < rounds.size(); i++) {
                    labels.add(rounds.get(i).getRound_show() + "\n" + states[rounds.get(i).getStatus()]);
                    if (rounds.get(i).getStatus() == 1) {
                        current = i;
                    }
                }
                // The pager's adapter is already set, so the indicator can bind to its pages.
                view.getIndicatorView().bind(view.getViewPager(), labels);
                // Jumps to the round without animation.
                view.getViewPager().setCurrentItem(current, false);
            }

            @Override
            public void onError(String message) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                // Binding the button on each error makes it retry this load.
                view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }
}
