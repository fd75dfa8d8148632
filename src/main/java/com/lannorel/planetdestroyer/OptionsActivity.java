package com.lannorel.planetdestroyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sound and music settings screen. Each on/off pair shares one spot, and only one button of a pair
 * is visible at a time. Extras pile up on resultIntent, and setResult is called after every
 * change. The caller therefore gets the latest "mMusic", "mSound", "mMainMenu" and "mResetData"
 * values however the screen is closed.
 */
public final class OptionsActivity extends Activity implements View.OnClickListener {
    public Button mMusicOnButton;
    public Button mMusicOffButton;
    public Button mSoundOnButton;
    public Button mSoundOffButton;
    public Button mResumeButton;
    public Button mMainMenuButton;
    public Button mResetDataButton;
    public Intent resultIntent = new Intent();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_options);
        View v0 = this.findViewById(R.id.b_musicon);
        Intrinsics.checkExpressionValueIsNotNull(v0, "findViewById(R.id.b_musicon)");
        this.mMusicOnButton = (Button) v0;
        this.getMusicOnButton().setOnClickListener(this);
        v0 = this.findViewById(R.id.b_musicoff);
        Intrinsics.checkExpressionValueIsNotNull(v0, "findViewById(R.id.b_musicoff)");
        this.mMusicOffButton = (Button) v0;
        this.getMusicOffButton().setOnClickListener(this);
        v0 = this.findViewById(R.id.b_soundon);
        Intrinsics.checkExpressionValueIsNotNull(v0, "findViewById(R.id.b_soundon)");
        this.mSoundOnButton = (Button) v0;
        this.getSoundOnButton().setOnClickListener(this);
        v0 = this.findViewById(R.id.b_soundoff);
        Intrinsics.checkExpressionValueIsNotNull(v0, "findViewById(R.id.b_soundoff)");
        this.mSoundOffButton = (Button) v0;
        this.getSoundOffButton().setOnClickListener(this);
        v0 = this.findViewById(R.id.b_resume);
        Intrinsics.checkExpressionValueIsNotNull(v0, "findViewById(R.id.b_resume)");
        this.mResumeButton = (Button) v0;
        this.mResumeButton.setOnClickListener(this);
        v0 = this.findViewById(R.id.b_mainmenu);
        Intrinsics.checkExpressionValueIsNotNull(v0, "findViewById(R.id.b_mainmenu)");
        this.mMainMenuButton = (Button) v0;
        this.mMainMenuButton.setOnClickListener(this);
        v0 = this.findViewById(R.id.b_resetdata);
        Intrinsics.checkExpressionValueIsNotNull(v0, "findViewById(R.id.b_resetdata)");
        this.mResetDataButton = (Button) v0;
        this.mResetDataButton.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        // Tapping the visible "on" button turns the setting off: it hides itself, shows "off" and
        // reports false. The "off" branches do the reverse.
        if (Intrinsics.areEqual(this.getMusicOnButton(), v)) {
            this.getMusicOnButton().setVisibility(View.INVISIBLE);
            this.getMusicOffButton().setVisibility(View.VISIBLE);
            this.resultIntent.putExtra("mMusic", false);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
        } else if (Intrinsics.areEqual(this.getMusicOffButton(), v)) {
            this.getMusicOffButton().setVisibility(View.INVISIBLE);
            this.getMusicOnButton().setVisibility(View.VISIBLE);
            this.resultIntent.putExtra("mMusic", true);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
        } else if (Intrinsics.areEqual(this.getSoundOnButton(), v)) {
            this.getSoundOnButton().setVisibility(View.INVISIBLE);
            this.getSoundOffButton().setVisibility(View.VISIBLE);
            this.resultIntent.putExtra("mSound", false);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
        } else if (Intrinsics.areEqual(this.getSoundOffButton(), v)) {
            this.getSoundOffButton().setVisibility(View.INVISIBLE);
            this.getSoundOnButton().setVisibility(View.VISIBLE);
            this.resultIntent.putExtra("mSound", true);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
        } else if (Intrinsics.areEqual(this.mResumeButton, v)) {
            this.finish();
        } else if (Intrinsics.areEqual(this.mMainMenuButton, v)) {
            this.resultIntent.putExtra("mMainMenu", true);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mResetDataButton, v)) {
            Intent intent = new Intent(this, ResetDataActivity.class);
            // This request code must match the one checked in onActivityResult.
            this.startActivityForResult(intent, 40830095);
        }

    }

    public final Button getMusicOnButton() {
        return this.mMusicOnButton;
    }

    public final Button getMusicOffButton() {
        return this.mMusicOffButton;
    }

    public final Button getSoundOnButton() {
        return this.mSoundOnButton;
    }

    public final Button getSoundOffButton() {
        return this.mSoundOffButton;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 40830095) {
                if (data != null) {
                    if (data.getBooleanExtra("mResetData", false)) {
                        this.resultIntent.putExtra("mResetData", true);
                        this.setResult(Activity.RESULT_OK, this.resultIntent);
                    }
                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!this.resultIntent.getBooleanExtra("mSound", this.getIntent().getBooleanExtra("mSound", true))) {
            this.getSoundOnButton().setVisibility(View.INVISIBLE);
            this.getSoundOffButton().setVisibility(View.VISIBLE);
            this.resultIntent.putExtra("mSound", false);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
        }

        if (!this.resultIntent.getBooleanExtra("mMusic", this.getIntent().getBooleanExtra("mMusic", true))) {
            this.getMusicOnButton().setVisibility(View.INVISIBLE);
            this.getMusicOffButton().setVisibility(View.VISIBLE);
            this.resultIntent.putExtra("mMusic", false);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
        }

    }
}
