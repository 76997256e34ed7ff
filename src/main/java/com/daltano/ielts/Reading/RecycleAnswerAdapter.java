/*
 * Lists the checked answers of a reading test. Each row shows a question, its correct answer, and
 * the user's answer from ReadingQuestionMyviewHolder.readingResult at the same index, with a right
 * or wrong icon. Rows are indexed into that array, so it needs an entry for every row of allData.
 */
package com.daltano.ielts.Reading;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import java.util.List;

public class RecycleAnswerAdapter extends RecyclerView.Adapter<ReadingAnswerViewHolder> {

    Context context;
    List<RetrofitPojoClassDatabase> allData;
    RecycleAnswerAdapter(Context context, List<RetrofitPojoClassDatabase> allData){
        this.context=context;
        // Keeps a reference to the given list rather than a copy.
        this.allData = allData;


    }
    @Override
    public ReadingAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_ans_list_designholder, parent,false);
        return new ReadingAnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReadingAnswerViewHolder holder, final int position) {
       // Holders are reused, so a holder that showed an ad must hide it again when bound to an
       // ordinary row.
       holder.mAdView.setVisibility(View.GONE);

        // The banner appears on the 8th, 19th and 29th rows, which are positions 7, 18 and 28.
        if (position == 7 || position == 18 || position == 28) {

            holder.mAdView.setVisibility(View.VISIBLE);
            MobileAds.initialize(context,context.getString(R.string.adsid));
            AdRequest request=new AdRequest.Builder().build();
            holder.mAdView.loadAd(request);

        }


            // The match ignores case, so "True" against "true" gets the right icon. A null user
            // answer gives the wrong icon.
            if (allData.get(position).getReadinganswer().equalsIgnoreCase(ReadingQuestionMyviewHolder.readingResult[position])) {

                holder.WrongRight.setImageResource(R.drawable.right_ic);
            }else {

                holder.WrongRight.setImageResource(R.drawable.wrong_ic);
            }




        holder.Question.setText(allData.get(position).getReadingquestion());
        holder.ActualAnswer.setText(allData.get(position).getReadinganswer());
        holder.UserAnswer.setText(ReadingQuestionMyviewHolder.readingResult[position]);



    }

    @Override
    public int getItemCount() {
        // A screen restored after the app was stopped has no list: it shows no rows.
        return allData == null ? 0 : allData.size();
    }
}
