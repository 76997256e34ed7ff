/*
 * Binds the question list to rows of ReadingQuestionMyviewHolder. Each row shows its question text
 * and gets back the answer stored in the shared static array for its position. Restoring the
 * answer this way means a recycled row shows the correct answer for the question it now holds, not
 * the text left from the earlier one.
 */
package com.daltano.ielts.Reading;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import java.util.List;

public class ReadingQuestionRecycleAdapter extends RecyclerView.Adapter<ReadingQuestionMyviewHolder> {
    private List<RetrofitPojoClassDatabase> arrayList;//for containing all questions.
    Context context;

    /**
     * The list is kept by reference. getItemCount reads its current size, so the list must not be
     * null when the RecyclerView asks for items.
     */
    ReadingQuestionRecycleAdapter(Context context, List<RetrofitPojoClassDatabase> arrayList)
    {
        this.context=context;
        this.arrayList=arrayList;
    }

    @Override
    public ReadingQuestionMyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.readingqstndesignhoolder,parent,false);

        ReadingQuestionMyviewHolder viewHolder=new ReadingQuestionMyviewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ReadingQuestionMyviewHolder holder, int position) {
        holder.textView.setText(arrayList.get(position).getReadingquestion());
        // A recycled row can still show text for another question, so it is reset from the array
        // by position. A null slot sets the field to empty.
        holder.editText.setText(ReadingQuestionMyviewHolder.readingResult[position]);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


}
