/*
 * Binds each RetrofitPojoClassDatabase entry to one OtherAppsDesignHolder row. The label gets the
 * entry's app name, the image button is handed to a DownloadImageTask with the entry's image link,
 * and a click opens the entry's app link with ACTION_VIEW. The list is held by reference, so the
 * item count always follows its current size.
 */
package com.daltano.ielts.DaltanoOtherApps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<OtherAppsDesignHolder> {
    private Context context;
    private List<RetrofitPojoClassDatabase> ImageLink;

    RecyclerAdapter(Context context, List<RetrofitPojoClassDatabase> imageLink){
        this.ImageLink=imageLink;
        this.context=context;
    }

    @NonNull
    @Override
    public OtherAppsDesignHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Passes the parent so the row gets its layout params, but attachToRoot is false because
        // RecyclerView adds the view itself.
        View view= LayoutInflater.from(context).inflate(R.layout.ioradixappsviewholder,parent,false);
        return new OtherAppsDesignHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherAppsDesignHolder holder, final int position) {
        DownloadImageTask download= new DownloadImageTask(holder.imageButton);
        download.execute(ImageLink.get(position).getImageLink());
        holder.textView.setText(ImageLink.get(position).getAppsName());
        // The listener captures the position at bind time and reads the entry only when the button
        // is clicked.
        holder.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri uri = Uri.parse(ImageLink.get(position).getAppLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Needed because the stored context can be the application context, which cannot
                // start an activity in an existing task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return ImageLink.size();
    }
}
