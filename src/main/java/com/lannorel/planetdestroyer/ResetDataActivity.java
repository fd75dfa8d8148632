package com.lannorel.planetdestroyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Activity asking whether to reset the user's progress in
 * {@link PlayActivity}.
 *
 * @see Activity
 * @see Button
 * @see View.OnClickListener
 */
public final class ResetDataActivity extends Activity implements
        View.OnClickListener {

    /**
     * Initialization of the intent result.
     *
     * @see Intent
     */
    public Intent resultIntent = new Intent();
    /**
     * {@link Button} confirming the reset.
     */
    public Button yesButton;
    /**
     * {@link Button} declining the reset.
     */
    public Button noButton;

    /**
     * First important method of the activity changing the layout to
     * activity_resetdata.xml layout file.
     *
     * @param savedInstanceState ...
     * @see Button
     * @see Bundle
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetdata);

        this.yesButton = findViewById(R.id.b_yes);
        this.yesButton.setOnClickListener(this);
        this.noButton = findViewById(R.id.b_no);
        this.noButton.setOnClickListener(this);
    }

    /**
     * Second important method of the activity setting the answer as the
     * activity's result and closing it.
     *
     * @param v ...
     */
    @Override
    public void onClick(final View v) {
        // Both answers finish with RESULT_OK and carry the choice in mResetData, so the caller
        // must read the extra rather than the result code. A click on any other view finishes
        // without setting a result.
        if (this.yesButton.equals(v)) {
            this.resultIntent.putExtra("mResetData", true);
            setResult(Activity.RESULT_OK, this.resultIntent);
        } else {
            if (this.noButton.equals(v)) {
                this.resultIntent.putExtra("mResetData", false);
                setResult(Activity.RESULT_OK, this.resultIntent);
            }
        }
        // finish() runs on every click, so the screen always closes after one answer.
        finish();
    }
}
