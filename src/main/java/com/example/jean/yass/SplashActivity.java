/*
 * Start screen that either opens the "url" extra with an ACTION_VIEW intent and finishes at once,
 * or waits three seconds and then goes to MainActivity. Leaving the screen cancels the wait, and
 * coming back after that goes straight to MainActivity.
 */
package com.example.jean.yass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.agiraoflin.R;

public class SplashActivity extends AppCompatActivity {
    /**
     * Static; true from onCreate until the first onPause.
     */
    private static boolean isActive;
    private Handler handler;
    private Runnable navigateRunnable;
    Bundle extras;
    String url ;


    private void navigateToMainAfterDelay() {
        navigateRunnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);

                startActivity(i);

                finish();
            }
        };
        // Posted to a Handler on the creating thread; onPause removes it before it runs if the
        // screen is left.
        handler.postDelayed(navigateRunnable, 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        isActive = true;
        handler = new Handler();
        extras = getIntent().getExtras();
        if (extras !=null ){
            url = extras.getString("url");
            if (url!=null){
                if (!url.startsWith("https://") && !url.startsWith("http://")){
                     url = "http://" + url;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                finish();
            }
            else {
                navigateToMainAfterDelay();
            }

        }
        else {
            navigateToMainAfterDelay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        // A null token removes every pending callback and message, including navigateRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause the delay is not restarted; MainActivity opens right away.
        if ( !isActive )
        {
            startActivity( new Intent(this.getApplicationContext() , MainActivity.class ));
            finish();
        }
    }
}
