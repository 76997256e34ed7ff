package com.daltano.ielts.Listening;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import java.util.List;

/**
 * Lists the listening questions, each with an answer field, and restores any answers already typed
 * when rows are rebound.
 */
public class ListeningqstnBindingQstnAdapter2 extends RecyclerView.Adapter<ListeningqstnBindingQstnAdapter2.QstnHolder> {
    /**
     * Shared answer store with one slot per question, indexed by adapter position. The answer
     * screen scores it and clears it when it is left.
     */
    static String[] result = new String[40];
    private List<RetrofitPojoClassDatabase> arrayList;
    private Context context;

    ListeningqstnBindingQstnAdapter2(Context context, List<RetrofitPojoClassDatabase> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public QstnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.readingqstndesignhoolder, parent, false);
        return new QstnHolder(view);
    }

    @Override
    public void onBindViewHolder(QstnHolder holder, int position) {
        holder.textView.setText(arrayList.get(position).getListeningquestion());
        // A recycled row gets this question's saved answer, or an empty field.
        holder.editText.setText(result[position]);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class QstnHolder extends RecyclerView.ViewHolder {
        EditText editText;
        TextView textView;

        QstnHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.ListeningQstnEditText);
            textView = itemView.findViewById(R.id.listeningqstn);

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Saved trimmed at the question this holder is bound to now.
                    result[getAdapterPosition()] = editText.getText().toString().trim();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }
}
