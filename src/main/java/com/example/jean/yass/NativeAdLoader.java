/*
 * Loads one AdMob native ad as soon as it is constructed and shows it in a given LinearLayout. The
 * constructor stores the context and container, then loadAd sends the request; when an ad arrives
 * the SDK calls inflateAd, which builds the ad layout, registers its asset views, swaps it into
 * the container and passes it to populateAdView to fill the text and icon and bind the ad.
 */
package com.example.jean.yass;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.agiraoflin.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdLoader {

    private final Context context;
    private final LinearLayout adContainer;

    public NativeAdLoader(Context passedContext, LinearLayout passedAdContainer) {
        context = passedContext;
        adContainer = passedAdContainer;

        // The request starts here, so both fields must already be assigned; the ad can appear at
        // any time after the constructor returns.
        loadAd();
    }

    private void loadAd(){
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native_id));

        // Each loaded native ad is passed straight to inflateAd.
        builder.forNativeAd(nativeAd ->
        {
            Log.d("nativeads", "onUnifiedNativeAdLoaded: ");
            inflateAd(nativeAd);
        });

        // On failure only the SDK's error message is logged, and the container is left as it was.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                Log.e("nativeads", "The previous native ad failed to load. Attempting to load another."+error.getMessage());
            }
        });
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(true)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.build();
        // Asks for a single ad with a default request.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }



    /**
     * Relies on inflateAd having registered the headline, body, call-to-action and icon views,
     * each cast to its widget type. A missing icon makes the icon view INVISIBLE, so it keeps its
     * space. setNativeAd runs last, after the assets are filled.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else if (context != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }



        adView.setNativeAd(nativeAd);
    }


    /**
     * Does nothing when context is null. The container is emptied before the new layout is added
     * at index 0, so it only ever holds this ad.
     */
    private void inflateAd(NativeAd nativeAd) {

        if (context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View adLayout = inflater.inflate(R.layout.google_native_big, null, false);
            NativeAdView adView = adLayout.findViewById(R.id.ad_view);

            // Register the asset views with the NativeAdView.
            MediaView mMediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mMediaView);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));

            adContainer.removeAllViews();
            adContainer.addView(adLayout,0);


            populateAdView(nativeAd, adView);
        }
    }
}
