package com.daltano.ielts.Recycle;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.daltano.ielts.R;

import java.util.ArrayList;

/**
 * A list screen of one exam type: one row per entry of a string array, each carrying its
 * zero-based index, shown through RecycleAdapterForAll.
 */
public class RecycleListActivityForAll extends AppCompatActivity {

    protected void showList(int listArray, String examtype) {
        setContentView(R.layout.activity_exam_list);
        RecyclerView recyclerView = findViewById(R.id.examlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<RecyclerMakingPacket> packets = new ArrayList<>();
        String[] names = getResources().getStringArray(listArray);
        for (int i = 0; i < names.length; i++) {
            packets.add(new RecyclerMakingPacket(names[i], i, examtype));
        }
        recyclerView.setAdapter(new RecycleAdapterForAll(this, packets));
    }
}
