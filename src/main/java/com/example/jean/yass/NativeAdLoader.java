package com.example.jean.yass;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.agiraoflin.R;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads one native ad when constructed and shows it as the only child of the given container.
 */
public class NativeAdLoader {

    private final Context context;
    private final LinearLayout adContainer;

    public NativeAdLoader(Context passedContext, LinearLayout passedAdContainer) {
        context = passedContext;
        adContainer = passedAdContainer;

        // The request starts inside the constructor, so the container must already exist when the
        // loader is created.
        loadAd();
    }

    private void loadAd(){
        e_2.a_2 builder = new e_2.a_2(context, context.getResources().getString(R.string.admob_native_id));

        builder.c(nativeAd ->
        {
            Log.d("nativeads", "onUnifiedNativeAdLoaded: ");
            inflateAd(nativeAd);
        });

        // A failed load is only logged, so the container keeps whatever it held before.
        builder.e(new com.google.android.gms.ads.c_2() {
            @Override
            public void e(m error) {
                super.e(error);
                Log.e("nativeads", "The previous native ad failed to load. Attempting to load another."+error.a());
            }
        });
        com.google.android.gms.ads.a0.e_2 adOptions = new com.google.android.gms.ads.a0.e_2.a_2()
                .e(true)
                .b(1)
                .a();
        builder.f(adOptions);

        e_2 adLoader = builder.a();
        adLoader.b(new com.google.android.gms.ads.f.a_2().c(), 1);
    }



    /**
     * Expects the asset views that inflateAd registered. The casts assume the headline, body and
     * call-to-action views are TextViews and the icon view is an ImageView.
     */
    private void populateAdView(com.google.android.gms.ads.nativead.b_2 nativeAd, NativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        ((TextView) adView.getBodyView()).setText(nativeAd.a());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.b());
        com.google.android.gms.ads.nativead.b_2.b_3 icon = nativeAd.d();

        if (icon == null) {
            // INVISIBLE keeps the icon's space, so the layout does not shift when an ad has no
            // icon.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else if (context != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }



        // Runs after every asset view is filled in.
        adView.setNativeAd(nativeAd);
    }


    private void inflateAd(com.google.android.gms.ads.nativead.b_2 nativeAd) {

        if (context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, because it is added to adContainer below.
            View adLayout = inflater.inflate(R.layout.google_native_big, null, false);
            NativeAdView adView = adLayout.findViewById(R.id.ad_view);

            // Register the asset views with the NativeAdView.
            MediaView mMediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mMediaView);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));

            // Clearing first leaves exactly one ad in the container if several loads complete.
            adContainer.removeAllViews();
            adContainer.addView(adLayout,0);


            populateAdView(nativeAd, adView);
        }
    }
}
