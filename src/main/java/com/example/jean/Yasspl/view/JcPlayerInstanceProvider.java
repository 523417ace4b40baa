/*
 * Supplies a view's JcPlayerManager on demand: each call asks JcPlayerManager.Companion for an
 * instance built from the view's context and returns the object its reference holds, throwing a
 * null-pointer exception when that reference is empty.
 */
package com.example.jean.Yasspl.view;

import android.content.Context;

import com.example.audio.player.JcPlayerManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class JcPlayerInstanceProvider extends Lambda<JcPlayerManager> implements Function0<JcPlayerManager> {
    final JcPlayerView playerView;

    JcPlayerInstanceProvider(JcPlayerView view) {
        super(0);
        playerView = view;
    }

    @Override
    public final JcPlayerManager invoke() {
        JcPlayerManager.Companion companion = JcPlayerManager.Companion;
        Context context = playerView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // get() can yield null, so the result is checked before the cast.
        Object obj = JcPlayerManager.Companion.getInstance$default(companion, context, null, null, 6, null).get();
        if (obj != null) {
            return (JcPlayerManager) obj;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
