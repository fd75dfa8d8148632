/*
 * Shows an options screen that toggles music and sound, returns to the main menu, or opens
 * ResetDataActivity to confirm a data reset. Each on/off pair shows one button at a time, and the
 * visible one matches the current setting; a tap swaps the pair and records the new value in
 * resultIntent. setResult is called after every change without finishing, so the result builds up
 * and is delivered when the screen closes. onStart takes the starting values from the launching
 * intent.
 */
package com.lannorel.planetdestroyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

public final class OptionsActivity extends Activity implements View.OnClickListener {
    public Button mMusicOnButton;
    public Button mMusicOffButton;
    public Button mSoundOnButton;
    public Button mSoundOffButton;
    public Button mResumeButton;
    public Button mMainMenuButton;
    public Button mResetDataButton;
    /**
     * Shared by every branch, so its extras accumulate. For example, the main-menu result also
     * carries any music and sound changes already made.
     */
    public Intent resultIntent = new Intent();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_options);
        View view = this.findViewById(R.id.b_musicon);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_musicon)");
        this.mMusicOnButton = (Button) view;
        this.getMusicOnButton().setOnClickListener(this);
        view = this.findViewById(R.id.b_musicoff);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_musicoff)");
        this.mMusicOffButton = (Button) view;
        this.getMusicOffButton().setOnClickListener(this);
        view = this.findViewById(R.id.b_soundon);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_soundon)");
        this.mSoundOnButton = (Button) view;
        this.getSoundOnButton().setOnClickListener(this);
        view = this.findViewById(R.id.b_soundoff);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_soundoff)");
        this.mSoundOffButton = (Button) view;
        this.getSoundOffButton().setOnClickListener(this);
        view = this.findViewById(R.id.b_resume);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_resume)");
        this.mResumeButton = (Button) view;
        this.mResumeButton.setOnClickListener(this);
        view = this.findViewById(R.id.b_mainmenu);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_mainmenu)");
        this.mMainMenuButton = (Button) view;
        this.mMainMenuButton.setOnClickListener(this);
        view = this.findViewById(R.id.b_resetdata);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_resetdata)");
        this.mResetDataButton = (Button) view;
        this.mResetDataButton.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        // A toggle keeps this screen open; only resume, main menu or the default back handling
        // close it.
        if (Intrinsics.areEqual(this.getMusicOnButton(), v)) {
            this.getMusicOnButton().setVisibility(View.INVISIBLE);
            this.getMusicOffButton().setVisibility(View.VISIBLE);
            // The On button was visible, so music was on, and this tap turns it off.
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
            // Resume sets no result of its own. The caller gets whatever the last setResult call
            // gave, or RESULT_CANCELED if none was made.
            this.finish();
        } else if (Intrinsics.areEqual(this.mMainMenuButton, v)) {
            this.resultIntent.putExtra("mMainMenu", true);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mResetDataButton, v)) {
            Intent intent = new Intent(this, ResetDataActivity.class);
            // This request code ties the reset screen's reply to the check in onActivityResult.
            this.startActivityForResult(intent, 40830095);
        }

    }

    /**
     * Plain accessors for the four toggle buttons, used by onCreate, onClick and onStart.
     */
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
                    // A missing extra reads as false, so only an explicit confirmation is passed
                    // on. This screen stays open afterwards, and the flag is returned when it
                    // closes.
                    if (data.getBooleanExtra("mResetData", false)) {
                        this.resultIntent.putExtra("mResetData", true);
                        this.setResult(Activity.RESULT_OK, this.resultIntent);
                    }
                }
            }
        }

    }

    /**
     * Runs each time the screen becomes visible, including after the reset screen closes, and
     * reapplies the current settings to the buttons.
     */
    @Override
    public void onStart() {
        super.onStart();
        // A value already in resultIntent takes priority; the launching intent's value applies
        // only when that is absent, and true applies if both are absent. For example, if the
        // screen is launched with "mSound" false and nothing has changed yet, both lookups give
        // false. The Off button is shown, and false is written back so the caller receives it even
        // if the user changes nothing. A true value leaves the buttons as they are.
        if (!this.resultIntent.getBooleanExtra("mSound", this.getIntent().getBooleanExtra("mSound", true))) {
            this.getSoundOnButton().setVisibility(View.INVISIBLE);
            this.getSoundOffButton().setVisibility(View.VISIBLE);
            this.resultIntent.putExtra("mSound", false);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
        }

        // Music uses the same lookup order and write-back as sound.
        if (!this.resultIntent.getBooleanExtra("mMusic", this.getIntent().getBooleanExtra("mMusic", true))) {
            this.getMusicOnButton().setVisibility(View.INVISIBLE);
            this.getMusicOffButton().setVisibility(View.VISIBLE);
            this.resultIntent.putExtra("mMusic", false);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
        }

    }
}
