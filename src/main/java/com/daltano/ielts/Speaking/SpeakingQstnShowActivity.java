/*
 * Fetches every part of one speaking test from the server, choosing the test by the position
 * SpeakingGotit saved, and shows all parts as one block of text. Each part becomes a header line,
 * its question and a sample answer. A missing body and a network failure both hide the spinner and
 * show the same message.
 */
package com.daltano.ielts.Speaking;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitApiInterfaceDatabase;
import com.daltano.ielts.Retrofit.RetrofitInstanceforDatabase;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows each part of the chosen speaking test, fetched from the server, with its question and a
 * sample answer.
 */
public class SpeakingQstnShowActivity extends AppCompatActivity {
    private TextView textView;
    private ProgressBar loadingprogressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaking_qstn_show);
        textView = findViewById(R.id.speakingtext);
        loadingprogressbar = findViewById(R.id.speakingProgressbar);

        RetrofitApiInterfaceDatabase retrofitApiInterfaceDatabase = RetrofitInstanceforDatabase.getApiClient().create(RetrofitApiInterfaceDatabase.class);
        // The server ids are one-based: list position 0 asks for speaking test 1.
        retrofitApiInterfaceDatabase.getSpeakingQuestionAns(SpeakingGotit.position + 1).enqueue(new Callback<List<RetrofitPojoClassDatabase>>() {
            @Override
            public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {
                // An error status has no body.
                if (response.body() == null) {
                    // Sending an error status through onFailure keeps one path for both kinds of
                    // failure. A 404, for example, becomes the cause "HTTP 404", though onFailure
                    // does not show it.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                loadingprogressbar.setVisibility(View.GONE);
                StringBuilder speaking = new StringBuilder();
                // Parts are shown in the order the server lists them. Each part number is printed
                // as the server gives it, not counted here.
                for (RetrofitPojoClassDatabase part : response.body()) {
                    speaking.append("Part ").append(part.getSpeakingpart()).append("\n")
                            .append(part.getSpeakingQstn()).append("\n\n")
                            .append("Sample answer: ").append(part.getSpeakingans()).append("\n\n\n");
                }
                // trim drops the three newlines after the last sample answer. An empty list gives
                // an empty text.
                textView.setText(speaking.toString().trim());
            }

            @Override
            public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {
                loadingprogressbar.setVisibility(View.GONE);
                textView.setText("Something went wrong.Please try again");
            }
        });
    }
}
