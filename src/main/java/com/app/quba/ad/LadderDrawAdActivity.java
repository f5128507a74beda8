package com.app.quba.ad;

/** The draw-video ad page of the reading ladder reward. */
public class LadderDrawAdActivity extends DrawAdActivity {
}
