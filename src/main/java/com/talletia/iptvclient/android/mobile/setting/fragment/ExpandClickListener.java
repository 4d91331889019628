/*
 * Expands or collapses one FAQ question. It flips the item's enabled flag, then shows the answer
 * with an up arrow when expanded or hides it with a down arrow when collapsed, and finally scrolls
 * the list to that item.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;

class ExpandClickListener implements View.OnClickListener {
    final FaqAdapter adapter;
    final int position;
    final FaqAdapter.QuestionViewHolder holder;

    ExpandClickListener(FaqAdapter faqAdapter, int pos, FaqAdapter.QuestionViewHolder questionViewHolder) {
        adapter = faqAdapter;
        position = pos;
        holder = questionViewHolder;

    }

    @Override
    public void onClick(View view) {
        adapter.questions.get(position).setEnabled(!adapter.questions.get(position).isEnabled());
        holder.answerText.setVisibility(!adapter.questions.get(position).isEnabled() ? View.GONE : View.VISIBLE);
        holder.showMoreIcon.setImageResource(adapter.questions.get(position).isEnabled() ? R.drawable.arrow_up : R.drawable.arrow_down);
        // Posting ExpandDelayedTask with a 1 ms delay runs the scroll on a later pass of the main
        // loop, after the visibility change above has been applied.
        adapter.recyclerView.postDelayed(new ExpandDelayedTask(this), 1L);
    }
}
