/*
 * Shows a screen offering replay, next and main-menu choices, and reports the choice to the
 * activity that started it for a result. Each choice sets a single boolean extra to true in
 * resultIntent, sets RESULT_OK and finishes. The back key counts as replay.
 */
package com.lannorel.planetdestroyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

public final class NextActivity extends Activity implements View.OnClickListener {
    public Intent resultIntent = new Intent();
    public Button mReplayButton;
    public Button mNextButton;
    public Button mMainMenuButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_next);
        View view = this.findViewById(R.id.b_replay);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_replay)");
        this.mReplayButton = (Button) view;
        this.mReplayButton.setOnClickListener(this);
        view = this.findViewById(R.id.b_next);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_next)");
        this.mNextButton = (Button) view;
        this.mNextButton.setOnClickListener(this);
        view = this.findViewById(R.id.b_mainmenu);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_mainmenu)");
        this.mMainMenuButton = (Button) view;
        this.mMainMenuButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The back key reports the same result as the replay button instead of a cancel, so the
        // caller never sees RESULT_CANCELED from a back press here.
        this.resultIntent.putExtra("mReplay", true);
        this.setResult(Activity.RESULT_OK, this.resultIntent);
        this.finish();
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        // Only the chosen button's flag is written. The other two keys stay absent, so reading
        // them with a false default gives false.
        if (Intrinsics.areEqual(this.mReplayButton, v)) {
            this.resultIntent.putExtra("mReplay", true);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mNextButton, v)) {
            this.resultIntent.putExtra("mNext", true);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mMainMenuButton, v)) {
            this.resultIntent.putExtra("mMainMenu", true);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        }

    }
}
