/*
 * Builds the writing task 2 question list from the essayQstn string array and hands it to
 * EssayRecycleAdapter2, one EssayRecyclerMakePacket2 per question. Before building, it stores
 * itself in a static field so another screen can close it later.
 */
package com.daltano.ielts.Essay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.daltano.ielts.R;

import java.util.ArrayList;

/**
 * Lists every essay question from the string array, one row per entry.
 */
public class EssaymainActivity1 extends AppCompatActivity {
    /**
     * Static handle so EssayActivityQstnShow2's load-failure path can close this list screen.
     */
    static EssaymainActivity1 essaymainActivity1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        essaymainActivity1 = this;

        RecyclerView recyclerView = findViewById(R.id.examlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<EssayRecyclerMakePacket2> essaypacket = new ArrayList<>();
        String[] essay = getResources().getStringArray(R.array.essayQstn);
        // Each question is stored with its zero-based array position, so the first question
        // carries 0 and the second carries 1.
        for (int i = 0; i < essay.length; i++) {
            essaypacket.add(new EssayRecyclerMakePacket2(essay[i], i));
        }
        recyclerView.setAdapter(new EssayRecycleAdapter2(this, essaypacket));
    }
}
