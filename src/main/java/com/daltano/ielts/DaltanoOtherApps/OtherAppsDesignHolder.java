/*
 * Looks up the image button and label of one row inflated by RecyclerAdapter once, so binding
 * reuses them without searching the view again.
 */
package com.daltano.ielts.DaltanoOtherApps;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daltano.ielts.R;
import com.daltano.ielts.Recycle.RecyclerDesignHolderForAll;

public class OtherAppsDesignHolder extends RecyclerDesignHolderForAll {
    ImageButton imageButton;
    TextView textView;
    public OtherAppsDesignHolder(View itemView) {
        super(itemView);
        imageButton=itemView.findViewById(R.id.DaltanoAppsImagebutton);
        textView=itemView.findViewById(R.id.DaltanoAppsText);
    }
}
