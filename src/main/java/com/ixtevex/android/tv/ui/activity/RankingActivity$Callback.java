/*
 * Keeps the RankingActivity that a ranking reply belongs to, so subclasses reach it through the
 * final activity field.
 */
package com.ixtevex.android.tv.ui.activity;

import unnamed.RankingHandler;

/**
 * The reply handler of one ranking request of RankingActivity; the tasks it posts back to the UI
 * thread show their messages on its activity.
 */
public abstract class RankingActivity$Callback extends RankingHandler {
    public final RankingActivity activity;

    public RankingActivity$Callback(RankingActivity activity) {
        this.activity = activity;
    }
}
