// Stand-in for the resource class of the Brightcove player SDK (not served here): only the
// colour the app's Compose components take from it, pointing at the app's own white.
package com.brightcove.player;

public final class R {
    public static final class color {
        public static final int white = velrato.android.virtuagym.pro.gymnasium.R.color.white;
    }
}
