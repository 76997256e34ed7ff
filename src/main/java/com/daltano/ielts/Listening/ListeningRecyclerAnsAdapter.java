/*
 * Binds one review row per fetched listening question: the question, the answer the user typed,
 * the stored correct answer and a tick or cross. Rows and answers are matched only by position, so
 * result[i] must belong to answerlist.get(i).
 */
package com.daltano.ielts.Listening;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import java.util.List;

/**
 * Lists each listening question with the user's answer, the right answer and a right or wrong
 * mark; case is ignored and an unanswered question is wrong.
 */
public class ListeningRecyclerAnsAdapter extends RecyclerView.Adapter<ListeningAnsDesignHolder> {
    private Context context;
    private List<RetrofitPojoClassDatabase> answerlist;
    private String[] result;

    public ListeningRecyclerAnsAdapter(Context context, List<RetrofitPojoClassDatabase> answerlist, String[] result) {
        this.context = context;
        this.answerlist = answerlist;
        this.result = result;
    }

    @Override
    public ListeningAnsDesignHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_ans_list_designholder, parent, false);
        return new ListeningAnsDesignHolder(view);
    }

    @Override
    public void onBindViewHolder(ListeningAnsDesignHolder holder, int position) {
        RetrofitPojoClassDatabase question = answerlist.get(position);
        holder.Question.setText(question.getListeningquestion());
        // result must have at least as many entries as answerlist, or binding a later row fails
        // with an index error.
        holder.yourans.setText(result[position]);
        holder.actualans.setText(question.getListeninganswer());
        // equalsIgnoreCase returns false for a null argument, so an empty slot is marked wrong. A
        // typed "paris" against a stored "Paris" is marked right.
        if (question.getListeninganswer().equalsIgnoreCase(result[position])) {
            holder.rightOrwrong.setImageResource(R.drawable.right_ic);
        } else {
            holder.rightOrwrong.setImageResource(R.drawable.wrong_ic);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the question list, not the length of result.
        return answerlist.size();
    }
}
