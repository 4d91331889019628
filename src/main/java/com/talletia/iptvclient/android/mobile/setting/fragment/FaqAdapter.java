/*
 * Binds a flat list of SettingItem rows to a RecyclerView as an FAQ of section titles and
 * expandable questions. Each item's getId value doubles as its view type: 1 inflates a title row
 * and 2 inflates a question row with question text, answer text and an arrow. A question's
 * isEnabled flag decides whether its answer is shown and which arrow is drawn. Tapping the
 * question area passes the adapter, the position and the holder to ExpandClickListener.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
 
 
    private Context context;
    RecyclerView recyclerView;
    List<SettingItem> questions;

    public FaqAdapter(Context context,List<SettingItem> questions,RecyclerView recyclerView)
    {
        this.context = context;
        this.questions = questions;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Any view type other than 1 or 2 leaves this null, and that null is what gets returned,
        // so every item id is expected to be 1 or 2.
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        // 1 = section title, 2 = question
        switch (viewType)
        {
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_title, parent, false);
                viewHolder = new TitleViewHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_question, parent, false);
                viewHolder = new QuestionViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {

        // The holder's class, not the item id, picks the binding branch; the two agree because
        // onCreateViewHolder built the holder from that same id.
        if (holder instanceof TitleViewHolder)
        {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.titleText.setText(questions.get(position).getTitle());
        }

        if (holder instanceof QuestionViewHolder)
        {
            final QuestionViewHolder questionViewHolder = (QuestionViewHolder)holder;
            questionViewHolder.questionText.setText(questions.get(position).getSummary());
            questionViewHolder.answerText.setText(questions.get(position).getDetail());
            // isEnabled acts as the expanded flag: true shows the answer with arrow_up, and false
            // hides it with GONE, which frees its space, and shows arrow_down.
            questionViewHolder.answerText.setVisibility(questions.get(position).isEnabled() ? View.VISIBLE : View.GONE);
            questionViewHolder.showMoreIcon.setImageResource(questions.get(position).isEnabled() ? R.drawable.arrow_up : R.drawable.arrow_down);
            // A new listener is made on every bind so that it carries this bind's position; if the
            // row later moves without a rebind, the stored position is stale.
            questionViewHolder.questionLayout.setOnClickListener(new ExpandClickListener(this,position,questionViewHolder));
            
        }

    }

 

    @Override
    public int getItemCount()
    {
        return questions.size();
    }
    
    
    
    @Override
    public int getItemViewType(int position)
    {
        // The item's id is returned unchanged as the view type, so an item with id 1 renders as a
        // title and id 2 as a question.
        return questions.get(position).getId();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder
    {
        private TextView titleText;
        public TitleViewHolder(View itemView)
        {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_faq_title);
        }
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout questionLayout;
        private TextView questionText;
        ImageView showMoreIcon;
        TextView answerText;

        public QuestionViewHolder(View itemView)
        {
            super(itemView);
            questionLayout = (LinearLayout)itemView.findViewById(R.id.ll_question);
            questionText = (TextView) itemView.findViewById(R.id.tv_faq_question);
            showMoreIcon = (ImageView) itemView.findViewById(R.id.im_faq_show_more);
            answerText = (TextView)itemView.findViewById(R.id.tv_faq_answer);
        }
    }



}
