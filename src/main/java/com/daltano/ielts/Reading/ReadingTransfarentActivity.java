package com.daltano.ielts.Reading;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.daltano.ielts.R;

//This activity is created for show a dummy test to user.
// When the app is show the frist time.
public class ReadingTransfarentActivity extends AppCompatActivity {
    private Button button;
    /**
     * Read from the "reading_position" extra. It is 0 when the extra is missing.
     */
    static int Questionposition;
    public static boolean connected;
    /**
     * Static handle to this activity so other screens can finish it.
     */
    public static ReadingTransfarentActivity finish;//for finishing the activity.
    private View SnackBarview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_transfarent);
        button=findViewById(R.id.transperentbutton);

        //get the SnackBar view from content screen
        SnackBarview = findViewById(android.R.id.content);
        Questionposition=getIntent().getIntExtra("reading_position",0);
        finish = this;

        final SharedPreferences sharedPreferences=getSharedPreferences("READING",MODE_PRIVATE);
//        if the app is not opened the first time then its check network connction and go to the question activity.
        if (sharedPreferences.getString("FirstTimeInstallReading","").equals("Yes"))
        {

            // Static flag read by other screens. Only mobile and Wi-Fi links count, and any other
            // transport leaves it false.
            connected=false;
            ConnectivityManager cManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                    || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED))
            {

                connected=true;

            }
            else
            {
                connected=false;
            }
            Intent intent=new Intent(this,ReadingngQuestionShowActivity2.class);
            startActivity(intent);
            finish();
        }
        else
        {
            // The flag is written the first time the intro is shown, so the intro appears once
            // even if the user leaves without tapping. apply() saves it in the background.
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString("FirstTimeInstallReading","Yes");
            editor.apply();
        }

        //next button click listener
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path does not update connected, so it keeps whatever value it last held.
                Intent intent=new Intent(ReadingTransfarentActivity.this,ReadingngQuestionShowActivity2.class);
                startActivity(intent);
                finish();
            }
        });

    }

    }
